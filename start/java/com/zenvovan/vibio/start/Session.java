/*
 * Runs the app as a Robolectric test for hand or scripted use: run launches it on a Phone, reads
 * standard input line by line, maps each command to a Phone or VibioDevice call, and prints the
 * screen after each one. Blank lines and lines starting with # are skipped, and unknown commands
 * print HELP. A command that throws prints the first line of its message, and the session goes on.
 * relaunch replaces the Phone variable, so later commands act on the new one.
 */
package com.zenvovan.vibio.start;

import android.content.Intent;

import com.zenvovan.vibio.stubs.VibioDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Launches the manifest's launcher activity with the real Application class, prints what the
 * screen shows, then reads commands from standard input, one a line, printing the screen after
 * each (see {@link #HELP}).
 */
@RunWith(RobolectricTestRunner.class)
public class Session {
    /**
     * Printed for any unknown command; each line pairs a command with the arguments run parses for
     * it.
     */
    static final String HELP = String.join("\n",
            "commands:",
            "  tap TEXT|ID        tap the view showing TEXT, or with that id (a link in a text too)",
            "  long TEXT|ID       long-press it",
            "  scroll ID ROWS     swipe a list or wheel by ROWS rows (negative: back)",
            "  type ID TEXT       type TEXT into a field",
            "  back               press back",
            "  wait SECONDS       let time pass",
            "  allow | deny       answer the system's permission request",
            "  device on|off      switch the Vibio device stand-in on or off",
            "  device snooze ID | device stop ID   press snooze or stop on the device for alarm ID",
            "  device battery PERCENT | device firmware VERSION",
            "  home               press home: the app goes to the background",
            "  broadcast ACTION [KEY=VALUE...]   the system sends a broadcast (e.g. android.intent.action.PHONE_STATE state=RINGING incoming_number=555)",
            "  relaunch           close the app and start it again from its icon",
            "  screen             print the screen again",
            "  quit");

    /**
     * Takes the words after "device"; snooze and stop need an alarm id, battery passes the percent
     * with 0 as the second argument, and anything else throws, which run prints as an error line.
     */
    private static void device(String[] words) {
        VibioDevice device = VibioDevice.get();
        switch (words[0]) {
            case "on": device.setOn(true); break;
            case "off": device.setOn(false); break;
            case "snooze": device.pressSnooze(Integer.parseInt(words[1])); break;
            case "stop": device.pressStop(Integer.parseInt(words[1])); break;
            case "battery": device.setBattery(Integer.parseInt(words[1]), 0); break;
            case "firmware": device.setFirmware(words[1]); break;
            default: throw new IllegalArgumentException("device on|off|snooze ID|stop ID|battery N|firmware V");
        }
    }

    @Test
    public void run() throws Exception {
        Phone phone = new Phone().launch();
        System.out.println(phone.screen());
        phone.seen();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Splits off only the command word so rest keeps its spaces, e.g. "type name Good
            // morning" gives rest "name Good morning", and type then splits once more so the field
            // gets "Good morning".
            String[] words = line.split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            try {
                switch (words[0]) {
                    case "tap": phone.tap(rest); break;
                    case "long": phone.longTap(rest); break;
                    case "scroll": {
                        String[] list = rest.split("\\s+");
                        phone.scroll(list[0], Integer.parseInt(list[1]));
                        break;
                    }
                    case "type": {
                        String[] field = rest.split("\\s+", 2);
                        phone.type(field[0], field.length > 1 ? field[1] : "");
                        break;
                    }
                    case "back": phone.back(); break;
                    case "allow": phone.answerPermissions(true); break;
                    case "deny": phone.answerPermissions(false); break;
                    // The 300 ms wait after device and broadcast commands lets the app react
                    // before the screen is printed.
                    case "device": device(rest.split("\\s+")); phone.waitFor(Duration.ofMillis(300)); break;
                    // Seconds may be fractional: "wait 1.5" waits 1500 ms.
                    case "wait": phone.waitFor(Duration.ofMillis((long) (Double.parseDouble(rest) * 1000))); break;
                    case "home": phone.home(); break;
                    case "broadcast": {
                        String[] parts = rest.split("\\s+");
                        Intent intent = new Intent(parts[0]);
                        for (int i = 1; i < parts.length; i++) {
                            // Each KEY=VALUE is split at its first =, so a value may itself
                            // contain =, and every extra is put as a string; a pair without =
                            // throws and is printed like any other error.
                            String[] pair = parts[i].split("=", 2);
                            intent.putExtra(pair[0], pair[1]);
                        }
                        phone.app.sendBroadcast(intent);
                        phone.waitFor(Duration.ofMillis(300));
                        break;
                    }
                    // Quits the running app before launching a new Phone, which is used from then
                    // on.
                    case "relaunch": phone.quit(); phone = new Phone().launch(); break;
                    case "screen": break;
                    case "quit": return;
                    // continue skips printing the screen, so an unknown command prints only the
                    // help.
                    default: System.out.println(HELP); continue;
                }
            } catch (AssertionError | RuntimeException e) {
                // After printing the message's first line the screen is still printed below, and
                // the loop carries on with the next line.
                System.out.println("! " + e.getMessage().split("\n")[0]);
            }
            System.out.println(phone.screen());
            phone.seen();
        }
    }
}

package com.zenvovan.vibio.start;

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
    static final String HELP = String.join("\n",
            "commands:",
            "  tap TEXT|ID        tap the view showing TEXT, or with that id (a link in a text too)",
            "  long TEXT|ID       long-press it",
            "  type ID TEXT       type TEXT into a field",
            "  back               press back",
            "  wait SECONDS       let time pass",
            "  relaunch           close the app and start it again from its icon",
            "  screen             print the screen again",
            "  quit");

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
            String[] words = line.split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            try {
                switch (words[0]) {
                    case "tap": phone.tap(rest); break;
                    case "long": phone.longTap(rest); break;
                    case "type": {
                        String[] field = rest.split("\\s+", 2);
                        phone.type(field[0], field.length > 1 ? field[1] : "");
                        break;
                    }
                    case "back": phone.back(); break;
                    case "wait": phone.waitFor(Duration.ofMillis((long) (Double.parseDouble(rest) * 1000))); break;
                    case "relaunch": phone.quit(); phone = new Phone().launch(); break;
                    case "screen": break;
                    case "quit": return;
                    default: System.out.println(HELP); continue;
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e.getMessage().split("\n")[0]);
            }
            System.out.println(phone.screen());
            phone.seen();
        }
    }
}

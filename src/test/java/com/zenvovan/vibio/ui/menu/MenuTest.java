/*
 * Drives the menu and the screens it leads to through a Robolectric-run Phone, and checks what the
 * screens show, what reaches the device and what leaves the app. Most tests start from
 * AlarmScreenTest.paired() so a device is paired. Others open one activity directly with an Intent
 * after writing stored settings through SPUtils. Outgoing intents are read from phone.outside,
 * bytes the device kept from VibioDevice.get(), and screen text through phone.shows, with
 * phone.screen() as the assertion message.
 */
package com.zenvovan.vibio.ui.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.base.BaseWebActivity;
import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.bean.Settings;
import com.zenvovan.vibio.bluetooth.command.AllAlarmsModel;
import com.zenvovan.vibio.constant.Constants;
import com.zenvovan.vibio.start.Phone;
import com.zenvovan.vibio.stubs.VibioDevice;
import com.zenvovan.vibio.ui.alarm.AlarmScreenTest;
import com.zenvovan.vibio.ui.setup.SetNewActivity;
import com.zenvovan.vibio.ui.setup.SetupActivity;
import com.zenvovan.vibio.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Opens the menu from the paired alarm screen and fails unless MenuActivity is on top, so
     * every test using it starts on the menu.
     */
    private static Phone menu() {
        Phone phone = AlarmScreenTest.paired().tap("btn_menu");
        phone.top(MenuActivity.class);
        return phone;
    }

    /**
     * Message alerts start off so the "[ ] Alert for messages" check and the later switch tap
     * begin from a known state; interval and power are raw codes, e.g. 0x08 and 2, which the
     * settings screen shows as "6 minutes" and "Medium".
     */
    private static Settings settings(int interval, int power) {
        Settings settings = new Settings();
        settings.setSnoozeInterval(interval);
        settings.setVibratePower(power);
        settings.setVibrateOnMessage(false);
        return settings;
    }

    @Test
    public void theMenuOpensSettingsHelpSetupAndTheFourLinks() {
        Phone phone = menu();
        phone.seen();
        for (String link : new String[]{"Buy Vibio", "Website", "YouTube", "Facebook"}) {
            phone.tap(link);
        }
        // Each link tap leaves an intent in phone.outside in tap order, so index 0 is Buy Vibio
        // and index 1 Website; only those two addresses are compared, the other two links are
        // checked only for being view intents.
        List<String> opened = phone.outside.stream().map(Intent::getDataString).collect(Collectors.toList());
        assertTrue(phone.outside.stream().allMatch(intent -> Intent.ACTION_VIEW.equals(intent.getAction())));
        assertEquals(4, opened.size());
        assertEquals(Constants.URL_BUY, opened.get(0));
        assertEquals(Constants.URL_BELLMAN_HOME, opened.get(1));

        // Each tap must land on the named activity; back returns to the menu before the next
        // entry, while the last step goes on from the new-device screen into the setup wizard.
        phone.tap("Settings").top(SettingActivity.class);
        phone.back().tap("Help").top(HelpActivity.class);
        phone.back().tap("Set up a new device").top(SetNewActivity.class);
        phone.tap("Set up new Vibio").top(SetupActivity.class);
    }

    @Test
    public void settingsShowTheStoredValuesChangeAndAreSentWhenLeaving() {
        // Stored interval code 0x08 and power 2 must show as 6 minutes and Medium before anything
        // is changed.
        SPUtils.saveSetting(settings(0x08, 2));
        Phone phone = menu().tap("Settings");
        assertTrue(phone.screen(), phone.shows("[x] Snooze\n[Snooze interval]\n[6 minutes]"));
        assertTrue(phone.screen(), phone.shows("[Medium]"));
        assertTrue(phone.screen(), phone.shows("[ ] Alert for messages"));

        // Turning snooze off hides the interval row; turning it on again brings it back so the
        // interval can be picked.
        phone.tap("switch_snooze");
        assertFalse(phone.screen(), phone.shows("Snooze interval"));
        phone.tap("switch_snooze");
        phone.tap("Snooze interval").tap("9 minutes").back();
        phone.tap("Wake-up vibration").tap("Strong").back();
        assertTrue(phone.screen(), phone.shows("[9 minutes]"));
        assertTrue(phone.screen(), phone.shows("[Strong]"));
        // The switches write to SPUtils at once: message alerts go from off to on, call alerts
        // from on to off.
        phone.tap("switch_sms").tap("switch_phone");
        assertTrue(SPUtils.getSettings().isVibrateOnMessage());
        assertFalse(SPUtils.getSettings().isVibrateOnCall());

        // Leaving the screen sends the settings; the one-second wait lets the send reach the
        // device before its kept bytes are read.
        phone.back().waitFor(Duration.ofSeconds(1));
        phone.top(MenuActivity.class);
        byte[] kept = VibioDevice.get().settings();
        // Byte 1 must carry 0x10, the code the fallback test maps to 9 minutes, together with 0x80
        // and 4; byte 2 must be 3, the power code that test maps to Strong.
        assertEquals(0x80 | 0x10 | 4, kept[1] & 0xFF);
        assertEquals(3, kept[2]);
        assertEquals(0, kept[3]);
        assertEquals(0x80, kept[7] & 0xFF);
    }

    @Test
    public void leavingSettingsWhileDisconnectedShowsTheDialogAndKeepsThemMarked() {
        Phone phone = menu().tap("Settings");
        // The device is switched off only after Settings is open; the 300 ms wait lets the app
        // notice before a switch is changed and back pressed.
        VibioDevice.get().setOn(false);
        phone.waitFor(Duration.ofMillis(300)).tap("switch_sms").back();
        assertTrue(phone.screen(), phone.shows("-- dialog --\n" + phone.app.getString(R.string.vibio_is_not_connected)));
        // The unsent change stays tagged TAG_UPDATE in storage, so it is still marked to be sent
        // later.
        assertEquals(Settings.TAG_UPDATE, SPUtils.getSettings().getSyncTag());
        phone.tap(phone.app.getString(R.string.got_it));
        phone.top(MenuActivity.class);
    }

    @Test
    public void theSettingsScreenShowsEachSnoozeAndPowerCodeAndFallsBackForUnknownOnes() {
        // Parallel arrays: the last interval 0x07 and power 9 are not known codes and must fall
        // back to 3 minutes and Medium.
        int[] intervals = {0x00, 0x08, 0x10, 0x18, 0x20, 0x07};
        String[] minutes = {"3 minutes", "6 minutes", "9 minutes", "12 minutes", "15 minutes", "3 minutes"};
        int[] powers = {1, 2, 3, 9, 1, 2};
        String[] names = {"Soft", "Medium", "Strong", "Medium", "Soft", "Medium"};
        for (int i = 0; i < intervals.length; i++) {
            SPUtils.saveSetting(settings(intervals[i], powers[i]));
            // A fresh Phone per case, quit afterwards, so each code is read from storage by a
            // newly created SettingActivity.
            Phone phone = new Phone();
            phone.open(new Intent(phone.app, SettingActivity.class));
            assertTrue(phone.screen(), phone.shows("[" + minutes[i] + "]\n[Wake-up vibration]\n[" + names[i] + "]"));
            phone.quit();
        }
    }

    /**
     * Each topic must open BaseWebActivity titled with the topic and loading the URL Constants
     * returns for the current language; back returns to the help list before the next topic.
     */
    private static void helpTopicsOpenTheirPages() {
        String[] topics = {"Getting started", "Managing alarms", "Using settings", "Battery and charging", "Troubleshooting"};
        String[] urls = {Constants.getStartUrl(), Constants.getManageAlarmUrl(), Constants.getUsingSettingUrl(),
                Constants.getBatteryChargingUrl(), Constants.getTroubleshootingUrl()};
        Phone phone = new Phone();
        phone.open(new Intent(phone.app, HelpActivity.class));
        for (int i = 0; i < topics.length; i++) {
            BaseWebActivity web = phone.tap(topics[i]).top(BaseWebActivity.class);
            assertTrue(phone.screen(), phone.shows(topics[i] + "\n"));
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            phone.back();
        }
        // Customer support hands off an e-mail intent whose subject is the have_question string
        // and whose single recipient depends on whether Constants reports German.
        phone.tap("Customer support");
        Intent mail = phone.outside.get(0);
        assertEquals(phone.app.getString(R.string.have_question), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[]{"de".equals(Constants.getUrlPlaceLanguage()) ? "info@company-de.example" : "info@company.example"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void helpTopicsAndSupportInEnglish() {
        helpTopicsOpenTheirPages();
        // Pins the English start page after the shared checks, so a change to the language part of
        // the address shows here.
        assertEquals("https://vendor.example/en/vibio-help-section/en/getting-started-index-en", Constants.getStartUrl());
    }

    @Test
    @Config(qualifiers = "de")
    public void helpTopicsAndSupportInGerman() {
        helpTopicsOpenTheirPages();
        assertEquals("https://vendor.example/de/vibio-help-section/de/get-started-de", Constants.getStartUrl());
    }

    @Test
    public void aboutShowsTheVersionsAndTheMedicalBlockAndTermsShowTheTerms() {
        Phone phone = menu().tap("Help").tap("About");
        assertTrue(phone.screen(), phone.shows("App version\n4.2\n"));
        assertTrue(phone.screen(), phone.shows("Firmware version\n1.1.0\n"));
        assertTrue(phone.screen(), phone.shows(phone.app.getString(R.string.medical_device_information)));
        phone.back().tap("User terms").top(TeamsActivity.class);
        assertTrue(phone.screen(), phone.shows(phone.app.getString(R.string.user_terms_detail1)));
    }

    @Test
    @Config(qualifiers = "ja")
    public void aboutHidesTheMedicalBlockInJapanese() {
        // Opens AboutActivity directly with no paired device; under the ja qualifier the medical
        // block text must be absent.
        Phone phone = new Phone();
        phone.open(new Intent(phone.app, AboutActivity.class));
        assertFalse(phone.screen(), phone.shows(phone.app.getString(R.string.medical_device_information)));
    }

    @Test
    public void theDeviceListShowsTheAlarmsTheDeviceHoldsWithTheirCount() {
        // Both alarms are tagged TAG_ADD so pairing sends them; the four-second wait lets both
        // reach the device, which then holds ids 1 and 2.
        Alarm first = AlarmScreenTest.alarm(1, 6, 30);
        Alarm second = AlarmScreenTest.alarm(2, 7, 45);
        first.setSyncTag(Alarm.TAG_ADD);
        second.setSyncTag(Alarm.TAG_ADD);
        Phone phone = AlarmScreenTest.paired(first, second).waitFor(Duration.ofSeconds(4));
        assertEquals(List.of(1, 2), VibioDevice.get().alarmIds());
        // A long press on the menu button, unlike a tap, opens AllAlarmActivity.
        phone.longTap("btn_menu").top(AllAlarmActivity.class);
        // Waits one second and then until the count line appears, before checking the count the
        // device reported.
        phone.waitFor(Duration.ofSeconds(1)).until(() -> phone.shows("alarms count:"));
        assertTrue(phone.screen(), phone.shows("reply success, alarms count:2"));
        // Checks the parser on its own: a three-byte reply yields no alarms.
        assertTrue(AllAlarmsModel.fromBytes(new byte[]{(byte) 0xA3, 0, 0}).isEmpty()); // a reply too short to hold an alarm
    }

    @Test
    public void theDeviceListSaysSoWhenTheReadCommandCouldNotBeSent() {
        Phone phone = AlarmScreenTest.paired().longTap("btn_menu");
        phone.top(AllAlarmActivity.class);
        // The device is turned off once the list screen is up, so the read command cannot be sent
        // and the screen must report the failure.
        VibioDevice.get().setOn(false);
        phone.waitFor(Duration.ofSeconds(1));
        assertTrue(phone.screen(), phone.shows("sending command,failed"));
    }
}

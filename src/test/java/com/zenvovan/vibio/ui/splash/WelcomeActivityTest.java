/*
 * Checks the welcome screen reached after consent and an 800 ms wait: Buy leaves the app with a
 * view intent, Try opens the alarm screen, and Set up opens the wizard.
 */
package com.zenvovan.vibio.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvovan.vibio.start.Phone;
import com.zenvovan.vibio.stubs.VibioDevice;
import com.zenvovan.vibio.ui.alarm.AlarmActivity;
import com.zenvovan.vibio.ui.setup.SetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void buyOpensTheRetailerPageInTheBrowser() {
        Phone phone = new Phone().launch().tap("checkbox_agree").waitFor(Duration.ofMillis(800));
        phone.top(WelcomeActivity.class);
        phone.tap("Buy Vibio");
        Intent browser = phone.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://vendor.example/en/find-retailers/", browser.getDataString());
        // The browser intent goes outside the app, so the welcome screen stays on top.
        phone.top(WelcomeActivity.class);
    }

    @Test
    public void tryOpensTheAlarmScreenAndSetUpTheWizard() {
        Phone phone = new Phone().launch().tap("checkbox_agree").waitFor(Duration.ofMillis(800));
        phone.tap("Try the app").top(AlarmActivity.class);
        // Back from the alarm screen returns to welcome, so Try keeps welcome on the stack.
        phone.back().top(WelcomeActivity.class);
        phone.tap("Set up Vibio").top(SetupActivity.class);
    }

    @Test
    public void tryWithNoSavedDeviceConnectsToNoDeviceNearby() {
        // With the test clock and no stored address, the device is on yet five seconds later is
        // not connected, holds no alarms, and the screen says so.
        Phone phone = new Phone().useTestClock().launch().tap("checkbox_agree").waitFor(Duration.ofMillis(800));
        phone.tap("Try the app").top(AlarmActivity.class);
        assertTrue(VibioDevice.get().isOn());
        phone.waitFor(Duration.ofSeconds(5));
        assertFalse(VibioDevice.get().isConnected());
        assertTrue(VibioDevice.get().alarmIds().isEmpty());
        assertTrue(phone.shows("Vibio is not connected"));
    }
}

/*
 * Walks the setup wizard on a Robolectric Phone: its permission dialogs, the steps shown by Next,
 * finding and binding VibioDevice, and the timed fallbacks when the device is off. openWizard
 * stores the flags that mark first start and the contacts dialog as done and opens SetupActivity
 * directly, so those tests begin at the wizard's first step.
 */
package com.zenvovan.vibio.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.start.Phone;
import com.zenvovan.vibio.stubs.VibioDevice;
import com.zenvovan.vibio.ui.alarm.AlarmActivity;
import com.zenvovan.vibio.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    /** A phone where the permission dialogs were answered before, with Bluetooth allowed or not. */
    private static Phone openWizard(boolean bluetoothAllowed) {
        Phone phone = new Phone();
        // Marks the app as opened and the contacts dialog as already shown; Bluetooth scan and
        // connect permissions are granted only when asked for.
        SPUtils.putBoolean("KEY_OPENED", true);
        SPUtils.setRequestContactsDialogTag(true);
        if (bluetoothAllowed) {
            shadowOf(phone.app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        }
        return phone.open(new Intent(phone.app, SetupActivity.class));
    }

    @Test
    public void setUpAsksForEachPermissionInTurnThenNextGoesToStepsTwoAndThree() {
        // Goes through the real start: consent, 800 ms for the start screen to move on, then the
        // welcome screen's setup button.
        Phone phone = new Phone().launch().tap("checkbox_agree").waitFor(Duration.ofMillis(800));
        phone.tap("Set up Vibio");
        phone.top(SetupActivity.class);
        // The dialogs must come in this order, each answered by Got it and by granting the system
        // request, and none may remain after the last.
        for (String dialog : new String[]{"Allow Bluetooth", "Allow message alerts", "Allow call alerts",
                "Allow access to contacts", "Allow access to the call log"}) {
            assertTrue(phone.screen(), phone.shows("-- dialog --\n" + dialog));
            phone.tap("Got it").answerPermissions(true);
        }
        assertFalse(phone.screen(), phone.shows("-- dialog --"));

        phone.tap("Next");
        assertTrue(phone.screen(), phone.shows("Power up your Vibio"));
        phone.tap("Next");
        assertTrue(phone.screen(), phone.shows("Switch on your Vibio"));
    }

    @Test
    public void withoutTheBluetoothPermissionNextShowsTheToastAndStays() {
        Phone phone = openWizard(false);
        // Denying the request keeps the wizard on its first step and shows the toast.
        phone.tap("Next").answerPermissions(false);
        assertEquals(phone.app.getString(R.string.please_open_location_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(phone.screen(), phone.shows("Meet your Vibio"));
    }

    @Test
    public void stepThreeFindsTheDeviceBindsSendsTheSettingsAndFinishStoresIt() {
        Phone phone = openWizard(true);
        // One saved alarm is stored so the test can check that finishing clears the stored alarm
        // lists.
        SPUtils.saveNormalAlarms(Collections.singletonList(new Alarm()));
        phone.tap("Next").tap("Next").tap("Next").waitFor(Duration.ofSeconds(3));
        assertTrue(phone.screen(), phone.shows("Vibio found"));
        VibioDevice device = VibioDevice.get();
        assertTrue(device.isBound());
        List<Byte> commands = device.frames.stream().map(frame -> frame[2]).collect(Collectors.toList());
        // The third byte of each frame the device received is taken as its command; the 0xA4 frame
        // must come before the 0xA2 frame.
        assertTrue(commands.toString(), commands.indexOf((byte) 0xA4) < commands.indexOf((byte) 0xA2));

        phone.tap("Test").waitFor(Duration.ofMillis(300));
        assertEquals(1, device.vibrations());

        phone.tap("Finish").top(AlarmActivity.class);
        assertEquals(VibioDevice.ADDRESS, SPUtils.getMACAddress());
        assertTrue(SPUtils.getNormalAlarms().isEmpty());
        assertTrue(SPUtils.getDeleteAlarms().isEmpty());
    }

    @Test
    public void withTheDeviceOffStepsFiveAndSixComeAfterTheirTimeoutsThenTheHelpDialog() {
        // The test clock is switched on before the device is turned off, so the long waits below
        // drive the wizard's timeouts while the search never succeeds.
        Phone phone = openWizard(true).useTestClock();
        VibioDevice.get().setOn(false);
        phone.tap("Next").tap("Next").tap("Next");
        // 29 s after step three it is still searching, by 31 s it shows setup_not_working, by 64 s
        // setup_still_not_working, and by 97 s the support dialog.
        phone.waitFor(Duration.ofSeconds(29));
        assertTrue(phone.screen(), phone.shows("Searching for your Vibio"));
        phone.waitFor(Duration.ofSeconds(2));
        assertTrue(phone.screen(), phone.shows(phone.app.getString(R.string.setup_not_working)));
        phone.waitFor(Duration.ofSeconds(33));
        assertTrue(phone.screen(), phone.shows(phone.app.getString(R.string.setup_still_not_working)));
        phone.waitFor(Duration.ofSeconds(33));
        assertTrue(phone.screen(), phone.shows("-- dialog --\n" + phone.app.getString(R.string.get_support)));
        assertEquals("e-mail", phone.find("btn_confirm").getContentDescription().toString());
    }
}

package com.zenvovan.vibio.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.zenvovan.vibio.dfu.DfuService;
import com.zenvovan.vibio.start.Phone;
import com.zenvovan.vibio.stubs.VibioDevice;
import com.zenvovan.vibio.ui.alarm.AlarmActivity;
import com.zenvovan.vibio.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BackgroundSmokeTest {

    @Test
    public void serviceFollowsTheDeviceCallAlertsAndFirmwareUpdate() {
        SPUtils.setMACAddress(VibioDevice.ADDRESS);
        Phone phone = new Phone().useTestClock();
        shadowOf(phone.app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        phone.launch();
        phone.waitFor(Duration.ofSeconds(5));
        phone.top(AlarmActivity.class);

        VibioService service = phone.service(VibioService.class);
        assertNotNull("service not started", service);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals("Vibio is connected", notificationText(phone));

        VibioDevice.get().setOn(false);
        phone.waitFor(Duration.ofSeconds(1));
        assertEquals("Vibio is not connected", notificationText(phone));
        VibioDevice.get().setOn(true);
        phone.waitFor(Duration.ofSeconds(35));
        assertTrue(VibioDevice.get().isConnected());
        assertEquals("Vibio is connected", notificationText(phone));

        phone.app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+49 30 1234567"));
        // the frame goes out on an io thread: real time, not the test clock
        within(phone, () -> !VibioDevice.get().events.isEmpty());
        assertEquals(1, VibioDevice.get().events.size());
        assertArrayEquals(new byte[]{(byte) 0xA8, 1, 0}, VibioDevice.get().events.get(0));

        // a second start, the device now on an old firmware
        phone.quit();
        VibioDevice.get().setOn(false);
        VibioDevice.get().setFirmware("V1.0.5");
        VibioDevice.get().setOn(true);
        phone.launch();
        phone.waitFor(Duration.ofSeconds(5));
        phone.top(AlarmActivity.class);
        assertTrue(phone.screen(), phone.shows("New firmware available"));
        phone.tap("Install");
        assertTrue(phone.screen(), phone.shows("Updating Vibio…"));
        assertNotNull("DFU not started", phone.service(DfuService.class));
        // the update ends in an error and the dialog closes: the stand-in is no DFU target, and on
        // the JVM the DFU library cannot even read the package (it names zip entries relative to
        // "/", a phone's working directory, so manifest.json is not found)
        within(phone, () -> !phone.shows("Updating Vibio"));
        assertFalse(phone.screen(), phone.shows("Updating Vibio"));
    }

    /** Lets real time pass (up to 5 s) until the condition holds: for work on the app's io threads. */
    private static void within(Phone phone, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            VibioDevice.get().settle();
            phone.settle();
        }
    }

    private static String notificationText(Phone phone) {
        NotificationManager manager = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(VibioService.NOTIFY_ID);
        assertNotNull("no service notification", notification);
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}

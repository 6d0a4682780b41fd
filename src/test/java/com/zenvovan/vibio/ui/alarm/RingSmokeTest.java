package com.zenvovan.vibio.ui.alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Vibrator;

import com.zenvovan.vibio.base.ActivityUtils;
import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.service.VibioService;
import com.zenvovan.vibio.start.Phone;
import com.zenvovan.vibio.stubs.VibioDevice;
import com.zenvovan.vibio.utils.SPUtils;
import com.zenvovan.vibio.view.widget.SnoozeProgressCircleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalTime;

@RunWith(RobolectricTestRunner.class)
public class RingSmokeTest {

    @Test
    public void anAlarmSetAMinuteAheadRingsSnoozesAndStops() throws Exception {
        SPUtils.setMACAddress(VibioDevice.ADDRESS);
        Phone phone = new Phone();
        shadowOf(phone.app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        phone.useTestClock();
        phone.launch();
        phone.waitFor(Duration.ofSeconds(3));
        phone.top(AlarmActivity.class);
        // Robolectric hands a broadcast addressed to AlarmRingReceiver to every registered
        // receiver of that class, also to the one VibioService registers with an empty filter;
        // on Android only the manifest's receiver gets it. That registration goes, as Android
        // never uses it (the service is not stopped here, so it does not unregister it again).
        VibioService service = phone.service(VibioService.class);
        Field registered = VibioService.class.getDeclaredField("alarmRingReceiver");
        registered.setAccessible(true);
        service.unregisterReceiver((BroadcastReceiver) registered.get(service));

        // The editor offers the next minute; the test clock already runs some seconds ahead of
        // the wall clock, so a minute's last seconds would let the alarm go off before it is
        // stored.
        while (LocalTime.now().getSecond() >= 45) {
            Thread.sleep(200);
        }
        phone.tap("img_add");
        phone.waitFor(Duration.ofSeconds(1));
        phone.tap("Save");
        phone.waitFor(Duration.ofSeconds(1));
        Alarm alarm = SPUtils.getNormalAlarms().get(0);

        for (int s = 0; s < 70 && !(phone.top() instanceof AlarmActiveActivity); s++) {
            phone.waitFor(Duration.ofSeconds(1));
        }
        phone.top(AlarmActiveActivity.class);
        assertEquals(1, ringingScreens());
        assertTrue(phone.screen(), phone.shows("Rise and shine!"));
        Vibrator vibrator = phone.app.getSystemService(Vibrator.class);
        assertArrayEquals(new long[]{0, 400, 100, 400, 1000}, shadowOf(vibrator).getPattern());
        phone.waitFor(Duration.ofSeconds(3));
        assertTrue(phone.screen(), phone.shows(alarm.getLabel()));
        // 12-hour clock under Robolectric's default locale; the screen takes 12 off the hours after noon
        int hour = alarm.getHour() > 12 ? alarm.getHour() - 12 : alarm.getHour();
        assertTrue(phone.screen(), phone.shows(String.format("%02d:%02d", hour, alarm.getMinute())));

        phone.tap("Snooze");
        phone.waitFor(Duration.ofSeconds(1));
        // the countdown of the settings' snooze interval (3 minutes unless set)
        assertTrue(phone.screen(), phone.shows("to the alarm"));
        SnoozeProgressCircleView countdown = (SnoozeProgressCircleView) phone.find("snooze_circle");
        assertEquals(SPUtils.getSettings().getSnoozeMinutes() * 60 * 1000, countdown.getMaxSnoozeValue());
        VibioDevice.get().settle();
        assertArrayEquals(new byte[]{(byte) 0xA6, (byte) alarm.getId(), 1}, VibioDevice.get().events.get(0));

        phone.tap("Stop");
        phone.waitFor(Duration.ofSeconds(1));
        VibioDevice.get().settle();
        assertArrayEquals(new byte[]{(byte) 0xA6, (byte) alarm.getId(), 0}, VibioDevice.get().events.get(1));
        phone.top(AlarmActivity.class);
        assertEquals(0, ringingScreens());
        assertNotNull(SPUtils.getStopAlarm());
        assertEquals(alarm.getId(), SPUtils.getStopAlarm().getId());
    }

    private static int ringingScreens() {
        int count = 0;
        for (Activity activity : ActivityUtils.getActivities()) {
            if (activity instanceof AlarmActiveActivity) {
                count++;
            }
        }
        return count;
    }
}

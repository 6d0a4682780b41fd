package com.zenvovan.vibio.ui.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;

import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.start.Phone;
import com.zenvovan.vibio.stubs.VibioDevice;
import com.zenvovan.vibio.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmSmokeTest {

    @Test
    public void addAnAlarmFromTheEmptyAlarmScreen() {
        SPUtils.setMACAddress(VibioDevice.ADDRESS);
        // what the system grants at install: USE_EXACT_ALARM, and the Bluetooth permissions the
        // setup asked for
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Phone phone = new Phone();
        shadowOf(phone.app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        phone.launch();
        phone.waitFor(Duration.ofSeconds(3));
        phone.top(AlarmActivity.class);
        assertNotNull(phone.screen(), phone.find("empty_text_add"));
        assertTrue(phone.screen(), phone.shows("Welcome"));
        assertTrue(phone.screen(), phone.shows("Vibio is connected"));
        assertTrue(phone.screen(), phone.shows("Battery two thirds full"));

        phone.tap("img_add");
        phone.waitFor(Duration.ofSeconds(1));
        phone.top(AlarmEditActivity.class);
        phone.tap("Save");
        phone.waitFor(Duration.ofSeconds(3));

        phone.top(AlarmActivity.class);
        List<Alarm> stored = SPUtils.getNormalAlarms();
        assertEquals(1, stored.size());
        Alarm alarm = stored.get(0);
        assertEquals(0, alarm.getSyncTag());
        assertNull(phone.screen(), phone.find("empty_text_add"));
        assertTrue(phone.screen(), phone.shows("Alarms"));
        assertTrue(phone.screen(), phone.shows(String.format(":%02d", alarm.getMinute())));
        VibioDevice.get().settle();
        assertEquals(List.of(alarm.getId()), VibioDevice.get().alarmIds());
        AlarmManager system = (AlarmManager) phone.app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(system).getScheduledAlarms().size());
    }
}

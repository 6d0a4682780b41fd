/*
 * Drives the alarm list and edit screens on a Phone paired with VibioDevice, then checks the
 * result in three places: what SPUtils stored, which alarms VibioDevice holds, and how many alarms
 * are registered with Android's AlarmManager. paired and alarm are public because the other alarm
 * tests reuse them to get a launched app and silent test alarms. Losing the connection is done by
 * turning VibioDevice off and waiting. The tests then check both the pending-sync marks left
 * behind and the resend once the device is back on. Most assertions pass phone.screen() as their
 * message, so a failure prints what was on screen.
 */
package com.zenvovan.vibio.ui.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.widget.ImageView;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.bean.AlarmSoundItemViewModel;
import com.zenvovan.vibio.constant.Constants;
import com.zenvovan.vibio.start.Phone;
import com.zenvovan.vibio.stubs.VibioDevice;
import com.zenvovan.vibio.ui.menu.AllAlarmActivity;
import com.zenvovan.vibio.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmScreenTest {

    /** A phone paired with the stand-in, holding these alarms, on the alarm screen. */
    public static Phone paired(Alarm... alarms) {
        // The MAC address and the alarms are stored before the Phone is created and launched, so
        // the app finds a paired device and its alarms when it starts.
        SPUtils.setMACAddress(VibioDevice.ADDRESS);
        SPUtils.saveNormalAlarms(new ArrayList<>(Arrays.asList(alarms)));
        Phone phone = new Phone().useTestClock();
        // Bluetooth scan and connect permissions are granted up front; the launch waits 2 s and
        // then the alarm screen must be on top.
        shadowOf(phone.app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        phone.launch().waitFor(Duration.ofSeconds(2));
        phone.top(AlarmActivity.class);
        return phone;
    }

    /**
     * Every test alarm gets a ring time tomorrow at hour:minute and the same silent sound with its
     * resource id, so the sound differs only where a test sets it.
     */
    public static Alarm alarm(int id, int hour, int minute) {
        Alarm alarm = new Alarm();
        alarm.setId(id);
        alarm.setHour(hour);
        alarm.setMinute(minute);
        alarm.setRingTime(com.zenvovan.vibio.bluetooth.LoggingUtil.getTimeTomorrow(hour, minute));
        alarm.setRepeatIntervalMap(Constants.getRepeatWeekMap(null));
        AlarmSoundItemViewModel silent = new AlarmSoundItemViewModel("Silent", "", "", false, true);
        silent.setResId(R.string.silent);
        alarm.setAlarmSound(silent);
        return alarm;
    }

    /**
     * Returns null when no stored alarm has the id.
     */
    private static Alarm stored(int id) {
        return SPUtils.getNormalAlarms().stream().filter(a -> a.getId() == id).findFirst().orElse(null);
    }

    /**
     * Counts registrations in Robolectric's shadow of Android's AlarmManager, not the app's
     * AlarmManager class.
     */
    private static int systemAlarms(Phone phone) {
        return shadowOf(phone.app.getSystemService(AlarmManager.class)).getScheduledAlarms().size();
    }

    @Test
    public void aStartWithAStoredDeviceShowsTheEmptyScreenConnectedWithItsBattery() {
        Phone phone = paired();
        assertNotNull(phone.screen(), phone.find("empty_text_add"));
        assertTrue(phone.screen(), phone.shows(phone.app.getString(R.string.welcome)));
        assertTrue(phone.screen(), phone.shows("(image Vibio is connected)"));
        assertTrue(phone.screen(), phone.shows("(image Battery two thirds full)"));

        // Turning the device off and waiting 300 ms is enough for the screen to show the
        // disconnected icon.
        VibioDevice.get().setOn(false);
        phone.waitFor(Duration.ofMillis(300));
        assertTrue(phone.screen(), phone.shows("(image Vibio is not connected)"));
    }

    @Test
    public void aBatteryAtFivePercentShowsTheWarningIcon() {
        // The level is set before the app launches, so the indicator shows 5 percent from the
        // start.
        VibioDevice.get().setBattery(5, 0);
        ImageView battery = (ImageView) paired().find("vibio_battery_indicator");
        assertEquals(R.drawable.battery_warning, shadowOf(battery.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addingSavesTheTimeRepeatDaysLabelAndSoundEverywhere() {
        Phone phone = paired();
        phone.tap("img_add");
        phone.top(AlarmEditActivity.class);
        Wheels.chooseTime(phone, 7, 30);
        // Mondays and Fridays are ticked, and the repeat row must read Mon Fri.
        phone.tap("Repeat").tap("Mondays").tap("Fridays").back();
        assertTrue(phone.screen(), phone.shows("Mon Fri"));
        // An empty label is typed, and the stored label then equals the placeholder text, as
        // checked below.
        phone.tap("Label").type("edit_label", "").back();
        // Waits until the sound list shows the silent entry before going back and saving.
        phone.tap("Sound").until(() -> phone.shows("[" + phone.app.getString(R.string.silent) + "]"));
        phone.back().tap("Save").waitFor(Duration.ofSeconds(1));

        phone.top(AlarmActivity.class);
        assertTrue(phone.screen(), phone.shows("[07:30]"));
        Alarm alarm = SPUtils.getNormalAlarms().get(0);
        assertEquals(7, alarm.getHour());
        assertEquals(30, alarm.getMinute());
        assertTrue(alarm.isRepeats());
        // 0b0100010 is 34, one bit for each of the two days; a sync tag of 0 shows the device took
        // the alarm.
        assertEquals(0b0100010, alarm.getRepeatInterval());
        assertEquals(phone.app.getString(R.string.alarm_label_placeholder_text), alarm.getLabel());
        assertEquals(0, alarm.getSyncTag());
        assertEquals(List.of(alarm.getId()), VibioDevice.get().alarmIds());
        // The alarm repeating on two days gives two system registrations, as in the boot test,
        // where a one-off alarm plus a two-day alarm give three.
        assertEquals(2, systemAlarms(phone));
    }

    @Test
    public void inTwentyFourHourModeTheWheelsHaveNoAmPmAndTheSameTimeReplacesAnAlarm() {
        // Alarm 4 already holds 19:45; the 24-hour format is set after the Phone is created but
        // before the launch.
        Alarm existing = alarm(4, 19, 45);
        SPUtils.setMACAddress(VibioDevice.ADDRESS);
        Phone phone = new Phone();
        ShadowSettings.set24HourTimeFormat(true);
        SPUtils.saveNormalAlarms(new ArrayList<>(List.of(existing)));
        phone.launch().waitFor(Duration.ofSeconds(2));
        phone.tap("img_add");
        assertFalse(Wheels.hasAmPm(phone));
        Wheels.chooseTime(phone, 19, 45);
        assertEquals("19", Wheels.selected(phone, "wheelView_hour"));
        // Saving the same 19:45 replaces the stored alarm: one alarm remains and it keeps id 4.
        phone.tap("Save").waitFor(Duration.ofSeconds(1));

        List<Alarm> alarms = SPUtils.getNormalAlarms();
        assertEquals(1, alarms.size());
        assertEquals(4, alarms.get(0).getId());
        assertTrue(phone.screen(), phone.shows("[19:45]"));
    }

    @Test
    public void aNewAlarmTakesTheLowestFreeIdAndTheEleventhIsRefused() {
        // Ids 1, 2 and 4 are taken, so the new alarm must get 3, the lowest free id, not 5.
        Phone phone = paired(alarm(1, 6, 0), alarm(2, 6, 10), alarm(4, 6, 20));
        phone.tap("img_add");
        Wheels.chooseTime(phone, 8, 0);
        phone.tap("Save").waitFor(Duration.ofSeconds(1));
        assertNotNull(stored(3));
        assertEquals(8, stored(3).getHour());

        // Ids 1 to 10 at 05:01 to 05:10 fill the limit; quitting and pairing again restarts the
        // app with these ten stored.
        List<Alarm> ten = new ArrayList<>();
        for (int id = 1; id <= 10; id++) {
            ten.add(alarm(id, 5, id));
        }
        phone.quit();
        phone = paired(ten.toArray(new Alarm[0]));
        // At the limit, tapping add keeps the alarm screen on top and shows the alarm_limit dialog
        // instead of opening the editor.
        phone.tap("img_add");
        phone.top(AlarmActivity.class);
        assertTrue(phone.screen(), phone.shows("-- dialog --\n" + phone.app.getString(R.string.alarm_limit)));
    }

    @Test
    public void editingAnAlarmFromTheListReachesTheStoreAndTheDevice() {
        Phone phone = paired(alarm(2, 6, 15));
        phone.tap("img_edit");
        phone.top(AlarmEditActivity.class);
        Wheels.chooseTime(phone, 21, 5);
        phone.tap("Save").waitFor(Duration.ofSeconds(1));
        // 21:05 is listed as 09:05, a 12-hour display.
        assertTrue(phone.screen(), phone.shows("[09:05]"));
        assertEquals(21, stored(2).getHour());
        assertEquals(5, stored(2).getMinute());
        // Byte 3 of the device's record holds the hour with 0x20 set (0x20 | 21 = 53), and byte 4
        // holds the minute.
        assertEquals(0x20 | 21, VibioDevice.get().alarm(2)[3]);
        assertEquals(5, VibioDevice.get().alarm(2)[4]);
        assertEquals(1, systemAlarms(phone)); // the edit replaced the alarm's registration
    }

    @Test
    public void offAndOnChangeTheAlarmAndAPastOneOffAlarmMovesToTomorrow() {
        Alarm past = alarm(1, 6, 0);
        // The ring time is a day in the past and the alarm is off; turning it on must move the
        // ring time past now and set bit 0x20 of byte 3 on the device.
        past.setRingTime(System.currentTimeMillis() - 86_400_000);
        past.setEnabled(false);
        Phone phone = paired(past);
        phone.tap("btn_on").waitFor(Duration.ofMillis(500));
        assertTrue(stored(1).isEnabled());
        assertTrue(stored(1).getStoredRingTime() > System.currentTimeMillis());
        assertEquals(0x20, VibioDevice.get().alarm(1)[3] & 0x20);

        // Turning it off clears the stored flag and bit 0x20 on the device again.
        phone.tap("btn_off").waitFor(Duration.ofMillis(500));
        assertFalse(stored(1).isEnabled());
        assertEquals(0, VibioDevice.get().alarm(1)[3] & 0x20);
    }

    @Test
    public void deleteAsksFirstAndRemovesTheAlarmEverywhere() {
        Phone phone = paired(alarm(1, 6, 0));
        VibioDevice.get().settle();
        // Cancel leaves the alarm; only confirm removes it from the store, the device and the
        // list.
        phone.tap("img_delete").tap("btn_delete_cancel");
        assertEquals(1, SPUtils.getNormalAlarms().size());
        phone.tap("img_delete").tap("btn_delete_confirm").waitFor(Duration.ofMillis(500));
        assertTrue(SPUtils.getNormalAlarms().isEmpty());
        assertFalse(VibioDevice.get().alarmIds().contains(1));
        assertNotNull(phone.screen(), phone.find("empty_text_add"));
    }

    @Test
    public void aDeleteWhileDisconnectedIsKeptAndSentOnReconnect() {
        Alarm alarm = alarm(1, 6, 0);
        alarm.setSyncTag(Alarm.TAG_ADD);
        // The 4 s wait lets the TAG_ADD alarm reach the device, so the later delete has something
        // to remove.
        Phone phone = paired(alarm).waitFor(Duration.ofSeconds(4));
        assertEquals(List.of(1), VibioDevice.get().alarmIds());
        VibioDevice.get().setOn(false);
        phone.waitFor(Duration.ofMillis(300));
        phone.tap("img_delete").tap("btn_delete_confirm").waitFor(Duration.ofMillis(500));
        // Deleted while off, the alarm sits in the delete list; 20 s after power-on, the delete
        // has reached the device and the list is empty.
        assertEquals(1, SPUtils.getDeleteAlarms().size());

        VibioDevice.get().setOn(true);
        phone.waitFor(Duration.ofSeconds(20));
        assertTrue(VibioDevice.get().alarmIds().isEmpty());
        assertTrue(SPUtils.getDeleteAlarms().isEmpty());
    }

    @Test
    public void changesMadeWhileDisconnectedAreMarkedAndSentOnReconnect() {
        Phone phone = paired();
        VibioDevice.get().setOn(false);
        phone.waitFor(Duration.ofMillis(300));
        phone.tap("img_add");
        Wheels.chooseTime(phone, 9, 0);
        phone.tap("Save").waitFor(Duration.ofMillis(500));
        // Saving while disconnected shows the not-connected dialog, which is dismissed with got_it
        // before the list is checked.
        assertTrue(phone.screen(), phone.shows("-- dialog --\n" + phone.app.getString(R.string.vibio_is_not_connected)));
        phone.tap(phone.app.getString(R.string.got_it));
        Alarm alarm = SPUtils.getNormalAlarms().get(0);
        // The stored alarm keeps a nonzero sync tag and the list shows img_sync_failed until the
        // resend clears both.
        assertTrue(alarm.getSyncTag() != 0);
        assertNotNull(phone.screen(), phone.find("img_sync_failed"));

        VibioDevice.get().setOn(true);
        phone.waitFor(Duration.ofSeconds(20));
        assertEquals(List.of(alarm.getId()), VibioDevice.get().alarmIds());
        assertEquals(0, SPUtils.getNormalAlarms().get(0).getSyncTag());
        assertNull(phone.screen(), phone.find("img_sync_failed"));
    }

    @Test
    public void longPressOnTheMenuButtonOpensTheDeviceListOnlyWhileConnected() {
        Phone phone = paired();
        VibioDevice.get().setOn(false);
        // While disconnected, a long tap only shows a toast and the alarm screen stays on top; 12
        // s after power-on, the same tap opens AllAlarmActivity.
        phone.waitFor(Duration.ofMillis(300)).longTap("btn_menu");
        assertEquals(phone.screen(), "vibio disconnected", ShadowToast.getTextOfLatestToast());
        phone.top(AlarmActivity.class);

        VibioDevice.get().setOn(true);
        phone.waitFor(Duration.ofSeconds(12)).longTap("btn_menu");
        phone.top(AllAlarmActivity.class);
    }
}

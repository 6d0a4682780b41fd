/*
 * Checks the alarm rules that lie below the screens: sorting by time of day, the repeat text built
 * from chosen days, resending unsynced adds and deletes to VibioDevice, keeping edits made during
 * a resend, and the ring time stored for a one-off alarm. The local alarm helper builds on
 * AlarmScreenTest.alarm and adds repeat days. A second helper points the BluetoothManager
 * singleton at VibioDevice's address and connects. The sync tests read results from the app's
 * AlarmManager observables with blockingFirst, then inspect what SPUtils stored and which alarm
 * ids VibioDevice holds. VibioDevice is switched off and then on with setOn, so each sync is seen
 * failing first and then succeeding.
 */
package com.zenvovan.vibio.ui.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.bluetooth.BluetoothManager;
import com.zenvovan.vibio.bluetooth.TargetDeviceWrap;
import com.zenvovan.vibio.constant.Constants;
import com.zenvovan.vibio.start.Phone;
import com.zenvovan.vibio.stubs.VibioDevice;
import com.zenvovan.vibio.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class AlarmRulesTest {

    /**
     * Repeats is set only when at least one day is given, so a call with no days builds a one-off
     * alarm.
     */
    private static Alarm alarm(int id, int hour, int minute, String... days) {
        Alarm alarm = AlarmScreenTest.alarm(id, hour, minute);
        List<String> checked = List.of(days);
        alarm.setRepeatIntervalMap(Constants.getRepeatWeekMap(checked));
        alarm.setRepeats(!checked.isEmpty());
        return alarm;
    }

    /**
     * Only the address is set before connect() is called; the callers then idle the main looper or
     * wait on a Phone until isConnected turns true.
     */
    private static BluetoothManager connectToTheStandIn() {
        BluetoothManager manager = BluetoothManager.getInstance();
        TargetDeviceWrap target = new TargetDeviceWrap();
        target.setAddress(VibioDevice.ADDRESS);
        manager.setTargetDeviceWrap(target);
        manager.connect();
        return manager;
    }

    @Test
    public void alarmsSortByTimeOfDay() {
        // The ids are listed out of time order: sorting gives 06:05, 06:30, 12:15, 23:00, which is
        // ids 4, 2, 3, 1, so Alarm's natural order follows hour and minute, not id.
        List<Alarm> alarms = new ArrayList<>(List.of(alarm(1, 23, 0), alarm(2, 6, 30), alarm(3, 12, 15), alarm(4, 6, 5)));
        Collections.sort(alarms);
        assertEquals(List.of(4, 2, 3, 1), alarms.stream().map(Alarm::getId).toList());
    }

    @Test
    public void repeatTextNamesEveryDayWeekdaysWeekendsOneDayOrShortDays() {
        // ALL_REPEAT_DAYS turned into an array fills the varargs, so every day is checked.
        assertEquals("Every day", alarm(1, 7, 0, Constants.ALL_REPEAT_DAYS.toArray(new String[0])).getRepeatText());
        assertEquals("Weekdays", alarm(1, 7, 0, Constants.EVERY_MONDAY, Constants.EVERY_TUESDAY,
                Constants.EVERY_WEDNESDAY, Constants.EVERY_THURSDAY, Constants.EVERY_FRIDAY).getRepeatText());
        assertEquals("Weekends", alarm(1, 7, 0, Constants.EVERY_SUNDAY, Constants.EVERY_SATURDAY).getRepeatText());
        assertEquals("Tuesdays", alarm(1, 7, 0, Constants.EVERY_TUESDAY).getRepeatText());
        // The days are passed as Sunday, Wednesday, Monday and come back as Mon Wed Sun, so the
        // text keeps a fixed Monday-first order, not the order given.
        assertEquals("Mon Wed Sun", alarm(1, 7, 0, Constants.EVERY_SUNDAY, Constants.EVERY_WEDNESDAY,
                Constants.EVERY_MONDAY).getRepeatText());
        // 0b1000001 is 65: the two weekend days set only the lowest bit and the seventh bit of the
        // mask.
        assertEquals(0b1000001, Constants.getRepeatIntervalBitMask(List.of(Constants.EVERY_SUNDAY, Constants.EVERY_SATURDAY)));
    }

    @Test
    public void unsyncedChangesAreRetriedUntilTheDeviceConfirmsThem() {
        new Phone();
        Alarm added = alarm(1, 7, 0);
        added.setSyncTag(Alarm.TAG_ADD);
        Alarm synced = alarm(2, 8, 0);
        Alarm deleted = alarm(3, 9, 0);
        deleted.setSyncTag(Alarm.TAG_DELETE);
        // Alarm 2 has sync tag 0, so only the added alarm and the deleted alarm are pending.
        SPUtils.saveNormalAlarms(new ArrayList<>(List.of(added, synced)));
        SPUtils.saveDeleteAlarms(new ArrayList<>(List.of(deleted)));

        VibioDevice.get().setOn(false);
        // With the device off, the resend fails for both pending changes, so the failure count is
        // 2 and the delete stays stored.
        assertEquals(Integer.valueOf(2), AlarmManager.getSyncFailureObservable().blockingFirst());
        assertEquals(1, SPUtils.getDeleteAlarms().size());

        VibioDevice.get().setOn(true);
        BluetoothManager manager = connectToTheStandIn();
        // Idles the main looper in 20 ms steps and lets VibioDevice settle after each step, for at
        // most 250 steps (5 seconds of looper time), stopping as soon as the manager is connected.
        for (int i = 0; i < 250 && !manager.isConnected(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            VibioDevice.get().settle();
        }
        assertTrue(manager.isConnected());
        // Once connected, the count drops to 0 and the device holds only alarm 1: the already
        // synced alarm 2 is not resent, and the deleted alarm 3 is not on the device.
        assertEquals(Integer.valueOf(0), AlarmManager.getSyncFailureObservable().blockingFirst());
        assertEquals(List.of(1), VibioDevice.get().alarmIds());
        assertTrue(SPUtils.getNormalAlarms().stream().allMatch(alarm -> alarm.getSyncTag() == 0));
        assertTrue(SPUtils.getDeleteAlarms().isEmpty());
    }

    @Test
    public void changesMadeWhileAResendRunsAreKept() throws Exception {
        new Phone();
        VibioDevice.get().setOn(false);
        // Both the failure-count resend and the all-alarm observable run against the same setup,
        // so both paths must keep changes made during the run.
        List<Callable<Integer>> syncs = List.of(() -> AlarmManager.getSyncFailureObservable().blockingFirst(),
                () -> AlarmManager.getAllAlarmObservable().blockingFirst());
        for (Callable<Integer> sync : syncs) {
            Alarm pending = alarm(1, 7, 0);
            pending.setSyncTag(Alarm.TAG_ADD);
            Alarm deleted = alarm(3, 9, 0);
            deleted.setSyncTag(Alarm.TAG_DELETE);
            SPUtils.saveNormalAlarms(new ArrayList<>(List.of(pending)));
            SPUtils.saveDeleteAlarms(new ArrayList<>(List.of(deleted)));
            // The sync runs on its own thread while the device is off; the 100 ms sleep lets it
            // start before alarm 2 is added and alarm 4 joins the delete list, so those writes
            // happen while it is running.
            Future<Integer> running = Executors.newSingleThreadExecutor().submit(sync);
            Thread.sleep(100);
            AlarmManager.addAlarm(alarm(2, 8, 0));
            Alarm alsoDeleted = alarm(4, 10, 0);
            alsoDeleted.setSyncTag(Alarm.TAG_DELETE);
            SPUtils.saveDeleteAlarms(new ArrayList<>(List.of(deleted, alsoDeleted)));
            running.get();
            // After the sync ends, both lists must hold old and new entries, [1, 2] normal and [3,
            // 4] deleted, so neither list is overwritten with what was read when the sync began.
            assertEquals(List.of(1, 2), SPUtils.getNormalAlarms().stream().map(Alarm::getId).toList());
            assertEquals(List.of(3, 4), SPUtils.getDeleteAlarms().stream().map(Alarm::getId).toList());
        }
    }

    @Test
    public void theSettingsResendEndsWithItsViewModel() {
        Phone phone = new Phone().useTestClock();
        VibioDevice.get().setOn(false);
        ViewModelStore store = new ViewModelStore();
        // The settings resend is requested while the device is off, so it can only act later;
        // store.clear() clears the view model before the device comes back.
        new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(AlarmViewModel.class)
                .syncSettingToDeviceWhenConnected();
        store.clear();

        VibioDevice.get().setOn(true);
        BluetoothManager manager = connectToTheStandIn();
        phone.until(manager::isConnected).waitFor(Duration.ofSeconds(1));
        // After up to a second for the connection, the device must have received no settings.
        assertNull(VibioDevice.get().settings());
    }

    @Test
    public void aOneOffAlarmRingsTodayWhenItsTimeIsAheadAndTomorrowWhenItHasPassed() {
        Phone phone = AlarmScreenTest.paired();
        // Runs once two minutes ahead of now and once two minutes behind; seconds and milliseconds
        // are zeroed because the wheels pick only hour and minute.
        for (int minutes : new int[]{2, -2}) {
            Calendar when = Calendar.getInstance();
            when.add(Calendar.MINUTE, minutes);
            when.set(Calendar.SECOND, 0);
            when.set(Calendar.MILLISECOND, 0);
            phone.tap("img_add");
            Wheels.chooseTime(phone, when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
            phone.tap("Save").waitFor(Duration.ofMillis(500));
            // A time already passed today is expected at the same minute tomorrow: with the clock
            // at 10:00, a 09:58 alarm is due at 09:58 the next day.
            if (minutes < 0) {
                when.add(Calendar.DAY_OF_MONTH, 1);
            }
            Alarm saved = SPUtils.getNormalAlarms().stream()
                    .filter(a -> a.getHour() == when.get(Calendar.HOUR_OF_DAY) && a.getMinute() == when.get(Calendar.MINUTE))
                    .findFirst().orElseThrow();
            // Both sides are divided by 1000, so only whole seconds are compared.
            assertEquals(when.getTimeInMillis() / 1000, saved.getStoredRingTime() / 1000);
        }
    }
}

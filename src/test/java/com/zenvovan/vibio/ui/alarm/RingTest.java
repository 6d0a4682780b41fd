/*
 * Checks what happens when an alarm rings: the ringing screen, the notification, vibration and
 * sound, snooze and stop from the screen and from VibioDevice, the frames sent to the device, and
 * the automatic stop. Most tests fire the ring by calling AlarmRingReceiver.onReceive directly
 * with an alarm id and then settle the Phone. Alarms come from dueNow, so they are due in the
 * current minute. SPUtils is read to see which alarm was recorded as stopped. Boot and time-zone
 * broadcasts are sent to check that alarms are registered again with Android's AlarmManager.
 */
package com.zenvovan.vibio.ui.alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.TextView;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.bean.Settings;
import com.zenvovan.vibio.bluetooth.LoggingUtil;
import com.zenvovan.vibio.constant.Constants;
import com.zenvovan.vibio.receiver.AlarmRingReceiver;
import com.zenvovan.vibio.start.Phone;
import com.zenvovan.vibio.stubs.VibioDevice;
import com.zenvovan.vibio.utils.PlayUtils;
import com.zenvovan.vibio.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingTest {
    /**
     * In Android's vibration pattern format, durations alternate between waiting and vibrating, in
     * milliseconds, starting with a wait of 0.
     */
    private static final int[] VIBRATION = {0, 400, 100, 400, 1000};

    /** An alarm due this minute (rang a few seconds ago at most), with this label. */
    private static Alarm dueNow(int id, String label) {
        Calendar now = Calendar.getInstance();
        Alarm alarm = AlarmScreenTest.alarm(id, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        alarm.setRingTime(LoggingUtil.getTime(alarm.getHour(), alarm.getMinute()));
        alarm.setLabel(label);
        return alarm;
    }

    /**
     * Tests register this URI with ShadowMediaPlayer to give it a duration and a preparation
     * delay.
     */
    private static final Uri TONE = Uri.parse("content://media/internal/audio/media/7");

    /** Alarm 1, due now, playing TONE. */
    private static Alarm loud() {
        Alarm loud = dueNow(1, "Loud");
        loud.getAlarmSound().setAlarmSoundUri(TONE.toString());
        // Clears the silent resource id set by AlarmScreenTest.alarm and gives the sound TONE's
        // URI, so alarm 1 differs from a silent alarm only in its sound.
        loud.getAlarmSound().setResId(0);
        return loud;
    }

    /** The system delivers the alarm's registered broadcast. */
    private static Phone ring(Phone phone, int id) {
        // The intent carries only KEY_ALARM_ID; settle lets the phone finish the work the receiver
        // started before the test looks at the screen.
        new AlarmRingReceiver().onReceive(phone.app, new Intent(phone.app, AlarmRingReceiver.class).putExtra("KEY_ALARM_ID", id));
        return phone.settle();
    }

    private static long[] vibration(Phone phone) {
        return shadowOf(phone.app.getSystemService(Vibrator.class)).getPattern();
    }

    private static MediaPlayer player() throws ReflectiveOperationException {
        // PlayUtils keeps its MediaPlayer in a private field, which is read by reflection from the
        // singleton so the shadow's state can be checked.
        Field field = PlayUtils.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(PlayUtils.getInstance());
    }

    @Test
    public void anAlarmSetAMinuteAheadRingsWithItsTimeAndLabelAndInTheBackgroundPostsTheNotification() throws InterruptedException {
        Phone phone = AlarmScreenTest.paired();
        while (Calendar.getInstance().get(Calendar.SECOND) >= 45) {
            Thread.sleep(500); // the minute must not turn while the alarm is being set
        }
        Calendar inAMinute = Calendar.getInstance();
        inAMinute.add(Calendar.MINUTE, 1);
        phone.tap("img_add");
        Wheels.chooseTime(phone, inAMinute.get(Calendar.HOUR_OF_DAY), inAMinute.get(Calendar.MINUTE));
        phone.tap("Label").type("edit_label", "Work").back();
        phone.tap("Save").waitFor(Duration.ofSeconds(1));
        // Saving a one-off alarm makes exactly one registration with Android's AlarmManager.
        assertEquals(1, shadowOf(phone.app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());

        // Going home and waiting 70 s passes the ring minute in the background; the ringing screen
        // opens and a notification shows the placeholder label and the rise text.
        phone.home().waitFor(Duration.ofSeconds(70));
        phone.top(AlarmActiveActivity.class);
        assertTrue(phone.screen(), phone.shows("notification: " + phone.app.getString(R.string.alarm_label_placeholder_text)
                + " | " + phone.app.getString(R.string.rise)));
        phone.waitFor(Duration.ofSeconds(3));
        // The screen shows the label above a 12-hour time: an alarm at 13:05 shows 01:05, and
        // 12:05 stays 12:05.
        assertTrue(phone.screen(), phone.shows("Work\n" + String.format("%02d:%02d", inAMinute.get(Calendar.HOUR_OF_DAY) % 12 + (inAMinute.get(Calendar.HOUR_OF_DAY) == 12 ? 12 : 0),
                inAMinute.get(Calendar.MINUTE))));
        assertArrayEquals(new long[]{0, 400, 100, 400, 1000}, vibration(phone));
    }

    @Test
    public void theAlarmsSoundPlaysAndSilentPlaysNothing() throws Exception {
        Phone phone = AlarmScreenTest.paired(loud(), dueNow(2, "Quiet"));
        // MediaInfo(60_000, 0) is a 60 s track with no preparation delay, so the player can reach
        // STARTED within the 1 s wait.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(phone.app, TONE), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ring(phone, 2).waitFor(Duration.ofSeconds(1));
        // The silent alarm 2 leaves the player IDLE; after it is stopped, alarm 1 starts the tone.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player()).getState());
        phone.tap("Stop").waitFor(Duration.ofMillis(500));
        ring(phone, 1).waitFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
    }

    @Test
    public void snoozeCountsDownTheSettingsIntervalAndSendsTheSnoozeFrame() {
        Settings settings = new Settings();
        settings.setSnoozeInterval(0x10);
        SPUtils.saveSetting(settings);
        Phone phone = ring(AlarmScreenTest.paired(dueNow(5, "Nap")), 5);
        phone.tap("Snooze").waitFor(Duration.ofMillis(500));
        assertTrue(phone.screen(), phone.shows(phone.app.getString(R.string.alarm_snooze_to_the_alarm)));
        // For the stored interval of 0x10, the snooze circle must count down 9 * 60 * 1000 =
        // 540000 ms.
        assertEquals(9 * 60 * 1000, ((com.zenvovan.vibio.view.widget.SnoozeProgressCircleView) phone.find("snooze_circle")).getMaxSnoozeValue());
        // The first frame the device got is 0xA6, then the alarm id 5, then 1; the stop test
        // expects the same frame with 0 in the last byte.
        assertArrayEquals(new byte[]{(byte) 0xA6, 5, 1}, VibioDevice.get().events.get(0));
    }

    @Test
    public void whenTheSnoozeCountdownEndsTheAlarmRingsAgain() {
        Alarm alarm = dueNow(5, "Nap");
        Phone phone = AlarmScreenTest.paired(alarm);
        // snoozed so long ago that two seconds of the three-minute countdown are left
        int snoozedAt = (int) (System.currentTimeMillis() / 1000) - 3 * 60 + 2;
        new AlarmRingReceiver().onReceive(phone.app, new Intent(phone.app, AlarmRingReceiver.class)
                .putExtra("KEY_ALARM_ID", 5).putExtra("KEY_SNOOZE_ABS_SECOND", snoozedAt));
        phone.settle().top(AlarmActiveActivity.class);
        // Right after the broadcast, the snooze text shows without a Snooze button; the button
        // returns when the countdown ends, and 3 s later the label Nap shows as the alarm rings
        // again.
        assertTrue(phone.screen(), phone.shows(phone.app.getString(R.string.alarm_snooze_to_the_alarm)));
        assertFalse(phone.screen(), phone.shows("[Snooze]"));
        phone.until(() -> phone.shows("[Snooze]"));
        phone.waitFor(Duration.ofSeconds(3));
        assertTrue(phone.screen(), phone.shows("Nap\n"));
    }

    @Test
    public void aSnoozeReopenedFromItsEndTimeEndsThreeMinutesAfterItsMinuteBegan() throws Exception {
        while (Calendar.getInstance().get(Calendar.SECOND) < 5 || Calendar.getInstance().get(Calendar.SECOND) > 55) {
            Thread.sleep(500); // a second of the minute that shows, and no turn of the minute meanwhile
        }
        // The expected end is the start of the minute three minutes from now, with seconds zeroed,
        // because only hour and minute are passed.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MINUTE, 3);
        end.set(Calendar.SECOND, 0);
        Phone phone = AlarmScreenTest.paired(dueNow(5, "Nap"));
        new AlarmRingReceiver().onReceive(phone.app, new Intent(phone.app, AlarmRingReceiver.class).putExtra("KEY_ALARM_ID", 5)
                .putExtra("snooze_hour", end.get(Calendar.HOUR_OF_DAY)).putExtra("snooze_minute", end.get(Calendar.MINUTE)));
        Field snoozeEnd = AlarmActiveActivity.class.getDeclaredField("snoozeEnd");
        snoozeEnd.setAccessible(true);
        // snoozeEnd is read as an int from the activity and compared with the end in seconds,
        // allowing one second either way.
        long endsAt = snoozeEnd.getInt(phone.settle().top(AlarmActiveActivity.class));
        assertTrue(endsAt + " ends, not " + end.getTime(), Math.abs(end.getTimeInMillis() / 1000 - endsAt) <= 1);
    }

    @Test
    public void aSnoozeTappedWhileTheSoundIsStillLoadingStaysSilent() throws Exception {
        Phone phone = AlarmScreenTest.paired(loud());
        // A 1000 ms preparation delay keeps the tone loading while Snooze is tapped; after 2 s the
        // player must still not be playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(phone.app, TONE), new ShadowMediaPlayer.MediaInfo(60_000, 1000));
        ring(phone, 1).tap("Snooze").waitFor(Duration.ofSeconds(2));
        assertTrue(phone.screen(), phone.shows(phone.app.getString(R.string.alarm_snooze_to_the_alarm)));
        assertFalse(player().isPlaying());
    }

    @Test
    public void stopSendsTheStopFrameRecordsTheStopAndTheOneOffAlarmShowsOff() {
        Phone phone = ring(AlarmScreenTest.paired(dueNow(4, "Once")), 4);
        phone.tap("Stop").waitFor(Duration.ofMillis(500));
        phone.top(AlarmActivity.class);
        // Stop sends 0xA6, 4, 0 and records alarm 4 as stopped; the list then draws that alarm's
        // time in the color_a9afb6_505056 color.
        assertArrayEquals(new byte[]{(byte) 0xA6, 4, 0}, VibioDevice.get().events.get(0));
        assertEquals(4, SPUtils.getStopAlarm().getId());
        TextView time = (TextView) phone.find("alarm_time");
        assertEquals(phone.app.getColor(R.color.color_a9afb6_505056), time.getCurrentTextColor());
    }

    @Test
    public void withTheDeviceOffStopStillRecordsAndCloses() {
        Phone phone = AlarmScreenTest.paired(dueNow(4, "Once"));
        // The device is off before the ring, so no frame reaches it, yet the stop is still
        // recorded and the ringing screen closes.
        VibioDevice.get().setOn(false);
        ring(phone.waitFor(Duration.ofMillis(300)), 4).tap("Stop").waitFor(Duration.ofMillis(500));
        phone.top(AlarmActivity.class);
        assertEquals(4, SPUtils.getStopAlarm().getId());
        assertTrue(VibioDevice.get().events.isEmpty());
    }

    @Test
    public void snoozeAndStopPressedOnTheDeviceActOnTheScreen() {
        Phone phone = ring(AlarmScreenTest.paired(dueNow(6, "Early")), 6);
        // Snooze and stop come from VibioDevice this time, and the screen follows each one within
        // 500 ms.
        VibioDevice.get().pressSnooze(6);
        phone.waitFor(Duration.ofMillis(500));
        assertTrue(phone.screen(), phone.shows(phone.app.getString(R.string.alarm_snooze_to_the_alarm)));
        VibioDevice.get().pressStop(6);
        phone.waitFor(Duration.ofMillis(500));
        phone.top(AlarmActivity.class);
        assertEquals(6, SPUtils.getStopAlarm().getId());
    }

    @Test
    public void theBroadcastOpensNothingForAnOffDeletedNotDueOrStoppedAlarm() {
        // Five cases must not open the ringing screen: 1 is off, 2 repeats only on tomorrow's
        // weekday, 3 is due in 20 minutes, 4 is recorded as stopped, and 9 is not stored.
        Alarm off = dueNow(1, "Off");
        off.setEnabled(false);
        Alarm notToday = dueNow(2, "Tomorrow only");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Maps Calendar's Sunday-first DAY_OF_WEEK to a Monday-first index: Monday (2) gives 0,
        // Saturday (7) gives 5 and Sunday gives 6, so a Wednesday tomorrow picks index 2.
        int index = tomorrow.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 6 : tomorrow.get(Calendar.DAY_OF_WEEK) - 2;
        notToday.setRepeatIntervalMap(Constants.getRepeatWeekMap(List.of(Constants.ALL_REPEAT_DAYS.get(index))));
        notToday.setRepeats(true);
        Calendar inTwentyMinutes = Calendar.getInstance();
        inTwentyMinutes.add(Calendar.MINUTE, 20);
        Alarm later = AlarmScreenTest.alarm(3, inTwentyMinutes.get(Calendar.HOUR_OF_DAY), inTwentyMinutes.get(Calendar.MINUTE));
        later.setRingTime(inTwentyMinutes.getTimeInMillis());
        Alarm stopped = dueNow(4, "Stopped");
        Phone phone = AlarmScreenTest.paired(off, notToday, later, stopped);
        SPUtils.putStopAlarm(stopped);
        for (int id : new int[]{1, 2, 3, 4, 9}) {
            ring(phone, id);
            assertTrue("alarm " + id, phone.top() instanceof AlarmActivity);
        }
    }

    @Test
    public void aRingLeftAloneStopsByItselfAfterFiveMinutes() {
        Phone phone = ring(AlarmScreenTest.paired(dueNow(7, "Long")), 7);
        // At 290 s the alarm still rings; 15 s later, past five minutes, it has stopped by itself
        // and recorded alarm 7.
        phone.waitFor(Duration.ofSeconds(290));
        phone.top(AlarmActiveActivity.class);
        phone.waitFor(Duration.ofSeconds(15));
        phone.top(AlarmActivity.class);
        assertEquals(7, SPUtils.getStopAlarm().getId());
    }

    @Test
    public void afterABootEveryAlarmIsRegisteredAgain() {
        Alarm weekly = AlarmScreenTest.alarm(2, 8, 0);
        weekly.setRepeats(true);
        weekly.setRepeatIntervalMap(Constants.getRepeatWeekMap(List.of(Constants.EVERY_MONDAY, Constants.EVERY_FRIDAY)));
        // Nothing is launched: only the boot broadcast runs, and a one-off alarm plus an alarm on
        // two days give three registrations.
        SPUtils.saveNormalAlarms(List.of(AlarmScreenTest.alarm(1, 7, 0), weekly));
        Phone phone = new Phone();
        phone.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        phone.settle();
        assertEquals(3, shadowOf(phone.app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    @Test
    public void aTimeZoneChangeTurnsPastOneOffAlarmsOffAndRegistersTheRestAgain() {
        Alarm past = AlarmScreenTest.alarm(1, 7, 0);
        past.setRingTime(System.currentTimeMillis() - 60_000);
        Phone phone = AlarmScreenTest.paired(past, AlarmScreenTest.alarm(2, 9, 30));
        AlarmManager system = phone.app.getSystemService(AlarmManager.class);
        // Every existing registration is cancelled first, so any found afterwards were made after
        // the time-zone broadcast.
        shadowOf(system).getScheduledAlarms().forEach(alarm -> system.cancel(alarm.operation));
        phone.app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        phone.waitFor(Duration.ofMillis(500));
        // Alarm 1's ring time was a minute ago, so it is turned off; the remaining alarm still
        // gets at least one registration and the list is still shown.
        assertFalse(SPUtils.getNormalAlarms().stream().filter(a -> a.getId() == 1).findFirst().get().isEnabled());
        assertTrue(shadowOf(system).getScheduledAlarms().size() >= 1);
        assertNotNull(phone.find("alarm_time"));
    }
}

/*
 * Runs the full-screen alarm screen: a short greeting, then the ringing view with sound and
 * vibration, or a snooze countdown that rings again when it ends. The starting Intent gives
 * ALARM_ID and, for a snooze begun on the device, an end hour and minute. Later changes arrive as
 * broadcasts to the receiver. Two handlers hold the pending work. snoozeHandler runs the greeting
 * switch and the once-a-second countdown loop, and handler runs the five-minute auto-stop. The
 * isInSnoozeMode flag decides whether the greeting switch and a new-ring broadcast take effect.
 * setActiveAlarm must fill activeAlarm before any view or sound reads it.
 */
package com.zenvovan.vibio.alarm;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.VibioServiceActivity;
import com.zenvovan.vibio.alarm.models.Alarm;
import com.zenvovan.vibio.alarm.utils.AlarmAlertWakeLock;
import com.zenvovan.vibio.alarm.utils.LogUtil;
import com.zenvovan.vibio.alarm.utils.MediaPlayerUtil;
import com.zenvovan.vibio.alarm.utils.VibioStore;
import com.zenvovan.vibio.alarm.views.AlarmProgressCircleView;
import com.zenvovan.vibio.alarm.views.SnoozeProgressCircleView;
import com.zenvovan.vibio.alarm.views.SwipeButton;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AlarmActiveActivity extends VibioServiceActivity {

    /**
     * The stop button moves 1.2 times as far as the finger, so a 100 px drag shifts it 120 px.
     */
    private static final float STOP_BUTTON_EXTRA_SWIPE_FACTOR = 1.2f;
    /**
     * 60,000 ms, used to turn remaining milliseconds into whole minutes for the countdown text.
     */
    private static final long ONE_MINUTE_IN_MILLIS = 1000 * 60;
    private static final int ALARM_GREETING_DURATION = 2 * 1000;

    /**
     * Static, so it is shared by every instance. It is set each time the snooze view is inflated,
     * and both countdown loops write to it.
     */
    private static TextView countDownText;
    /**
     * Static and used in two units: seconds in snoozeAlarm() and milliseconds in
     * snoozeAlarmFromDevice.
     */
    private static int snoozePeriod;
    /**
     * Stays null until setActiveAlarm finds a saved alarm whose id equals alarmId.
     */
    private Alarm activeAlarm;
    private int alarmId;
    private ViewGroup insertPoint;
    private Button snoozeButton;
    private Runnable runnable;
    /**
     * Clearing all of its callbacks cancels both the greeting-to-ringing switch and any running
     * countdown loop.
     */
    final Handler snoozeHandler = new Handler();
    private SnoozeProgressCircleView snoozeProgressCircleView;
    private int snoozeCount = 0;
    /**
     * Hour (0-23) and minute at which a device-started snooze ends; -1 when the Intent or
     * broadcast lacks the extra.
     */
    public int deviceSnoozeEndHour;
    public int deviceSnoozeEndMinute;
    private boolean isSnoozeCountDown;
    private int timesIndex;
    private boolean snoozeFromApp = false;
    private TextView snoozeNextAlarmText;
    /**
     * True while the snooze view is shown; set by both snooze methods and cleared by a stop or a
     * new-ring broadcast.
     */
    private boolean isInSnoozeMode = false;
    /**
     * Holds the auto-stop runnable; setAlarmView replaces it with a new Handler each time the
     * ringing view is built.
     */
    private Handler handler = new Handler();

    /**
     * Minimum horizontal travel, in raw screen pixels, for a swipe to count as stop.
     */
    static final int MIN_DISTANCE = 150;
    private float x1,x2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The inherited flag is set before super.onCreate so it already holds true while the
        // superclass's onCreate runs.
        autoconnect = true;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alarm_active);
        // Paired with unregisterReceiver in onDestroy; broadcasts are handled only while this
        // activity exists.
        registerReceiver(receiver, createIntentFilter());

        insertPoint = findViewById(R.id.alarm_active_view_container);

        snoozeButton = findViewById(R.id.alarm_active_snooze_button);
        // Snooze visibility follows the settings here and is applied again whenever the ringing
        // view is built.
        if (VibioStore.getInstance(this).getSettings().isSnoozeEnabled()) {
            snoozeButton.setVisibility(View.VISIBLE);
        } else {
            snoozeButton.setVisibility(View.GONE);
        }


        snoozeProgressCircleView = findViewById(R.id.snooze_progress_circle);

        setOnClickListeners();

        if (getIntent() != null) {
            // Defaults to 0. If no saved alarm has that id, activeAlarm stays null, and no sound
            // plays and no alarm details are filled in.
            alarmId = getIntent().getIntExtra("ALARM_ID", 0);
            setActiveAlarm();

            isSnoozeCountDown = getIntent().getBooleanExtra("ALARM_SNOOZE", false);
            // A snooze already running on the device opens straight into the countdown; otherwise
            // the greeting and ringing view are shown.
            if (isSnoozeCountDown) {
                timesIndex = getIntent().getIntExtra("TIMES_INDEX", -1);
                deviceSnoozeEndHour = getIntent().getIntExtra("DEVICE_SNOOZE_END_HOUR", -1);
                deviceSnoozeEndMinute = getIntent().getIntExtra("DEVICE_SNOOZE_END_MINUTE", -1);

                // Reads the end hour and minute set just above, so they must be assigned first.
                snoozeAlarmFromDevice();
            } else {
                showActiveAlarmView();
            }
        } else {
            LogUtil.i("^^^^^^^^^^^^^getIntent()==null");
            showActiveAlarmView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // A greeting, countdown or auto-stop still pending must not run for a closed screen.
        handler.removeCallbacksAndMessages(null);
        snoozeHandler.removeCallbacksAndMessages(null);
    }

    private void setWindowFlags() {
        // requestWindowFeature takes effect only if called before setContentView, and
        // keep-screen-on holds only while this window is visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void showActiveAlarmView() {
        goToForeground();
        setAlarmView(R.layout.alarm_active_greetings_view);
        // The greeting view stays for ALARM_GREETING_DURATION ms. The check inside skips the
        // switch to the ringing view if a snooze began meanwhile, so the snooze view is not
        // replaced. It is posted on snoozeHandler, so a stop or destroy also cancels it.
        snoozeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isInSnoozeMode) {
                    setAlarmView(R.layout.alarm_active_view);
                }
            }
        }, ALARM_GREETING_DURATION);

        // Any sound already playing is stopped before the alarm's own sound starts. An alarm
        // without a sound gets only vibration.
        MediaPlayerUtil.stopAlarmSound();
        if (activeAlarm != null && activeAlarm.getAlarmSound() != null) {
            MediaPlayerUtil.playAlarmSound(this, activeAlarm.getAlarmSound());
        }

        vibratePhone();
    }

    private void setAlarmView(int viewResourceId) {
        setAlarmView(viewResourceId, false);
    }

    /**
     * Replaces the container's content with one inflated layout, then sets it up by type. The
     * ringing view gets the alarm details and a five-minute auto-stop. The snooze view gets a
     * countdown and the time the snooze ends.
     */
    private void setAlarmView(int viewResourceId, boolean snoozeFromDevice) {
        insertPoint.removeAllViews();
        // Inflated without attaching, then added at index 0 with MATCH_PARENT in both directions,
        // so it fills the container.
        View view = LayoutInflater.from(this).inflate(viewResourceId,
                insertPoint, false);
        insertPoint.addView(view, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (viewResourceId==R.layout.alarm_active_view) {
            if (VibioStore.getInstance(this).getSettings().isSnoozeEnabled()) {
                snoozeButton.setVisibility(View.VISIBLE);
            } else {
                snoozeButton.setVisibility(View.GONE);
            }

            TextView timeTextView = view.findViewById(R.id.alarm_active_time);

            if (activeAlarm != null) {
                timeTextView.setText(activeAlarm.getTime());
                ((TextView) view.findViewById(R.id.alarm_active_label)).setText(activeAlarm.getLabel());

                ((TextView) view.findViewById(R.id.alarm_active_repeat_interval)).setText(activeAlarm.getRepeatIntervalString());

                // Looked up on the whole window rather than on the inflated view, so it finds the
                // circles wherever the layout places them.
                AlarmProgressCircleView alarmProgressCircles = findViewById(R.id.alarm_progress_circles);

                if (activeAlarm != null) {
                    alarmProgressCircles.setRedAlarm(activeAlarm);
                    if (activeAlarm.getAlarmSound() != null && activeAlarm.getAlarmSound().isSong()) {
                        String myAlarmSoundUri = activeAlarm.getAlarmSound().getAlarmSoundUri();
                        // The sound URI must be an absolute file: URI for this File constructor.
                        // Title and artist are shown only when the file still exists.
                        File file = new File(URI.create(myAlarmSoundUri));
                        if (file.exists()) {
                            ((TextView) view.findViewById(R.id.alarm_active_song_title)).setText(activeAlarm.getAlarmSound().getAlarmSoundTitle());
                            ((TextView) view.findViewById(R.id.alarm_active_song_artist)).setText(activeAlarm.getAlarmSound().getAlarmSoundArtist());
                        }
                    }
                } else {
                    LogUtil.i("activeAlarm==null");
                }

                handler = new Handler();
                runnable = new Runnable() {

                    @Override
                    public void run() {
                        LogUtil.i("runnable=new Runnable() {");
                        stopAndRescheduleNextAlarm();
                        AlarmActiveActivity.this.finish();
                        LogUtil.i("stopAndRescheduleNextAlarm()*5");
                    }
                };
                // 300 × 1000 = 300,000 ms. After five minutes without a swipe, snooze or stop
                // broadcast, the alarm stops and the screen closes.
                handler.postDelayed(runnable, 300 * 1000);

            }else {
                LogUtil.i("ctiveAlarm=======null");
            }
        }else if(viewResourceId==R.layout.alarm_active_snooze_view){
            snoozeButton.setVisibility(View.GONE);
            countDownText = view.findViewById(R.id.alarm_active_snooze_minutes);
            // Starts at the full snooze length in minutes, for example "5", until the countdown
            // loop's first run overwrites it.
            countDownText.setText(String.valueOf(VibioStore.getInstance(this).getSettings().getSnoozeMinutes()));

            snoozeNextAlarmText = findViewById(R.id.snooze_next_alarm_text);
            // A device snooze shows its given end time on today's date; an end of 7:05 shows
            // "07:05".
            if (snoozeFromDevice) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, deviceSnoozeEndMinute);
                calendar.set(Calendar.HOUR_OF_DAY, deviceSnoozeEndHour);
                long nextAlarmEnd = calendar.getTimeInMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

                String formatAlarmEndTimeString = sdf.format(nextAlarmEnd);
                snoozeNextAlarmText.setText(formatAlarmEndTimeString);
            } else {
                // An app snooze shows now, with seconds zeroed, plus the snooze minutes. At
                // 06:58:40 with 5 minutes this gives 07:03, the same minute at which snoozeAlarm()
                // ends.
                Calendar now = Calendar.getInstance();
                now.set(Calendar.SECOND, 0);
                now.add(Calendar.MINUTE, VibioStore.getInstance(this).getSettings().getSnoozeMinutes());
                long snoozedAlarmEnd = now.getTimeInMillis();
                // SimpleDateFormat uses the default locale and time zone; HH gives a 24-hour
                // clock.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

                String formatAlarmEndTimeString = sdf.format(snoozedAlarmEnd);
                snoozeNextAlarmText.setText(formatAlarmEndTimeString);
            }

        }
    }

    private void setOnClickListeners() {
        final SwipeButton stopButton = findViewById(R.id.alarm_active_stop_button);
        // Down records the start X, move drags the button, and up decides between stop and
        // snap-back.
        stopButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getRawX();

                        break;
                    case MotionEvent.ACTION_UP:
                        x2 = event.getRawX();
                        float deltaX = x2 - x1;
                        // Either direction counts. Down at 100 and up at 280 gives 180, which is
                        // over 150, so the alarm stops.
                        if (Math.abs(deltaX) > MIN_DISTANCE) {
                            // Cancels the five-minute auto-stop so it cannot run after this stop.
                            handler.removeCallbacks(runnable);

                            // After one second, sound, vibration and pending loops are stopped.
                            // The inherited two-argument snoozeAlarm is then called with 0, which
                            // needs activeAlarm to be non-null.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stopAndRescheduleNextAlarm();
                                    snoozeAlarm(activeAlarm.getId(), 0);
                                }
                            }, 1000);
                            // Only a completed swipe consumes the up event; every other path
                            // returns false.
                            return true;
                        } else {
                            // A swipe that is too short slides the button back to its start over
                            // 150 ms.
                            stopButton.animate().translationX(0f).setDuration(150).start();
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        stopButton.setTranslationX((event.getRawX() - x1) * STOP_BUTTON_EXTRA_SWIPE_FACTOR);
                        break;

                }
                return false;
            }
        });

        // A local lookup of the same view id as the field, captured by the listener below.
        final Button snoozeButton = findViewById(R.id.alarm_active_snooze_button);
        snoozeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: snoozeHandler is cleared before snoozeAlarm() posts its loop
                // onto it. Cleared afterwards, the new countdown would be removed at once.
                snoozeFromApp = true;
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                // The inherited two-argument snoozeAlarm is called with 1 here, against 0 on the
                // stop swipe.
                snoozeAlarm(activeAlarm.getId(), 1);
                if (snoozeHandler != null) {
                    snoozeHandler.removeCallbacksAndMessages(null);
                }
                snoozeAlarm();
            }
        });
    }

    /**
     * Stops vibration, sound and every snoozeHandler task, clears the snooze state and finishes.
     * It does not remove handler's auto-stop, so the swipe and the stop broadcast remove it first.
     */
    private void stopAndRescheduleNextAlarm() {
        LogUtil.i("stopAndRescheduleNextAlarm！！");
        stopVibratePhone();
        snoozeCount = 0;

        snoozeHandler.removeCallbacksAndMessages(null);

        MediaPlayerUtil.stopAlarmSound();

        isInSnoozeMode = false;

        finish();
    }

    private void snoozeAlarmFromDevice() {
        isInSnoozeMode = true;
        setAlarmView(R.layout.alarm_active_snooze_view, true);
        MediaPlayerUtil.stopAlarmSound();

        LogUtil.i("deviceSnoozeEndHour="+deviceSnoozeEndHour+",,deviceSnoozeMinute="+ deviceSnoozeEndMinute);
        // Counts snoozes; reset to 0 on stop and when a new snooze broadcast arrives during a
        // snooze.
        snoozeCount++;

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.HOUR_OF_DAY, deviceSnoozeEndHour);
        calendarEnd.set(Calendar.MINUTE, deviceSnoozeEndMinute);
        calendarEnd.set(Calendar.SECOND, 0);
        // The device gives only an end hour and minute, so the end is built on today's date; an
        // end more than half a day before now lies after midnight and is moved to tomorrow.
        if (Calendar.getInstance().getTimeInMillis() - calendarEnd.getTimeInMillis() > 12 * 60 * ONE_MINUTE_IN_MILLIS) {
            calendarEnd.add(Calendar.DAY_OF_MONTH, 1);
        }
        // At 23:50 with an end of 00:05, today's 00:05 is 23 h 45 m back, over 12 h, so the end
        // moves to tomorrow's 00:05.
        final long snoozeEnd = calendarEnd.getTimeInMillis();
        // An end time just earlier than now yields a negative period and the loop below fires at
        // once on its first run.
        snoozePeriod = (int) (snoozeEnd - Calendar.getInstance().getTimeInMillis());
        LogUtil.i("snoozeEnd="+snoozeEnd);
        LogUtil.i("snoozePeriod="+snoozePeriod);

        snoozeProgressCircleView = findViewById(R.id.snooze_progress_circle);
        // Full scale in milliseconds; 5 snooze minutes give 300,000.
        snoozeProgressCircleView.setMaxSnoozeValue(VibioStore.getInstance(this).getSettings().getSnoozeMinutes() * 60 * 1000);
        snoozeProgressCircleView.setSnooze(snoozePeriod);

        long milis = snoozeEnd - Calendar.getInstance().getTimeInMillis();
        // Remaining minutes are floored, then 1 is added: 270,000 ms gives 4 + 1 = "5", and 59,000
        // ms gives "1".
        countDownText.setText(String.valueOf((int) ((milis / (ONE_MINUTE_IN_MILLIS)) + 1)));

        // Runs at once, then every 1000 ms. When the end has passed it shows the ringing view,
        // plays the sound, vibrates and brings the screen forward. Because it does not post itself
        // again, the loop ends.
        snoozeHandler.post(new Runnable() {
            @Override
            public void run() {
                long nowTime = Calendar.getInstance().getTimeInMillis();
                if (snoozeEnd - nowTime < 0) {
                    setAlarmView(R.layout.alarm_active_view);
                    // Needs activeAlarm to be non-null when the snooze ends.
                    MediaPlayerUtil.playAlarmSound(AlarmActiveActivity.this, activeAlarm.getAlarmSound());
                    vibratePhone();

                    snoozeFromApp = false;
                    LogUtil.i("~~~~~~~~~~~~snoozeHandler.removeCallbacks(this);");
                    snoozeHandler.removeCallbacks(this);

                    goToForeground();
                } else {

                    long milis = snoozeEnd-nowTime;
                    countDownText.setText(String.valueOf((int) ((milis / (ONE_MINUTE_IN_MILLIS)) + 1)));
                    snoozeProgressCircleView.setSnooze((int) (snoozeEnd - nowTime));

                    snoozeHandler.postDelayed(this, 1000);
                }
            }
        });
    }

    private void goToForeground() {
        // A CPU wake lock is taken on every call, whether or not the activity is relaunched.
        AlarmAlertWakeLock.acquireCpuWakeLock(this);
        // While the app is in the background, the alarm screen is brought to the front.
        if (!isAppOnForeground()) {
            // The relaunch Intent carries no ALARM_ID or snooze extras.
            Intent intent = new Intent(this, AlarmActiveActivity.class);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        }
    }

    private void snoozeAlarm() {
        isInSnoozeMode = true;
        setAlarmView(R.layout.alarm_active_snooze_view);
        MediaPlayerUtil.stopAlarmSound();
        stopVibratePhone();

        snoozeCount++;

        // The current second is subtracted so the snooze ends on a whole minute. A 5-minute snooze
        // at 07:00:40 gives 300 − 40 = 260 s and ends at 07:05:00.
        Calendar calNow = Calendar.getInstance();
        int currentSecond = calNow.get(Calendar.SECOND);
        snoozePeriod = VibioStore.getInstance(this).getSettings().getSnoozeMinutes()*60-currentSecond;
        LogUtil.i("^^^^^^^^^^^^^^^^^^^^^^^^^^^^snoozePeriod="+snoozePeriod);

        // snoozePeriod is in seconds here, so it is scaled to milliseconds for the end time and
        // the circle.
        final long snoozeEnd = Calendar.getInstance().getTimeInMillis() + snoozePeriod * 1000;
        LogUtil.i("^^^^^^^^^^^^^^^^^^^^^^^^^^^^snoozeEnd="+snoozeEnd);
        final 	SnoozeProgressCircleView alarmSnoozeProgressCircle = findViewById(R.id.snooze_progress_circle);
        alarmSnoozeProgressCircle.setMaxSnoozeValue(VibioStore.getInstance(this).getSettings().getSnoozeMinutes() * 60 * 1000);
        alarmSnoozeProgressCircle.setSnooze(snoozePeriod * 1000);

        snoozeHandler.post(new Runnable() {
            @Override
            public void run() {
                long nowTime = Calendar.getInstance().getTimeInMillis();

                if (snoozeEnd - nowTime < 0) {
                    setAlarmView(R.layout.alarm_active_view);
                    MediaPlayerUtil.playAlarmSound(AlarmActiveActivity.this, activeAlarm.getAlarmSound());

                    vibratePhone();

                    snoozeFromApp = false;

                    snoozeHandler.removeCallbacks(this);

                    goToForeground();
                } else {

                    if(snoozeEnd >= nowTime) {
                        long milis = snoozeEnd - nowTime;
                        countDownText.setText(String.valueOf((int) ((milis / (ONE_MINUTE_IN_MILLIS)) + 1)));
                    }
                    // Remaining time in milliseconds, in the same unit as setMaxSnoozeValue above.
                    alarmSnoozeProgressCircle.setSnooze((int) (snoozeEnd - nowTime));

                    snoozeHandler.postDelayed(this, 1000);
                }
            }
        });
    }

    /**
     * True only if a running process named like this package has foreground importance. A null
     * process list counts as background, which makes goToForeground relaunch the screen.
     */
    private boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                LogUtil.i("Got broadcast event with null-action");

                return;
            }

            switch (action) {
                // A new ring replaces a running snooze; while an alarm is already ringing, the
                // broadcast is ignored.
                case "ACTION_NEW_ALARM_RING":
                    LogUtil.i("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~1");

                    if (isInSnoozeMode) {

                        // The running snooze countdown is stopped, so it cannot ring again later.
                        snoozeHandler.removeCallbacksAndMessages(null);
                        isInSnoozeMode = false;
                        alarmId = intent.getIntExtra("ALARM_ID", 0);
                        setActiveAlarm();
                        showActiveAlarmView();
                    }
                    break;
                case "ACTION_ALARM_SNOOZED":
                    // Defaults to -1 when the broadcast carries no id.
                    int ringingId = intent.getIntExtra("ALARM_ID", -1);

                    // Both handlers are cleared before snoozeAlarm() posts a fresh loop, so an
                    // older countdown and the auto-stop cannot fire later.
                    handler.removeCallbacks(runnable);
                    if (snoozeHandler != null) {
                        snoozeHandler.removeCallbacksAndMessages(null);
                    }

                    LogUtil.i("isInSnoozeMode="+isInSnoozeMode);
                    if (isInSnoozeMode) {
                        snoozeCount = 0;
                        MediaPlayerUtil.stopAlarmSound();
                        stopVibratePhone();
                    }


                    // Restarts the countdown at the full snooze length from the settings, even if
                    // a snooze was already running.
                    snoozeAlarm();

                    LogUtil.i("ringingId="+ringingId);
                    LogUtil.i("activeAlarm.getId()="+activeAlarm.getId());
                    // activeAlarm must already be set, since getId is called on it. A different id
                    // switches the screen to that alarm.
                    if (ringingId != activeAlarm.getId()) {
                        // Alarm has been triggered
                        alarmId = ringingId;
                        setActiveAlarm();
                    }
                    break;
                case "ACTION_ALARM_STOPPED":
                    // The auto-stop is removed first because stopAndRescheduleNextAlarm leaves
                    // handler untouched.
                    handler.removeCallbacks(runnable);

                    int stoppedId = intent.getIntExtra("ALARM_ID", -1);
                    LogUtil.i("Constants.ACTION_ALARM_STOPPED");
                    stopAndRescheduleNextAlarm();
                    break;
                case "ACTION_ALARM_SNOOZED_WHEN_SNOOZE":
                    // The alarm id and the snooze end come from the broadcast; the two values it
                    // does not carry are read from the Intent that started this activity.
                    if (getIntent() != null) {
                        LogUtil.i("ACTION_ALARM_SNOOZED_WHEN_SNOOZE");
                        alarmId = intent.getIntExtra("ALARM_ID", 0);
                        setActiveAlarm();

                        isSnoozeCountDown = getIntent().getBooleanExtra("ALARM_SNOOZE", false);
                        LogUtil.i("^^^^^^^^^^^^^isSnoozeCountDown2="+isSnoozeCountDown);
                        timesIndex = getIntent().getIntExtra("TIMES_INDEX", -1);
                        deviceSnoozeEndHour = intent.getIntExtra("DEVICE_SNOOZE_END_HOUR", -1);
                        deviceSnoozeEndMinute = intent.getIntExtra("DEVICE_SNOOZE_END_MINUTE", -1);

                        // -1 means the broadcast had no end hour, and nothing further happens.
                        // Otherwise any running countdown is cleared before the device countdown
                        // starts.
                        if (deviceSnoozeEndHour != -1) {
                            if (isInSnoozeMode) {
                                snoozeCount = 0;
                                snoozeHandler.removeCallbacksAndMessages(null);
                            }

                            snoozeAlarmFromDevice();
                        }

                        break;
                    }
            }
        }
    };


    /**
     * super is not called, so Back does nothing. The screen closes only by swipe, auto-stop or a
     * stop broadcast.
     */
    @Override
    public void onBackPressed(){

    }

    /**
     * Scans every saved alarm. With duplicate ids the last one wins, and with no match activeAlarm
     * keeps its previous value, which may be null.
     */
    private void setActiveAlarm() {
		for (Alarm alarm : VibioStore.getInstance(this).getSavedAlarms()) {
			if (alarm.getId()==alarmId) {
				activeAlarm = alarm;
			}
		}
	}
    }

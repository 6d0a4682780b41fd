/*
 * Shows an alarm time as two rings from an inflated binding: an hour ring scaled to a 12-hour dial
 * and a minute ring scaled to 60. setAlarm keeps the alarm, fills both rings from its hour and
 * minute, then picks active or disabled colors from its enabled flag, repeat flag and ring time.
 * setRedAlarm fills the rings the same way but always uses active colors. setHour and setMinute
 * push raw values and keep them for getHour and getMinute, which do not reflect values set through
 * an Alarm. setActive and setDisable each overwrite all four colors, so the last call wins.
 */
package com.zenvovan.vibio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.bluetooth.LoggingUtil;
import com.zenvovan.vibio.databinding.AlarmProgressCirclesBinding;

public class AlarmProgressCircleView extends FrameLayout {

    public static final int HOURS_ON_THE_DIAL = 12;
    private static final int MINUTES_IN_AN_HOUR = 60;

    private Context mContext;
    private AlarmProgressCirclesBinding binding;
    
    private float mHour = 0;
    private int mMinute = 0;
    private Alarm mAlarm;

    public AlarmProgressCircleView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public AlarmProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public AlarmProgressCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        binding = AlarmProgressCirclesBinding.inflate(LayoutInflater.from(getContext()), this, true);

        //Set up the clock hands to look right
        binding.alarmMinutesCircle.setBarColor(ContextCompat.getColor(getContext(), R.color.white));
        // A max of 60 lets the minute ring take a minute count directly, just as the hour ring
        // below takes hours against 12.
        binding.alarmMinutesCircle.setMaxValue(MINUTES_IN_AN_HOUR);
        binding.alarmMinutesCircle.setBarBackgroundColor(ContextCompat.getColor(getContext(), R.color.alarm_gray));
        binding.alarmMinutesCircle.setBarWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_3));

        binding.alarmHourCircle.setBarColor(ContextCompat.getColor(getContext(), R.color.app_red));
        binding.alarmHourCircle.setMaxValue(HOURS_ON_THE_DIAL);
        binding.alarmHourCircle.setBarBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_light_grey2));
        binding.alarmHourCircle.setBarWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_11));
    }

    /**
     * Values are set before colors, and no enabled or expiry check is made here, unlike setAlarm.
     */
    public void setRedAlarm(Alarm alarm) {
        caculateHour(alarm);
        caculateMinute(alarm);
        setActive();
    }

    /**
     * The fractional hour lets the hour ring advance within the hour, e.g. 7:30 gives 7.5; an
     * afternoon hour takes its place on the 12-hour dial, e.g. 15:30 gives 3.5.
     */
    public void caculateHour(Alarm alarm) {
        // Both 0 and 12 reduce to 0 here, so midnight and noon share the top of the dial.
        int hours = alarm.getHour() % HOURS_ON_THE_DIAL;
        int minutes = alarm.getMinute();
        binding.alarmHourCircle.setValue(hours + (minutes / 60f));
    }

    public void caculateMinute(Alarm alarm) {
        binding.alarmMinutesCircle.setValue(alarm.getMinute());
    }

    /**
     * The value is in hours (ring units) and is also kept for getHour().
     */
    public void setHour(int hour) {
        float f = hour;
        binding.alarmHourCircle.setValue(f);
        mHour = f;
    }

    public void setHour(float hour) {
        binding.alarmHourCircle.setValue(hour);
        mHour = hour;
    }

    public float getHour() {
        return mHour;
    }

    public void setMinute(int minute) {
        binding.alarmMinutesCircle.setValue(minute);
        mMinute = minute;
    }

    public int getMinute() {
        return mMinute;
    }

    public void setAlarm(Alarm alarm) {
        mAlarm = alarm;
        // Hour 12 skips the fractional hour, so 12:30 sets the hour ring to 0, where caculateHour
        // would give 0.5.
        if (alarm.getHour() == 12) {
            binding.alarmHourCircle.setValue(0);
        } else {
            caculateHour(alarm);
        }
        caculateMinute(alarm);

        if (alarm.isEnabled()) {
            // A one-time alarm whose ring time is now or already past is drawn disabled. Both
            // times are divided by 1000 before the comparison, so differences within the same
            // thousand units are ignored. A ring time of 0 skips the check and the alarm stays
            // active.
            if (!alarm.isRepeats() && alarm.getRingTime() / 1000 <= (LoggingUtil.getTimeNow() / 1000)
                    && alarm.getRingTime() != 0l) {
                setDisable();
            } else {
                setActive();
            }
        } else {
            setDisable();
        }
    }

    public Alarm getAlarm() {
        return mAlarm;
    }

    public void setupForPlaceHolderView(){
        setActive();
        // Each ring is set to its own max (12 hours, 60 minutes) after the active colors are
        // applied.
        binding.alarmHourCircle.setValue(HOURS_ON_THE_DIAL);
        binding.alarmMinutesCircle.setValue(MINUTES_IN_AN_HOUR);
    }

    public void setActive() {
        binding.alarmHourCircle.setBarColor(
                ContextCompat.getColor(getContext(), R.color.app_red));
        binding.alarmHourCircle.setBarBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.alarm_gray));
        binding.alarmMinutesCircle.setBarColor(
                ContextCompat.getColor(getContext(), R.color.black_282828_fff));
        binding.alarmMinutesCircle.setBarBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.alarm_gray));
    }

    /**
     * Both rings get the same pair of muted colors here, unlike setActive, which colors the hour
     * and minute bars differently.
     */
    public void setDisable() {
        binding.alarmHourCircle.setBarColor(
                ContextCompat.getColor(getContext(), R.color.color_a9afb6_505056));
        binding.alarmHourCircle.setBarBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.clock_c5c9cf_38383c));
        binding.alarmMinutesCircle.setBarColor(
                ContextCompat.getColor(getContext(), R.color.color_a9afb6_505056));
        binding.alarmMinutesCircle.setBarBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.clock_c5c9cf_38383c));
    }
}

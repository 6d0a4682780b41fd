/*
 * Lets the user pick a time on two vertical wheels, hours and minutes, each a RecyclerView with a
 * LinearSnapHelper. Both start far into their lists so they can be scrolled either way, and a
 * position maps to its value modulo 24 or 60. Scroll listeners track the row each snap helper
 * would settle on and report each change through OnTimeChangedListener. When the minute wheel
 * wraps past an hour boundary, the hour position is stepped and the hour wheel is re-snapped on
 * the next frame.
 */
package com.zenvovan.vibio.alarm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.alarm.adapters.AlarmClockRecyclerViewAdapter;
import com.zenvovan.vibio.alarm.adapters.AlarmTimePickerHourAdapter;
import com.zenvovan.vibio.alarm.adapters.AlarmTimePickerMinuteAdapter;

public class AlarmTimePickerView extends LinearLayout {
    /**
     * Receives the hour position modulo 24 and the minute position modulo 60 whenever the snapped
     * row of either wheel changes, including mid-scroll.
     */
    public interface OnTimeChangedListener {
        void onTimeChanged(int hours, int minutes);
    }

    // Start positions far into the lists so they can be scrolled in both directions
    private static final int ZERO_HOURS = Math.round(4.473924E7f) * 24;
    /**
     * Both bases are multiples of their period, since Math.round returns an int before
     * multiplying, so the base reads as 00 and setCurrentHour(7) lands on ZERO_HOURS + 7, read
     * back as 7.
     */
    private static final int ZERO_MINUTES = Math.round(1.7895696E7f) * 60;
    private RecyclerView hourRecyclerView;
    private RecyclerView minuteRecyclerView;
    private OnTimeChangedListener onTimeChangedListener;
    private SnapHelper hourSnapHelper;
    private SnapHelper minuteSnapHelper;
    /**
     * Adapter positions, not clock values; they start at 0, which also reads as hour 0 and minute
     * 0, until a scroll or a setter changes them.
     */
    private int currentHourPosition;
    private int currentMinutePosition;

    public AlarmTimePickerView(Context context) {
        super(context);
        init(context);
    }

    public AlarmTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlarmTimePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Gives each wheel its adapter, a vertical LinearLayoutManager and a snap helper, then scrolls
     * each to its base position 30 dp from the top. The scroll listeners are added last, after
     * those initial scrolls are requested.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.alarm_time_picker_view, this, true);

        hourRecyclerView = root.findViewById(R.id.alarm_time_picker_hour_recycler_view);
        minuteRecyclerView = root.findViewById(R.id.alarm_time_picker_minute_recycler_view);

        AlarmTimePickerHourAdapter alarmTimePickerHourAdapter = new AlarmTimePickerHourAdapter();
        AlarmTimePickerMinuteAdapter alarmTimePickerMinuteAdapter = new AlarmTimePickerMinuteAdapter();
        hourRecyclerView.setAdapter(alarmTimePickerHourAdapter);
        minuteRecyclerView.setAdapter(alarmTimePickerMinuteAdapter);
        LinearLayoutManager hourLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        LinearLayoutManager minuteLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        hourRecyclerView.setLayoutManager(hourLayoutManager);
        minuteRecyclerView.setLayoutManager(minuteLayoutManager);

        hourSnapHelper = new LinearSnapHelper();
        minuteSnapHelper = new LinearSnapHelper();
        hourSnapHelper.attachToRecyclerView(hourRecyclerView);
        minuteSnapHelper.attachToRecyclerView(minuteRecyclerView);

        ((LinearLayoutManager) hourRecyclerView.getLayoutManager()).scrollToPositionWithOffset(ZERO_HOURS, (int) AlarmClockRecyclerViewAdapter.convertDpToPixel(30));
        ((LinearLayoutManager) minuteRecyclerView.getLayoutManager()).scrollToPositionWithOffset(ZERO_MINUTES, (int) AlarmClockRecyclerViewAdapter.convertDpToPixel(30));

        minuteRecyclerView.addOnScrollListener(new MinuteOnScrollListener());
        hourRecyclerView.addOnScrollListener(new HourOnScrollListener());
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.onTimeChangedListener = listener;
    }

    public int getCurrentHour() {
        return currentHourPosition % 24;
    }

    /**
     * Records the position first, then scrolls that row to 30 dp from the top; example: hour 7
     * targets ZERO_HOURS + 7.
     */
    public void setCurrentHour(int hour) {
        currentHourPosition = ZERO_HOURS + hour;
        ((LinearLayoutManager) hourRecyclerView.getLayoutManager()).scrollToPositionWithOffset(currentHourPosition, (int) AlarmClockRecyclerViewAdapter.convertDpToPixel(30));
    }

    public int getCurrentMinute() {
        return currentMinutePosition % 60;
    }

    /**
     * Same as setCurrentHour for the minute wheel: minute 45 targets ZERO_MINUTES + 45.
     */
    public void setCurrentMinute(int minute) {
        currentMinutePosition = ZERO_MINUTES + minute;
        ((LinearLayoutManager) minuteRecyclerView.getLayoutManager()).scrollToPositionWithOffset(currentMinutePosition, (int) AlarmClockRecyclerViewAdapter.convertDpToPixel(30));
    }

    /**
     * Posted so it runs after pending layout, when the row at pos may exist. If that row is not
     * laid out it logs and gives up; otherwise it scrolls by the distance the snap helper computes
     * to centre it, skipping a zero distance.
     */
    private void snapToPosition(RecyclerView recyclerView, SnapHelper snapHelper, int pos) {
        post(new Runnable() {
            @Override
            public void run() {
                View targetView = recyclerView.getLayoutManager().findViewByPosition(pos);
                if (targetView == null) {
                    Log.e(AlarmTimePickerView.class.getSimpleName(), "Cant find target View for initial Snap");
                    return;
                }

                int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                if (snapDistance != null && (snapDistance[0] != 0 || snapDistance[1] != 0)) {
                    recyclerView.scrollBy(snapDistance[0], snapDistance[1]);
                }
            }
        });
    }

    /**
     * Takes the row the snap helper would centre and notifies only when its position changed, so
     * repeated scroll callbacks over one row report once.
     */
    private class HourOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            View finalSnapView = hourSnapHelper.findSnapView(hourRecyclerView.getLayoutManager());
            if (finalSnapView != null) {
                int position = hourRecyclerView.getLayoutManager().getPosition(finalSnapView);
                if(currentHourPosition != position) {
                    currentHourPosition = position;
                    // The listener is called without a null check, so setOnTimeChangedListener
                    // must be called before the wheels can be scrolled.
                    onTimeChangedListener.onTimeChanged(getCurrentHour(), getCurrentMinute());
                }
            }
        }
    }

    private class MinuteOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            View finalSnapView = minuteSnapHelper.findSnapView(minuteRecyclerView.getLayoutManager());
            if (finalSnapView != null) {
                int position = minuteRecyclerView.getLayoutManager().getPosition(finalSnapView);

                // Detects a wrap across the hour: moving back to a position with a higher minute,
                // as 00 to 59, means the previous hour; moving forward to a lower minute, as 59 to
                // 00, means the next hour. The hour wheel is then re-snapped to the new hour
                // position.
                if (position < currentMinutePosition && position % 60 > getCurrentMinute()) {
                    currentHourPosition--;
                    snapToPosition(hourRecyclerView, hourSnapHelper, currentHourPosition);
                } else if (position > currentMinutePosition && position % 60 < getCurrentMinute()) {
                    currentHourPosition++;
                    snapToPosition(hourRecyclerView, hourSnapHelper, currentHourPosition);
                }

                // Runs after any hour step, so getCurrentHour in the callback already reflects the
                // new hour.
                if (currentMinutePosition != position) {
                    currentMinutePosition = position;
                    onTimeChangedListener.onTimeChanged(getCurrentHour(), getCurrentMinute());
                }
            }
        }
    }
}

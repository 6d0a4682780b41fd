/*
 * Shows a list of alarms in a RecyclerView, wrapping each Alarm in an AlarmViewModel kept in list
 * order. Alarms enter through the constructor or through updateAlarm, which replaces an entry by
 * id or appends one, then redraws every row. onBindViewHolder applies the data binding and sets
 * side margins from the screen width, so the first and last rows get wide outer gaps. It also
 * forwards taps to the registered listener and grays out alarms that are off or have already rung.
 * The Context given to the constructor is used at bind time for the window service and for color
 * lookups.
 */
package com.zenvovan.vibio.alarm.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.alarm.models.Alarm;
import com.zenvovan.vibio.alarm.viewmodels.AlarmViewModel;
import com.zenvovan.vibio.bluetooth.utils.LoggingUtil;
import com.zenvovan.vibio.databinding.AlarmClockViewBinding;

import java.util.ArrayList;
import java.util.List;

public class AlarmClockRecyclerViewAdapter extends RecyclerView.Adapter<AlarmClockRecyclerViewAdapter.ViewHolder> {
    /**
     * Backing list for the adapter: adapter positions are indices into it, and ids are used to
     * find entries.
     */
    private final List<AlarmViewModel> viewModels = new ArrayList<>();
    private OnAlarmClickListener onAlarmClickListener;
    private Context context;

    /**
     * A null list gives an empty adapter. Otherwise each Alarm is wrapped once, in the given
     * order.
     */
    public AlarmClockRecyclerViewAdapter(List<Alarm> alarms, Context context) {
        this.context = context;

        if (alarms != null) {
            for (Alarm alarm : alarms) {
                viewModels.add(new AlarmViewModel(alarm));
            }
        }
    }

    /**
     * Finds the first view model with the same id and replaces it at the same index. If no id
     * matches, the alarm is appended. For example, with ids [3, 5], updating id 5 replaces index
     * 1, while id 7 is added at index 2.
     */
    public void updateAlarm(Alarm alarm) {
        boolean alarmUpdated = false;

        for (AlarmViewModel viewModel : viewModels) {
            if (viewModel.getId() == alarm.getId()) {
                AlarmViewModel newViewModel = new AlarmViewModel(alarm);
                viewModels.set(viewModels.indexOf(viewModel), newViewModel);
                alarmUpdated = true;
                break;
            }
        }

        if (!alarmUpdated) {
            viewModels.add(new AlarmViewModel(alarm));
        }

        // A full refresh is needed because an append changes which row is last, so the old last
        // row must be rebound to lose its wide right margin.
        notifyDataSetChanged();
    }

    public void setOnAlarmClickListener(OnAlarmClickListener onAlarmClickListener) {
        this.onAlarmClickListener = onAlarmClickListener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1.
     */
    public AlarmViewModel getItem(int position) {
        return viewModels.get(position);
    }

    /**
     * Returns the index of the first view model whose id matches, or -1 when none does.
     */
    public int getItemPosition(Alarm alarm) {
        for (AlarmViewModel viewModel : viewModels) {
            if (viewModel.getId() == alarm.getId()) {
                return viewModels.indexOf(viewModel);
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    @Override
    public AlarmClockRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AlarmClockRecyclerViewAdapter.ViewHolder.create(
                LayoutInflater.from(parent.getContext()), parent, R.layout.alarm_clock_view
        );
    }

    @Override
    public void onBindViewHolder(AlarmClockRecyclerViewAdapter.ViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's model.
        final AlarmViewModel viewModel = viewModels.get(position);

        holder.bindTo(viewModel);
        holder.binding.alarmProgressCircles.setAlarm(viewModel.getAlarm());

        int width;
        // The screen width in pixels drives the outer margins below.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = null;
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }

        Point size = new Point();
        display.getSize(size);
        width = size.x;

        // Rows are matched by id, not by position. With a single alarm only this first branch
        // runs, so that row gets the wide left gap and the 15dp right margin. Example at 420dpi on
        // a 1080px screen: 250dp becomes 656px, so the left margin is (1080 - 656) / 2 = 212px,
        // and 15dp rounds to 39px.
        if (viewModels.get(0).getId() == viewModel.getId()) {
            FrameLayout.LayoutParams alarmClockContainerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            alarmClockContainerParams.leftMargin = ( width - (int) convertDpToPixel(250) ) / 2;
            alarmClockContainerParams.rightMargin = (int) convertDpToPixel(15);

            holder.binding.alarmClockContainer.setLayoutParams(alarmClockContainerParams);
        } else if (viewModels.get(viewModels.size() - 1).getId() == viewModel.getId()) {
            FrameLayout.LayoutParams alarmClockContainerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            alarmClockContainerParams.rightMargin = ( width - (int) convertDpToPixel(250) ) / 2;
            alarmClockContainerParams.leftMargin = (int) convertDpToPixel(15);

            holder.binding.alarmClockContainer.setLayoutParams(alarmClockContainerParams);
        } else {
            // Middle rows get a fixed 15dp on both sides.
            FrameLayout.LayoutParams alarmClockContainerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            alarmClockContainerParams.rightMargin = (int) convertDpToPixel(15);
            alarmClockContainerParams.leftMargin = (int) convertDpToPixel(15);

            holder.binding.alarmClockContainer.setLayoutParams(alarmClockContainerParams);
        }

        // The listener is set again on every bind so a recycled view reports its current alarm.
        // onAlarmClickListener is read at tap time, so a listener set after binding still receives
        // taps.
        holder.binding.alarmClockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAlarmClickListener != null) {
                    onAlarmClickListener.onAlarmClicked(viewModel.getAlarm());
                }
            }
        });

        updateCircleColors(viewModel.getAlarm(), holder);
    }

    /**
     * A row is gray when the alarm is null or disabled. It is also gray when the alarm does not
     * repeat, its ringTime is non-zero and that time is at or before now. The comparison uses
     * whole seconds, so 12,999 ms against a now of 12,000 ms counts as past. A ringTime of 0 never
     * counts as past.
     */
    private void updateCircleColors(Alarm alarm, ViewHolder holder) {
        if (alarm == null || !alarm.isEnabled()) {
            setCircleGray(holder);
        } else if (!alarm.isRepeats() && (alarm.getRingTime()/1000) <= (LoggingUtil.getTimeNow()/1000) &&
                alarm.getRingTime() != 0) {
            setCircleGray(holder);
        } else {
            setCircleBlack(holder);
        }
    }

    /**
     * The date text stays light grey even for an active alarm; only the other fields turn black.
     */
    private void setCircleBlack(ViewHolder holder) {
        holder.binding.alarmClockHour.setTextColor(context.getResources().getColor(R.color.color_black, null));
        holder.binding.alarmClockMinute.setTextColor(context.getResources().getColor(R.color.color_black, null));
        holder.binding.alarmClockSymbol.setTextColor(context.getResources().getColor(R.color.color_black, null));
        holder.binding.alarmClockDate.setTextColor(context.getResources().getColor(R.color.color_light_grey2, null));
        holder.binding.alarmClockLabel.setTextColor(context.getResources().getColor(R.color.color_black, null));
    }

    private void setCircleGray(ViewHolder holder) {
        holder.binding.alarmClockHour.setTextColor(context.getResources().getColor(R.color.color_light_grey2, null));
        holder.binding.alarmClockMinute.setTextColor(context.getResources().getColor(R.color.color_light_grey2, null));
        holder.binding.alarmClockSymbol.setTextColor(context.getResources().getColor(R.color.color_light_grey2, null));
        holder.binding.alarmClockDate.setTextColor(context.getResources().getColor(R.color.color_light_grey2, null));
        holder.binding.alarmClockLabel.setTextColor(context.getResources().getColor(R.color.color_light_grey2, null));
    }

    /**
     * Converts with the system display metrics rather than the adapter's context: px = dp ×
     * densityDpi / 160, rounded to a whole pixel but returned as a float. For example, 15dp at
     * 480dpi gives 45.
     */
    public static float convertDpToPixel(float dp){
        Resources resources = Resources.getSystem();
        float px = dp * ((float)resources.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the named child views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private AlarmClockViewBinding binding;

        static ViewHolder create(LayoutInflater inflater, ViewGroup parent, int layoutId) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            AlarmClockViewBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            return new ViewHolder(binding);
        }

        ViewHolder(AlarmClockViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindTo(Object item) {
            // 14 is the generated binding id of the layout's view model variable
            binding.setVariable(14, item);
            // Applies the binding right away so the row shows the new model before it is laid out,
            // rather than after a frame.
            binding.executePendingBindings();
        }
    }
}

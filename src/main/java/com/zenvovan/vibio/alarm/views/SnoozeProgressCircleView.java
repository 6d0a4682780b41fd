/*
 * A compound view that inflates a layout holding a circular progress bar. It styles the bar's
 * colours and width from resources, then forwards the snooze value and its maximum to that bar.
 */
package com.zenvovan.vibio.alarm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.databinding.SnoozeProgressViewBinding;

public class SnoozeProgressCircleView extends FrameLayout {


    private SnoozeProgressViewBinding binding;

    public SnoozeProgressCircleView(Context context) {
        super(context);
        init();
    }

    public SnoozeProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public SnoozeProgressCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout. Every
        // constructor runs this, so binding is set before either setter can be called.
        binding = SnoozeProgressViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.snoozeMinutesCircle.setBarBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_light_grey2));
        binding.snoozeMinutesCircle.setBarColor(ContextCompat.getColor(getContext(), R.color.color_read_new));
        binding.snoozeMinutesCircle.setBarWidth(getContext().getResources().getDimensionPixelSize(R.dimen.alarm_progress_inner_circle_width));
    }

    /**
     * Forwards the value unchanged; nothing here clamps it against the maximum.
     */
    public void setSnooze(int minutes) {
        binding.snoozeMinutesCircle.setValue(minutes);
    }

    public void setMaxSnoozeValue(int value) {
        binding.snoozeMinutesCircle.setMaxValue(value);
    }
}

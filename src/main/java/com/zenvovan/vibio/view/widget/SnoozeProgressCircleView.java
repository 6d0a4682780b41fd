/*
 * Wraps a circular progress bar from its layout, styles it once at construction, and passes the
 * snooze value and maximum through to it.
 */
package com.zenvovan.vibio.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.databinding.SnoozeProgressViewBinding;

public class SnoozeProgressCircleView extends FrameLayout {

    private SnoozeProgressViewBinding binding;

    public SnoozeProgressCircleView(Context context) {
        super(context);
        init();
    }

    public SnoozeProgressCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SnoozeProgressCircleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here; attaching to this FrameLayout makes the inflated layout its
     * child, and the bar width resource is converted to pixels.
     */
    private void init() {
        binding = SnoozeProgressViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.snoozeMinutesCircle.setBarBackgroundColor(ContextCompat.getColor(getContext(), R.color.clock_c5c9cf_38383c));
        binding.snoozeMinutesCircle.setBarColor(ContextCompat.getColor(getContext(), R.color.app_red));
        int barWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dp_11);
        binding.snoozeMinutesCircle.setBarWidth(barWidth);
    }

    /**
     * The value is passed on unchecked, so it is read against whatever maximum the bar holds.
     */
    public void setSnooze(int value) {
        binding.snoozeMinutesCircle.setValue(value);
    }

    public void setMaxSnoozeValue(int maxValue) {
        binding.snoozeMinutesCircle.setMaxValue(maxValue);
    }

    public int getMaxSnoozeValue() {
        return binding.snoozeMinutesCircle.getMaxValue();
    }
}

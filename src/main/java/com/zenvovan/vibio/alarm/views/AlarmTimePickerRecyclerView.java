/*
 * RecyclerView for the time picker wheels that slows down vertical flings.
 */
package com.zenvovan.vibio.alarm.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class AlarmTimePickerRecyclerView extends RecyclerView {
    /**
     * Factor applied to the vertical fling velocity only.
     */
    private static final double FLINGER_SPEED_MULTIPLIER = 0.4;

    public AlarmTimePickerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AlarmTimePickerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlarmTimePickerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The compound assignment scales then truncates to int: 5000 px/s becomes 2000, 1234
        // becomes 493. Horizontal velocity passes through unchanged.
        velocityY *= FLINGER_SPEED_MULTIPLIER;
        return super.fling(velocityX, velocityY);
    }
}

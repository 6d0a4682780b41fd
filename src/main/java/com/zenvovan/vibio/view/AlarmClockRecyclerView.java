/*
 * A LinearLayout subclass that holds fields for an alarm list, an indicator row, an adapter and a
 * click listener, plus a scroll listener kept in a static field. Each constructor calls init
 * before returning. setLayoutManager gives the inner RecyclerView a horizontal LinearLayoutManager
 * whose horizontal scrolling follows the flag passed in.
 */
package com.zenvovan.vibio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AlarmClockRecyclerView extends LinearLayout {

    public interface ScrollerListener {

        void onScroll();
    }

    /**
     * Because this field is static, one listener is shared by every instance, and setCallback on
     * any one view replaces it for all of them.
     */
    public static ScrollerListener callback;
    private LinearLayout alarmIndicator;
    private RecyclerView alarmRecyclerView;

    private AlarmClockRecyclerViewAdapter adapter;
    private OnAlarmClickListener onAlarmClickListener;

    private final List<ImageView> indicators = new ArrayList<>();

    public AlarmClockRecyclerView(final Context context) {
        super(context);
        init();
    }

    public AlarmClockRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlarmClockRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setCallback(ScrollerListener listener){
        callback=listener;
    }

    private void init() {

    }

    public AlarmClockRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(boolean canScroll) {
        alarmRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The anonymous manager captures canScroll when this method is called, so changing whether
        // it scrolls takes another call.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return canScroll;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // This replaces the vertical manager set just above, so only the horizontal one stays in
        // effect.
        alarmRecyclerView.setLayoutManager(manager);

    }
}

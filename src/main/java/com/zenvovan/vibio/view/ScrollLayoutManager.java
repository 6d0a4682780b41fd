/*
 * A horizontal LinearLayoutManager whose horizontal scrolling can be switched off through
 * setCanScroll; the flag starts as true.
 */
package com.zenvovan.vibio.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLayoutManager extends LinearLayoutManager {
    private boolean canScroll = true;

    /**
     * Creates a horizontal LinearLayoutManager
     *
     * @param context
     */
    public ScrollLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Because the flag is ANDed with the base check, setting it to true only restores the
        // default behavior and never forces scrolling.
        return canScroll && super.canScrollHorizontally();
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}

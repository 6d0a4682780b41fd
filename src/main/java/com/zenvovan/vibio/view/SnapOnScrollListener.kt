/*
 * Whenever a RecyclerView stops scrolling, this reports the adapter position its SnapHelper
 * settled on, calling onPositionSelected only when that position differs from the last one
 * reported.
 */
package com.zenvovan.vibio.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

abstract class SnapOnScrollListener(var snapHelper: SnapHelper) : RecyclerView.OnScrollListener() {
    /**
     * Starting at -1 means the first settled snap always fires the callback.
     */
    private var currentPosition = -1

    abstract fun onPositionSelected(position: Int)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val snapPosition: Int
            val layoutManager = recyclerView.layoutManager
            // If there is no snap view, it returns and keeps the last position.
            val snapView = snapHelper.findSnapView(layoutManager) ?: return
            snapPosition = layoutManager?.getPosition(snapView) ?: 0
            // A scroll that settles back on the same item does not report it again.
            if (currentPosition != snapPosition) {
                currentPosition = snapPosition
                onPositionSelected(snapPosition)
            }
        }
    }
}

/*
 * A Button whose performClick reports the click as handled and does nothing else.
 */
package com.zenvovan.vibio.alarm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SwipeButton extends Button
{
    public SwipeButton(Context context) {
        super(context);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true without calling super, so click listeners are not run through this path.
     */
    @Override
    public boolean performClick() {
        return true;
    }
}

/*
 * Binding for a layout of two circle progress views, one for minutes and one for hours, inside a
 * FrameLayout root. No variables are bound, so the binding only maps the views and keeps a single
 * invalidate-all flag that executeBindings clears.
 */
package com.zenvovan.vibio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvovan.vibio.R;

public class AlarmProgressCirclesBindingImpl extends AlarmProgressCirclesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The minutes circle takes slot 1 and the hour circle slot 2. Slot 0 is the root.
        sViewsWithIds.put(R.id.alarm_minutes_circle, 1);
        sViewsWithIds.put(R.id.alarm_hour_circle, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AlarmProgressCirclesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two circles.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AlarmProgressCirclesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes the hour circle before the minutes circle, so slot 2 is
        // passed ahead of slot 1.
        super(bindingComponent, root, 0
            , (com.zenvovan.vibio.alarm.views.CircleProgressView) bindings[2]
            , (com.zenvovan.vibio.alarm.views.CircleProgressView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind. This binding writes nothing to the circles.
            mDirtyFlags = 0;
        }
    }
}

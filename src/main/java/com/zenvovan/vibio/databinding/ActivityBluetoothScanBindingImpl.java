/*
 * Concrete binding for the Bluetooth scan layout, which has views but no bound variables or
 * expressions. The constructor maps the layout's views into an array, hands them to the parent in
 * field order and marks the binding dirty. executeBindings then only clears that mark, because
 * there is nothing to write to the views.
 */
package com.zenvovan.vibio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvovan.vibio.R;

public class ActivityBluetoothScanBindingImpl extends ActivityBluetoothScanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, which has no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_text, 1);
        sViewsWithIds.put(R.id.connect_button, 2);
        sViewsWithIds.put(R.id.vibrate_button, 3);
        sViewsWithIds.put(R.id.time_button, 4);
        sViewsWithIds.put(R.id.delete_button, 5);
        sViewsWithIds.put(R.id.alarm_button, 6);
        sViewsWithIds.put(R.id.subscribe_to_changes_button, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits start set, and the constructor's invalidateAll then replaces them with 0x1, the
     * only flag this binding uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBluetoothScanBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBluetoothScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The slots are reordered to match the parent constructor's
        // parameters, so slot 6 (alarm_button) comes first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidation.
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
            // Clearing the flags is the whole rebind, since no view values depend on data.
            mDirtyFlags = 0;
        }
    }
}

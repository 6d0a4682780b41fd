/*
 * Concrete binding for the setup screen layout: back and forward arrow images, a title, a view
 * flipper, a red bar with its button and text, and two progress bars. Like the other plain
 * bindings, it maps the views once in the constructor and tracks a single invalidate-all flag,
 * because the layout binds no variables. Executing the bindings only clears that flag.
 */
package com.zenvovan.vibio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvovan.vibio.R;

public class ActivitySetupBindingImpl extends ActivitySetupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 index the array built by mapBindings. The root layout takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setup_button_arrow_back, 1);
        sViewsWithIds.put(R.id.setup_title, 2);
        sViewsWithIds.put(R.id.setup_view_flipper, 3);
        sViewsWithIds.put(R.id.setup_framelayout_red_bar, 4);
        sViewsWithIds.put(R.id.setup_button_red_bar, 5);
        sViewsWithIds.put(R.id.setup_button_red_bar_text, 6);
        sViewsWithIds.put(R.id.setup_button_arrow_forward, 7);
        sViewsWithIds.put(R.id.setup_progress_bar_right, 8);
        sViewsWithIds.put(R.id.setup_spinning_progress_bar, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySetupBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine identified views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the widget type the parent expects. A layout whose view types
        // differ would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ViewFlipper) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit. It keeps hasPendingBindings true until
                // executeBindings runs.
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
            // There is nothing to apply, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Keeps a repeat-item row in step with its AlarmRepeatItemViewModel: the check box follows the
 * model's checked state and the text view shows its display interval. Setting a model or receiving
 * a property event only records a dirty bit under a lock and asks for a rebind. executeBindings
 * later takes and clears those bits and pushes just the affected values into the views. The bits
 * are 0x1 for a new model or an all-properties change, 0x2 for checked, 0x4 for displayInterval
 * and 0x8 for invalidateAll.
 */
package com.zenvovan.vibio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlarmRepeatItemViewBindingImpl extends AlarmRepeatItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set so that hasPendingBindings is true from the outset; the
     * constructor then narrows it to the invalidate-all bit.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public AlarmRepeatItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views from the layout: index 0 is the root LinearLayout, 1 the check box and
        // 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AlarmRepeatItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, slot 0, is reserved for the view model.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            );
        this.alarmRepeatCheckbox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so the views are filled even before a model is set; with no
        // model, the check box gets false and the text gets null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14: viewModel variable id
        if (14 == variableId) {
            setViewModel((com.zenvovan.vibio.alarm.viewmodels.AlarmRepeatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvovan.vibio.alarm.viewmodels.AlarmRepeatItemViewModel ViewModel) {
        // Moves the property listener in slot 0 onto the new model, so events from an earlier
        // model no longer reach this binding.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zenvovan.vibio.alarm.viewmodels.AlarmRepeatItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A true result marks the change as relevant and leads to a rebind; any other field id returns
     * false and is ignored.
     */
    private boolean onChangeViewModel(com.zenvovan.vibio.alarm.viewmodels.AlarmRepeatItemViewModel ViewModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 3: checked
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 4: displayInterval
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are read and cleared under the lock, so a change that arrives during this pass
            // sets fresh bits and is handled by the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean viewModelChecked = false;
        java.lang.String viewModelDisplayInterval = null;
        com.zenvovan.vibio.alarm.viewmodels.AlarmRepeatItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb combines invalidate-all, checked and new model. For example, a checked event
            // alone leaves dirtyFlags at 0x2. Then 0x2 & 0xb is nonzero, so the check box is
            // refreshed, while 0x2 & 0xd is zero, so the text keeps its value.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.isChecked();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayInterval
                        viewModelDisplayInterval = viewModel.getDisplayInterval();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alarmRepeatCheckbox, viewModelChecked);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDisplayInterval);
        }
    }
}

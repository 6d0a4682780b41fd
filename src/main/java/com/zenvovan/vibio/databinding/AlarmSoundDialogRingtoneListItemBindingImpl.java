/*
 * Binds a ringtone row to an AlarmSoundItemViewModel: the check box shows the model's checked
 * state and the text view shows its alarm sound title. Model replacement and property events
 * record dirty bits under a lock and request a rebind. executeBindings then snapshots and clears
 * those bits and updates only the views whose bits are set. The bits are 0x1 for a new model or
 * any-property change, 0x2 for checked, 0x4 for alarmSoundTitle and 0x8 for invalidateAll.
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

public class AlarmSoundDialogRingtoneListItemBindingImpl extends AlarmSoundDialogRingtoneListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits are set initially, so the binding reports pending work until its first pass;
     * invalidateAll in the constructor replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public AlarmSoundDialogRingtoneListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: 0 the root LinearLayout, 1 the check box, 2 the title text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AlarmSoundDialogRingtoneListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            );
        this.alarmSoundDialogRingtoneCheckbox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a full first bind; without a model, the check box is unchecked and the title is
        // set to null.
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
            setViewModel((com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel ViewModel) {
        // Re-points the slot-0 listener at the new model, dropping the listener on any previous
        // one; a null model simply leaves the slot unobserved.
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
                return onChangeViewModel((com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true signals that the property touches this row and a rebind is needed; unmatched
     * field ids return false.
     */
    private boolean onChangeViewModel(com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel ViewModel, int fieldId) {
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
        // 2: alarmSoundTitle
        else if (fieldId == 2) {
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
            // Swapping the flags out under the lock means events raised while the views are being
            // updated are kept for a later pass.
            mDirtyFlags = 0;
        }
        boolean viewModelChecked = false;
        java.lang.String viewModelAlarmSoundTitle = null;
        com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel viewModel = mViewModel;

        // 0xf skips every read when no known bit is set.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.isChecked();
                    }
            }
            // 0xd is invalidate-all, title or new model. A title event sets 0x4: 0x4 & 0xd is
            // nonzero, so the title is re-read and set, while 0x4 & 0xb is zero, so the check box
            // is left alone. A new model (0x1) matches both masks and refreshes both views.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alarmSoundTitle
                        viewModelAlarmSoundTitle = viewModel.getAlarmSoundTitle();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alarmSoundDialogRingtoneCheckbox, viewModelChecked);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelAlarmSoundTitle);
        }
    }
}

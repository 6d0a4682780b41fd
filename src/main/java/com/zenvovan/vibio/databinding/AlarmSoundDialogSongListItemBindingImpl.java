/*
 * Keeps a song row in step with an AlarmSoundItemViewModel: the check box follows checked, the
 * title view shows alarmSoundTitle and a second text view shows alarmSoundArtist. Setting a model
 * or receiving a property event only sets a dirty bit under a lock and requests a rebind.
 * executeBindings then takes the bits and touches just the matching views. The bits are 0x1 for a
 * new model or any-property change, 0x2 for checked, 0x4 for title, 0x8 for artist and 0x10 for
 * invalidateAll.
 */
package com.zenvovan.vibio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlarmSoundDialogSongListItemBindingImpl extends AlarmSoundDialogSongListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits start set, so work is pending from construction; invalidateAll then narrows this to
     * 0x10.
     */
    private long mDirtyFlags = -1L;
    /**
     * Artist text view; unlike the other three views, it is held only here and not exposed
     * publicly.
     */
    @NonNull
    private final TextView mboundView3;

    public AlarmSoundDialogSongListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: 0 the RelativeLayout root, 1 the check box, 2 the title and 3 the
        // artist text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AlarmSoundDialogSongListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.alarmSongDialogSongItemTitle.setTag(null);
        this.alarmSoundDialogSongCheckbox.setTag(null);
        this.alarmSoundDialogSongItemContainer.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs a full first bind; with no model, the check box is unchecked and both texts are set
        // to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Moves the slot-0 property listener from any previous model to this one, so only the
        // current model's events are seen.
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
     * Note that the field ids and bits run in opposite order here: title id 2 sets 0x4 and artist
     * id 1 sets 0x8. A true result requests a rebind, and unknown ids return false.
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
        // 1: alarmSoundArtist
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Snapshot and clear under the lock; events fired while the views update set new bits
            // for a following pass.
            mDirtyFlags = 0;
        }
        boolean viewModelChecked = false;
        java.lang.String viewModelAlarmSoundTitle = null;
        java.lang.String viewModelAlarmSoundArtist = null;
        com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel viewModel = mViewModel;

        // 0x1f covers all five bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.isChecked();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alarmSoundTitle
                        viewModelAlarmSoundTitle = viewModel.getAlarmSoundTitle();
                    }
            }
            // 0x19 is invalidate-all, artist or new model. An artist event alone gives dirtyFlags
            // 0x8: 0x8 & 0x19 is nonzero, so the artist text updates, but 0x8 & 0x13 and 0x8 &
            // 0x15 are zero, so the check box and title keep their values.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alarmSoundArtist
                        viewModelAlarmSoundArtist = viewModel.getAlarmSoundArtist();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alarmSongDialogSongItemTitle, viewModelAlarmSoundTitle);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alarmSoundDialogSongCheckbox, viewModelChecked);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelAlarmSoundArtist);
        }
    }
}

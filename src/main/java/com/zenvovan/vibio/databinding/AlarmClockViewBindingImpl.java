/*
 * Keeps four alarm texts (hour, minute, label and repeat interval) in step with an observable
 * AlarmViewModel. Setting the model registers it as observed field 0, and each later property
 * change sets one bit in mDirtyFlags. A scheduled executeBindings then reads only the properties
 * whose bit is set, or all of them when the model or invalidate-all bit is set, and writes them to
 * the matching TextViews. The flags are read and cleared under the object's lock, so changes that
 * arrive during a rebind are kept for the next one.
 */
package com.zenvovan.vibio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvovan.vibio.R;

public class AlarmClockViewBindingImpl extends AlarmClockViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without binding expressions are listed here. Slots 0 to 4 hold the container
        // and the four bound text views, which are located without this table.
        sViewsWithIds.put(R.id.alarm_clock_view, 5);
        sViewsWithIds.put(R.id.alarm_clock_time_view, 6);
        sViewsWithIds.put(R.id.alarm_clock_symbol, 7);
        sViewsWithIds.put(R.id.alarm_progress_circles, 8);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AlarmClockViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AlarmClockViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the view model, matching the updateRegistration(0, ...) call
        // in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (com.zenvovan.vibio.alarm.views.AlarmProgressCircleView) bindings[8]
            );
        // Clears the tags on the container and the four text views the binding writes to, now that
        // they are mapped.
        this.alarmClockContainer.setTag(null);
        this.alarmClockDate.setTag(null);
        this.alarmClockHour.setTag(null);
        this.alarmClockLabel.setTag(null);
        this.alarmClockMinute.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 means invalidate all. Every property mask includes it, so all four
                // texts are refreshed.
                mDirtyFlags = 0x20L;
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
        // 14: viewModel variable id
        if (14 == variableId) {
            setViewModel((com.zenvovan.vibio.alarm.viewmodels.AlarmViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenvovan.vibio.alarm.viewmodels.AlarmViewModel ViewModel) {
        // Observes the new model in local field 0 in place of any earlier one, so its property
        // changes reach onFieldChange with id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 means the model object itself changed, which forces every property to be
            // read again.
            mDirtyFlags |= 0x1L;
        }
        // 14 is the viewModel variable id, the same one setVariable checks.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, so any other local field id falls through and
                // returns false.
                return onChangeViewModel((com.zenvovan.vibio.alarm.viewmodels.AlarmViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A true result means the change was recorded and a rebind is needed. A property id outside
     * the five listed marks nothing and returns false.
     */
    private boolean onChangeViewModel(com.zenvovan.vibio.alarm.viewmodels.AlarmViewModel ViewModel, int fieldId) {
        // field ids: 0 all, 5 hour, 7 minute, 6 label, 9 repeatIntervalString
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    // Each property has its own bit: hour 0x2, minute 0x4, label 0x8 and repeat
                    // interval 0x10.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, and the rest of the method works on
            // the copy. Changes during the rest of the method set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHour = null;
        java.lang.String viewModelMinute = null;
        java.lang.String viewModelLabel = null;
        java.lang.String viewModelRepeatIntervalString = null;
        com.zenvovan.vibio.alarm.viewmodels.AlarmViewModel viewModel = mViewModel;

        // 0x3f covers all six bits, so any dirty state enters the read block.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Each mask is the property's own bit plus 0x1 and 0x20. A minute change sets 0x4,
                // which matches 0x25 but not 0x23, so only the minute is read. With a null model
                // all four strings stay null.
                if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                    // read viewModel.hour
                    viewModelHour = viewModel.getHour();
                }
                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    // read viewModel.minute
                    viewModelMinute = viewModel.getMinute();
                }
                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
                if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                    // read viewModel.repeatIntervalString
                    viewModelRepeatIntervalString = viewModel.getRepeatIntervalString();
                }
        }
        // The writes use the same masks as the reads, so a text is set only when its value was
        // just read, or is null because the model is null.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alarmClockDate, viewModelRepeatIntervalString);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alarmClockHour, viewModelHour);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alarmClockLabel, viewModelLabel);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alarmClockMinute, viewModelMinute);
        }
    }
}

/*
 * Inflates the ringtone list item layout into this LinearLayout and keeps its data binding, so a
 * list can bind one item view model and reach the row's checkbox. In the layout preview the layout
 * is inflated without binding, so binding stays null there and setViewModel and getBinding only
 * work at runtime.
 */
package com.zenvovan.vibio.alarm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel;
import com.zenvovan.vibio.databinding.AlarmSoundDialogRingtoneListItemBinding;

public class AlarmSoundRingtoneItemView extends LinearLayout {
    private AlarmSoundDialogRingtoneListItemBinding binding;

    public AlarmSoundRingtoneItemView(Context context) {
        super(context);
        init();
    }

    public AlarmSoundRingtoneItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlarmSoundRingtoneItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (isInEditMode()) { // Workaround for Render exception in Layout Preview
            inflater.inflate(R.layout.alarm_sound_dialog_ringtone_list_item, this, true);
        } else {
            // Passing true attaches the inflated row to this view, so no separate addView is
            // needed.
            binding = DataBindingUtil.inflate(inflater, R.layout.alarm_sound_dialog_ringtone_list_item, this, true);
        }
    }

    public void setViewModel(AlarmSoundItemViewModel model) {
        // Only valid after a constructor has inflated the binding outside edit mode.
        binding.setViewModel(model);
    }

    public AlarmSoundDialogRingtoneListItemBinding getBinding() {
        return binding;
    }
}

/*
 * Inflates the song list item layout into this RelativeLayout and keeps its data binding, through
 * which a list binds an item view model and reaches the row's container for taps. Under the layout
 * preview the layout is inflated without binding, leaving binding null, so setViewModel and
 * getBinding only work at runtime.
 */
package com.zenvovan.vibio.alarm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel;
import com.zenvovan.vibio.databinding.AlarmSoundDialogSongListItemBinding;

public class AlarmSoundSongItemView extends RelativeLayout {
    private AlarmSoundDialogSongListItemBinding binding;

    public AlarmSoundSongItemView(Context context) {
        super(context);
        init();
    }

    public AlarmSoundSongItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlarmSoundSongItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (isInEditMode()) { // Workaround for Render exception in Layout Preview
            inflater.inflate(R.layout.alarm_sound_dialog_song_list_item, this, true);
        } else {
            // Passing true attaches the inflated row to this view, so no separate addView is
            // needed.
            binding = DataBindingUtil.inflate(inflater, R.layout.alarm_sound_dialog_song_list_item, this, true);
        }
    }

    public void setViewModel(AlarmSoundItemViewModel model) {
        // Only valid after a constructor has inflated the binding outside edit mode.
        binding.setViewModel(model);
    }

    public AlarmSoundDialogSongListItemBinding getBinding() {
        return binding;
    }
}

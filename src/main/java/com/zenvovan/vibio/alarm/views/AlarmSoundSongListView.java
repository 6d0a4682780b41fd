/*
 * Song variant of the ringtone list: it reuses the parent's selection state, paired list and
 * updateSelectionStates, but builds song rows and reacts to taps on the whole row container
 * instead of a checkbox. Unlike the ringtone list, it falls back to the first song as the
 * selection.
 */
package com.zenvovan.vibio.alarm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenvovan.vibio.alarm.utils.MediaPlayerUtil;
import com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel;

import java.util.List;

public class AlarmSoundSongListView extends AlarmSoundRingtoneListView {

    public AlarmSoundSongListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts at the first song before any list is set; setAlarmSounds recomputes it.
        this.selectedPosition = 0;
    }

    public void setAlarmSounds(List<AlarmSoundItemViewModel> alarmSoundViewModels) {
        removeAllViews();
        this.viewModels = alarmSoundViewModels;
        // Defaults to the first song unless a checked model is found below, unlike the ringtone
        // list which starts with none; an empty list has no first song.
        this.selectedPosition = viewModels.isEmpty() ? SELECTED_POSITION_NONE : 0;

        for (final AlarmSoundItemViewModel viewModel : viewModels) {
            AlarmSoundSongItemView alarmSongItemView = new AlarmSoundSongItemView(getContext());
            alarmSongItemView.setViewModel(viewModel);
            addView(alarmSongItemView);

            if(viewModel.isChecked())
                this.selectedPosition = viewModels.indexOf(viewModel);

            // Same flow as the ringtone list: select here, update the paired list, then restart
            // playback with this song; otherList must already be set.
            alarmSongItemView.getBinding().alarmSoundDialogSongItemContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelectionStates(viewModel);
                    otherList.updateSelectionStates(viewModel);

                    MediaPlayerUtil.stopAlarmSound();
                    MediaPlayerUtil.playAlarmSound(getContext(), viewModel);
                }
            });
        }
    }

    /**
     * Number of songs currently held, including zero before any list is set.
     */
    public int size() {
        return viewModels.size();
    }
}

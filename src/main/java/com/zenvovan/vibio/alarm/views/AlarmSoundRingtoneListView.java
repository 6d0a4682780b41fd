/*
 * Shows a vertical list of ringtone rows, one per view model, and tracks which one is checked.
 * setAlarmSounds builds the rows and records the checked position. Tapping a row's checkbox
 * selects it here and in the paired list set through setOtherList, then stops playback and plays
 * that sound through MediaPlayerUtil. Both lists implement updateSelectionStates, which is how a
 * choice in one clears the check in the other.
 */
package com.zenvovan.vibio.alarm.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvovan.vibio.alarm.utils.MediaPlayerUtil;
import com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class AlarmSoundRingtoneListView extends LinearLayout implements AlarmSoundListView {
    /**
     * Marks that no row is selected; getSelectedAlarmSound returns null for it.
     */
    protected static final int SELECTED_POSITION_NONE = -1;

    protected List<AlarmSoundItemViewModel> viewModels = new ArrayList<>();
    protected MediaPlayer mediaPlayer;
    protected AlarmSoundListView otherList;

    /**
     * Index into viewModels of the checked row; updateSelectionStates unchecks the model at the
     * old index and checks the one at the new index.
     */
    protected int selectedPosition = SELECTED_POSITION_NONE;

    public AlarmSoundRingtoneListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Must be set before any row is tapped, since the click listener calls otherList without a
     * null check.
     */
    public void setOtherList(AlarmSoundListView otherList) {
        this.otherList = otherList;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public AlarmSoundItemViewModel getSelectedAlarmSound() {
        if (selectedPosition == SELECTED_POSITION_NONE) {
            return null;
        }
        return viewModels.get(selectedPosition);
    }


    /**
     * The given list is kept by reference, not copied. Selection resets to none, then each model
     * that reports checked moves it; when several are checked the last one wins, and indexOf
     * resolves it to the first equal model.
     */
    public void setAlarmSounds(List<AlarmSoundItemViewModel> alarmSoundViewModels) {
        removeAllViews();
        this.viewModels = alarmSoundViewModels;
        this.selectedPosition = SELECTED_POSITION_NONE;

        for (final AlarmSoundItemViewModel viewModel : viewModels) {
            AlarmSoundRingtoneItemView alarmSoundItemView = new AlarmSoundRingtoneItemView(getContext());
            alarmSoundItemView.setViewModel(viewModel);
            addView(alarmSoundItemView);

            if(viewModel.isChecked())
                this.selectedPosition = viewModels.indexOf(viewModel);

            // The listener captures viewModel, so each checkbox selects its own model; both lists
            // are updated before playback is stopped and restarted with the new sound.
            alarmSoundItemView.getBinding().alarmSoundDialogRingtoneCheckbox.setOnClickListener(new OnClickListener() {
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
     * Finds the first row whose sound URI matches the given model's, ignoring case, and moves the
     * check there. If no row matches, as when the choice came from the other list, the current
     * check is cleared. Example: row 2 selected and a match at row 4 unchecks row 2 and checks row
     * 4.
     */
    @Override
    public void updateSelectionStates(AlarmSoundItemViewModel selectedViewModel) {
        int newSelectedPosition = SELECTED_POSITION_NONE;
        for (int i = 0; i < viewModels.size(); i++) {
            if (viewModels.get(i).getAlarmSoundUri().equalsIgnoreCase(selectedViewModel.getAlarmSoundUri())) {
                newSelectedPosition = i;
                break;
            }
        }

        if (selectedPosition == SELECTED_POSITION_NONE && newSelectedPosition == SELECTED_POSITION_NONE) {
            return;
        } else if (newSelectedPosition == SELECTED_POSITION_NONE) {
            if (viewModels.size() > 0) {
                viewModels.get(selectedPosition).setChecked(false);
                selectedPosition = SELECTED_POSITION_NONE;
            }
            return;
        } else if (newSelectedPosition == selectedPosition) {
            // Choosing the already selected row only sets its check again.
            viewModels.get(newSelectedPosition).setChecked(true);
            return;
        }

        if (selectedPosition != SELECTED_POSITION_NONE) {
            viewModels.get(selectedPosition).setChecked(false);
        }

        viewModels.get(newSelectedPosition).setChecked(true);
        selectedPosition = newSelectedPosition;
    }
}

/*
 * Shows a vertical list of three wake-up vibration power rows and moves a single checked mark
 * between them. init creates one view model and one row view per power and hooks each row's radio
 * button to updateSelectionStates. updateSelectionStates uses selectedPosition to uncheck the
 * previous row and check the new one. getSelectedVibrationPower reads the choice back from the
 * models' flags.
 */
package com.zenvovan.vibio.menu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zenvovan.vibio.menu.viewmodels.VibrationPowerItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class WakeupVibrationListView extends LinearLayout {

    private List<VibrationPowerItemViewModel> viewModels = new ArrayList<>();
    /**
     * Index of the selected row; it starts at 1, the power 2 entry, even though no model is
     * constructed as checked.
     */
    private int selectedPosition = 1;

    public WakeupVibrationListView(Context context) {
        super(context);
        init();
    }

    public WakeupVibrationListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WakeupVibrationListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setDefaultVibrationPowerList();
    }

    public void setDefaultVibrationPowerList(){
        selectedPosition = 1;
        // Powers 1, 2 and 3 are created, all with false.
        final VibrationPowerItemViewModel viewModel1 = new VibrationPowerItemViewModel(1, false);
        final VibrationPowerItemViewModel viewModel2 = new VibrationPowerItemViewModel(2, false);
        final VibrationPowerItemViewModel viewModel3 = new VibrationPowerItemViewModel(3, false);

        viewModels.add(viewModel1);
        viewModels.add(viewModel2);
        viewModels.add(viewModel3);

        for (final VibrationPowerItemViewModel viewModel : viewModels) {
            final WakeupVibrationItemView itemView = new WakeupVibrationItemView(getContext());
            itemView.setViewModel(viewModel);
            addView(itemView);
            // Moves selectedPosition only when a model reports checked; otherwise it stays at 1.
            if(viewModel.isVibrationPowerChecked()) selectedPosition = viewModels.indexOf(viewModel);

            itemView.getBinding().wakeupVibrationRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelectionStates(viewModel.getVibrationPower());
                }
            });
        }
    }

    /**
     * Returns the power of the first model that reports checked, or null when none does.
     */
    public Integer getSelectedVibrationPower(){
        for (VibrationPowerItemViewModel viewModel : viewModels) {
            if(viewModel.isVibrationPowerChecked()) return viewModel.getVibrationPower();
        }

        return null;
    }

    public void updateSelectionStates(int vibrationPower){

        // Defaults to 0, so a power that is not in the list selects the power 1 row.
        int newSelectedPosition = 0;
        for (int i = 0; i < viewModels.size(); i++) {
            if(viewModels.get(i).getVibrationPower() == vibrationPower){
                newSelectedPosition = i;
                break;
            }
        }

        // Example: with selectedPosition 1, passing 2 matches position 1 and only sets it checked;
        // passing 3 finds position 2, clears position 1, checks position 2 and stores 2.
        if(newSelectedPosition == selectedPosition){
            viewModels.get(newSelectedPosition).setVibrationPowerChecked(true);
            return;
        }

        viewModels.get(selectedPosition).setVibrationPowerChecked(false);
        viewModels.get(newSelectedPosition).setVibrationPowerChecked(true);

        selectedPosition = newSelectedPosition;
    }
}

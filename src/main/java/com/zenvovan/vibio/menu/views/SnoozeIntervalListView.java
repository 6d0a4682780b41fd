/*
 * Shows a vertical list of snooze interval rows and moves a single checked mark between them. init
 * builds five view models and one row view per model, then wires each row's radio button to
 * updateSelectionStates. updateSelectionStates uses selectedPosition, the shared index of the
 * checked row, to uncheck the old model and check the new one. getSelectedSnoozeInterval reads the
 * choice back from the models' flags.
 */
package com.zenvovan.vibio.menu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zenvovan.vibio.menu.viewmodels.SnoozeIntervalItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class SnoozeIntervalListView extends LinearLayout {

    private List<SnoozeIntervalItemViewModel> viewModels = new ArrayList<>();
    /**
     * Index into viewModels of the checked row; it starts at 1, the 8 entry built in
     * setDefaultSnoozeInterval.
     */
    private int selectedPosition = 1;

    public SnoozeIntervalListView(Context context) {
        super(context);
        init();
    }

    public SnoozeIntervalListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SnoozeIntervalListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(LinearLayout.VERTICAL);
        setDefaultSnoozeInterval();
    }

    public void setDefaultSnoozeInterval(){
        selectedPosition = 1;
        // Five intervals, 0, 8, 16, 24 and 32, are created; only the 8 model is constructed with
        // true.
        final SnoozeIntervalItemViewModel viewModel0 = new SnoozeIntervalItemViewModel(getResources(), 0, false);
        final SnoozeIntervalItemViewModel viewModel1 = new SnoozeIntervalItemViewModel(getResources(), 8, true);
        final SnoozeIntervalItemViewModel viewModel2 = new SnoozeIntervalItemViewModel(getResources(), 16, false);
        final SnoozeIntervalItemViewModel viewModel3 = new SnoozeIntervalItemViewModel(getResources(), 24, false);
        final SnoozeIntervalItemViewModel viewModel4 = new SnoozeIntervalItemViewModel(getResources(), 32, false);

        viewModels.add(viewModel0);
        viewModels.add(viewModel1);
        viewModels.add(viewModel2);
        viewModels.add(viewModel3);
        viewModels.add(viewModel4);

        for (final SnoozeIntervalItemViewModel viewModel : viewModels) {
            final SnoozeIntervalItemView itemView = new SnoozeIntervalItemView(getContext());
            itemView.setViewModel(viewModel);
            addView(itemView);
            // Re-derives selectedPosition from whichever model reports checked, so it follows the
            // models' flags rather than the hard-coded 1.
            if(viewModel.isSnoozeIntervalChecked()) selectedPosition = viewModels.indexOf(viewModel);

            // The listener captures this row's model, so clicking a row passes that row's
            // interval, such as 24, into updateSelectionStates.
            itemView.getBinding().snoozeIntervalRadioButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelectionStates(viewModel.getSnoozeInterval());
                }
            });
        }
    }

    /**
     * Returns the interval of the first model that reports checked, or null when none does.
     */
    public Integer getSelectedSnoozeInterval(){
        for (SnoozeIntervalItemViewModel viewModel : viewModels) {
            if(viewModel.isSnoozeIntervalChecked()) return viewModel.getSnoozeInterval();
        }

        return null;
    }

    public void updateSelectionStates(int snoozeInterval){

        // Stays 0 when no model has the given interval, so an unknown value such as 40 selects the
        // first row (interval 0).
        int newSelectedPosition = 0;
        for (int i = 0; i < viewModels.size(); i++) {
            if(viewModels.get(i).getSnoozeInterval() == snoozeInterval){
                newSelectedPosition = i;
                break;
            }
        }

        // When the clicked row is already the selected one, its checked flag is only set again and
        // the other rows are left alone.
        if(newSelectedPosition == selectedPosition){
            viewModels.get(newSelectedPosition).setSnoozeIntervalChecked(true);
            return;
        }

        // Example: with 8 selected (position 1), passing 24 finds position 3, unchecks position 1,
        // checks position 3 and stores 3.
        viewModels.get(selectedPosition).setSnoozeIntervalChecked(false);
        viewModels.get(newSelectedPosition).setSnoozeIntervalChecked(true);

        selectedPosition = newSelectedPosition;
    }
}

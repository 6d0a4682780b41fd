/*
 * Builds one row of the snooze interval list by inflating its layout into this LinearLayout and
 * binding that layout to a snooze interval view model. Every constructor calls init, so the layout
 * and binding are in place before setViewModel or getBinding is called.
 */
package com.zenvovan.vibio.menu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.databinding.MenuSettingsSnoozeIntervalItemViewBinding;
import com.zenvovan.vibio.menu.viewmodels.SnoozeIntervalItemViewModel;

public class SnoozeIntervalItemView extends LinearLayout {

    /**
     * Generated binding for the inflated row; it is assigned only outside the layout editor, so it
     * stays null in edit mode.
     */
    MenuSettingsSnoozeIntervalItemViewBinding binding;

    public SnoozeIntervalItemView(Context context) {
        super(context);
        init();
    }

    public SnoozeIntervalItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SnoozeIntervalItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // In the layout editor the layout is inflated plainly, without creating a binding object.
        if (isInEditMode()) {
            inflater.inflate(R.layout.menu_settings_snooze_interval_item_view, this, true);
        } else {
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.menu_settings_snooze_interval_item_view,
                    this, true);
        }
    }

    public void setViewModel(SnoozeIntervalItemViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    public MenuSettingsSnoozeIntervalItemViewBinding getBinding() {
        return binding;
    }
}

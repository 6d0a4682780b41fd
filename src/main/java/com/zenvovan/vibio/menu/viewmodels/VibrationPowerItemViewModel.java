/*
 * Observable item for one vibration-power row: a power level, a checked flag, and a label returned
 * as a string resource id. Levels 1, 2 and 3 map to the soft, medium and strong strings. Any other
 * level returns the last cached id, which is 0 until a label is chosen or set.
 */
package com.zenvovan.vibio.menu.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zenvovan.vibio.R;

public class VibrationPowerItemViewModel extends BaseObservable {
    public VibrationPowerItemViewModel(int vibrationPower, boolean vibrationPowerChecked) {
        this.vibrationPowerChecked = vibrationPowerChecked;
        this.vibrationPower = vibrationPower;
    }

    private boolean vibrationPowerChecked;
    @Bindable
    public boolean isVibrationPowerChecked() {
        return vibrationPowerChecked;
    }

    public void setVibrationPowerChecked(boolean vibrationPowerChecked) {
        this.vibrationPowerChecked = vibrationPowerChecked;
        // Only the checked flag notifies listeners, with the raw property id 12.
        notifyPropertyChanged(12);
    }


    private int vibrationPower;

    public int getVibrationPower() {
        return vibrationPower;
    }

    /**
     * Does not notify, so a bound label does not change until it is read again.
     */
    public void setVibrationPower(int vibrationPower) {
        this.vibrationPower = vibrationPower;
    }

    private int vibrationPowerString;

    @Bindable
    public int getVibrationPowerString() {
        // Worked case: level 2 yields the medium string id; level 0 or 4 leaves the cached id
        // unchanged.
        switch (vibrationPower) {
            case 1:
                vibrationPowerString = R.string.menu_settings_vibration_power_soft;
                break;
            case 2:
                vibrationPowerString = R.string.menu_settings_vibration_power_medium;
                break;
            case 3:
                vibrationPowerString = R.string.menu_settings_vibration_power_strong;
                break;
        }
        return vibrationPowerString;
    }

    /**
     * An id set here is replaced on the next read when the level is 1, 2 or 3.
     */
    public void setVibrationPowerString(int vibrationPowerString) {
        this.vibrationPowerString = vibrationPowerString;
    }
}

/*
 * Observable item for one snooze-interval row, holding an interval code, a checked flag and the
 * Resources used to build its label. getSnoozeIntervalString turns codes 0, 8, 16, 24 and 32 into
 * the minutes label for 3, 6, 9, 12 and 15 through one format string. Any other code keeps the
 * cached string, which is null until a label is built or set. Only a change to the checked flag
 * notifies listeners.
 */
package com.zenvovan.vibio.menu.viewmodels;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zenvovan.vibio.R;

public class SnoozeIntervalItemViewModel extends BaseObservable {

    private int snoozeInterval;
    private Resources resources;
    private String snoozeIntervalString;

    public SnoozeIntervalItemViewModel(Resources resources, int snoozeInterval, boolean snoozeIntervalChecked) {
        this.snoozeIntervalChecked = snoozeIntervalChecked;

        this.snoozeInterval = snoozeInterval;
        this.resources = resources;

    }

    @Bindable
    public String getSnoozeIntervalString() {
        // Worked case: code 16 formats the minutes string with 9; each step of 8 in the code adds
        // 3 minutes.
        switch (snoozeInterval) {
            case 0:
                snoozeIntervalString = resources.getString(R.string.menu_settings_snooze_interval_minutes,3);
                break;
            case 8:
                snoozeIntervalString =resources.getString(R.string.menu_settings_snooze_interval_minutes,6);
                break;
            case 16:
                snoozeIntervalString =resources.getString(R.string.menu_settings_snooze_interval_minutes,9);
                break;
            case 24:
                snoozeIntervalString = resources.getString(R.string.menu_settings_snooze_interval_minutes,12);
                break;
            case 32:
                snoozeIntervalString = resources.getString(R.string.menu_settings_snooze_interval_minutes,15);
                break;
        }
        return snoozeIntervalString;
    }

    /**
     * A value set here is overwritten on the next read whenever the code is one of the five known
     * ones.
     */
    public void setSnoozeIntervalString(String snoozeIntervalString) {
        this.snoozeIntervalString = snoozeIntervalString;
    }

    private boolean snoozeIntervalChecked;
    @Bindable
    public boolean isSnoozeIntervalChecked() {
        return snoozeIntervalChecked;
    }

    public void setSnoozeIntervalChecked(boolean snoozeIntervalChecked) {
        this.snoozeIntervalChecked = snoozeIntervalChecked;
        // Notifies with the raw property id 10; the label is not re-notified.
        notifyPropertyChanged(10);
    }

    /**
     * Does not notify, so a bound label keeps its old text until it is read again.
     */
    public void setSnoozeInterval(int snoozeInterval) {
        this.snoozeInterval = snoozeInterval;
    }

    public int getSnoozeInterval() {
        return snoozeInterval;
    }
}

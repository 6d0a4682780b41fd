/*
 * Backs one selectable row in a repeat-day list: it keeps the stored English repeat value, a
 * localized label looked up from string resources, and a checked flag whose changes are pushed to
 * bound views.
 */
package com.zenvovan.vibio.alarm.viewmodels;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zenvovan.vibio.R;

public class AlarmRepeatItemViewModel extends BaseObservable {
    private String repeatInterval;
    private String displayInterval;
    private boolean isChecked;

    public AlarmRepeatItemViewModel(String repeatInterval, boolean isChecked, Context context) {
        this.repeatInterval = repeatInterval;
        this.isChecked = isChecked;
        // Exact, case-sensitive match: "Every Friday" becomes the R.string.fridays text, while any
        // other value, such as "Every friday", gives an empty label. repeatInterval must be
        // non-null or equals throws.
        displayInterval = repeatInterval.equals("Every Monday") ? context.getResources().getString(R.string.mondays) :
                repeatInterval.equals("Every Tuesday") ? context.getResources().getString(R.string.tuesdays) :
                        repeatInterval.equals("Every Wednesday") ? context.getResources().getString(R.string.wednesdays) :
                                repeatInterval.equals("Every Thursday") ? context.getResources().getString(R.string.thursdays) :
                                        repeatInterval.equals("Every Friday") ? context.getResources().getString(R.string.fridays) :
                                                repeatInterval.equals("Every Saturday") ? context.getResources().getString(R.string.saturdays) :
                                                        repeatInterval.equals("Every Sunday") ? context.getResources().getString(R.string.sundays) : "";
    }

    @Bindable
    public String getRepeatInterval() {
        return repeatInterval;
    }

    @Bindable
    public String getDisplayInterval() {
        return displayInterval;
    }

    @Bindable
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        // Updates the flag and notifies data binding so the bound checkbox refreshes;
        // repeatInterval and displayInterval stay fixed after construction.
        isChecked = checked;
        notifyPropertyChanged(3);
    }
}

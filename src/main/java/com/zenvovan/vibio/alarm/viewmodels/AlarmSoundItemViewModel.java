/*
 * Holds one choice in an alarm-sound list, either a song or another sound, with its title, URI,
 * artist and a checked flag; only the title, artist and checked state are marked @Bindable for
 * layouts.
 */
package com.zenvovan.vibio.alarm.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class AlarmSoundItemViewModel extends BaseObservable {
    private String alarmSoundTitle, alarmSoundUri, alarmSoundArtist;
    private boolean isSong, isChecked;

    public AlarmSoundItemViewModel(String alarmSoundTitle, String alarmSoundUri, String alarmSoundArtist, boolean isSong, boolean isChecked) {
        this.alarmSoundTitle = alarmSoundTitle;
        this.alarmSoundUri = alarmSoundUri;
        this.alarmSoundArtist = alarmSoundArtist;
        this.isSong = isSong;
        this.isChecked = isChecked;
    }

    @Bindable
    public String getAlarmSoundTitle() {
        return alarmSoundTitle;
    }

    public String getAlarmSoundUri() {
        return alarmSoundUri;
    }

    @Bindable
    public String getAlarmSoundArtist() {
        return alarmSoundArtist;
    }

    public boolean isSong() {
        return isSong;
    }

    @Bindable
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        // The only mutable field; setting it notifies bound views, while the URI and song flag
        // have no setters and keep their constructed values.
        isChecked = checked;
        notifyPropertyChanged(3);
    }
}

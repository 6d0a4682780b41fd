/*
 * Adapts an Alarm for data binding: the constructor copies id, flags, repeat data, sound URI and
 * label out of the alarm and formats hour and minute as two-digit strings, or marks the item as a
 * placeholder when given null. The setters change only this view model, not the wrapped Alarm, and
 * notify no bindings.
 */
package com.zenvovan.vibio.alarm.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zenvovan.vibio.alarm.models.Alarm;

import java.util.Map;

public class AlarmViewModel extends BaseObservable {
    private Alarm alarm;
    private String hour = "";
    private String minute = "";
    private boolean repeats;
    private String label = "";
    private int id;
    private String repeatIntervalString;
    private boolean placeHolder = false;
    private boolean enabled;
    private String alarmSoundUri = "";
    private int repeatInterval;
    private Map<String, Boolean> repeatIntervalMap;

    public AlarmViewModel(Alarm alarm) {
        // A null alarm leaves every field at its default, so hour, minute and label read as empty
        // text and id as 0, and sets placeHolder.
        if (alarm != null) {
            this.alarm = alarm;
            this.id = alarm.getId();
            this.repeats = alarm.isRepeats();
            this.enabled = alarm.isEnabled();
            this.repeatInterval = alarm.getRepeatInterval();
            this.repeatIntervalString = alarm.getRepeatIntervalString();
            this.repeatIntervalMap = alarm.getRepeatIntervalMap();
            // Requires getAlarmSound() to be non-null whenever an alarm is given.
            this.alarmSoundUri = alarm.getAlarmSound().getAlarmSoundUri();
            // Pads single digits: hour 7 gives "07" and hour 12 stays "12"; minutes follow the
            // same rule, so 5 becomes "05".
            if (alarm.getHour() < 10) {
                this.hour = "0" + String.valueOf(alarm.getHour());
            } else {
                this.hour = String.valueOf(alarm.getHour());
            }
            if (alarm.getMinute() < 10) {
                this.minute = "0" + String.valueOf(alarm.getMinute());
            } else {
                this.minute = String.valueOf(alarm.getMinute());
            }
            this.label = alarm.getLabel();
        } else {
            placeHolder = true;
        }

        // Signals all bindable properties at once after construction.
        notifyChange();
    }

    @Bindable
    public String getHour() {
        return String.valueOf(hour);

    }

    @Bindable
    public String getMinute() {
        return String.valueOf(minute);
    }

    public boolean isRepeats() {
        return repeats;
    }

    @Bindable
    public String getLabel() {
        return label;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Alarm getAlarm() {
        return alarm;
    }

    @Bindable
    public String getRepeatIntervalString() {
        return repeatIntervalString;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAlarmSoundUri() {
        return alarmSoundUri;
    }

    public void setAlarmSoundUri(String alarmSoundUri) {
        this.alarmSoundUri = alarmSoundUri;
    }

    public int getRepeatInterval() {
        return repeatInterval;
    }

    public void setRepeatInterval(int repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    public Map<String, Boolean> getRepeatIntervalMap() {
        return repeatIntervalMap;
    }

    public void setRepeatIntervalMap(Map<String, Boolean> repeatIntervalMap) {
        this.repeatIntervalMap = repeatIntervalMap;
    }
}

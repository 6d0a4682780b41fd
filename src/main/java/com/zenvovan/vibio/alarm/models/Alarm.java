/*
 * Holds one alarm's schedule and state as a Gson bean, with each field tied to a JSON key of the
 * same name. Gson runs the implicit no-argument constructor, so the field initializers act as
 * defaults for keys missing from the JSON. Most members are plain accessors. getTime formats the
 * hour and minute as HH:MM, and toString prints a debug dump.
 */
package com.zenvovan.vibio.alarm.models;

import com.zenvovan.vibio.alarm.viewmodels.AlarmSoundItemViewModel;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Alarm {

    @SerializedName("id")
    private int id;

    @SerializedName("repeats")
    private boolean repeats = false;

    /**
     * Defaults to the seven low bits all set, which is 127.
     */
    @SerializedName("repeatInterval")
    private int repeatInterval = 0b1111111;

    @SerializedName("deleted")
    private boolean deleted = false;

    @SerializedName("enabled")
    private boolean enabled = true;

    @SerializedName("hour")
    private int hour;

    @SerializedName("minute")
    private int minute;

    /**
     * Starts as an empty string rather than null, though JSON with an explicit null can still
     * override it.
     */
    @SerializedName("label")
    private String label = "";

    @SerializedName("focused")
    private boolean focused = false;

    @SerializedName("repeatIntervalString")
    private String repeatIntervalString;

    @SerializedName("alarmSound")
    private AlarmSoundItemViewModel alarmSound;

    @SerializedName("repeatIntervalMap")
    private Map<String, Boolean> repeatIntervalMap;

    @SerializedName("markedAsDelete")
    private boolean markedAsDelete = false;

    /**
     * Epoch-style milliseconds: the alarm list compares it with LoggingUtil.getTimeNow in whole
     * seconds and treats 0 as unset.
     */
    @SerializedName("ringTime")
    private long ringTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isRepeats() {
        return repeats;
    }

    public void setRepeats(boolean repeats) {
        this.repeats = repeats;
    }

    public int getRepeatInterval() {
        return repeatInterval;
    }

    public void setRepeatInterval(int repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isMarkedAsDelete() {
        return markedAsDelete;
    }

    public void setMarkedAsDelete(boolean markedAsDelete) {
        this.markedAsDelete = markedAsDelete;
    }

    public String getRepeatIntervalString() {
        return repeatIntervalString;
    }

    public void setRepeatIntervalString(String repeatIntervalString) {
        this.repeatIntervalString = repeatIntervalString;
    }

    public Map<String, Boolean> getRepeatIntervalMap() {
        return repeatIntervalMap;
    }

    public void setRepeatIntervalMap(Map<String, Boolean> repeatIntervalMap) {
        this.repeatIntervalMap = repeatIntervalMap;
    }

    public AlarmSoundItemViewModel getAlarmSound() {
        return alarmSound;
    }

    public void setAlarmSound(AlarmSoundItemViewModel alarmSound) {
        this.alarmSound = alarmSound;
    }

    public long getRingTime() {
        return ringTime;
    }

    public void setRingTime(long ringTime) {
        this.ringTime = ringTime;
    }

    /**
     * Pads each part below 10 with a leading zero, so hour 7 and minute 5 give "07:05". Values are
     * not range-checked, so hour 24 prints as "24".
     */
    public String getTime() {
        String hours = this.hour < 10 ? "0" + String.valueOf(this.hour) : String.valueOf(this.hour);
        String minutes = this.minute < 10 ? "0" + String.valueOf(this.minute) : String.valueOf(this.minute);

        return hours + ":" + minutes;
    }

    @Override
    public String toString() {
        // Omits repeatIntervalString, alarmSound and ringTime, and ends with a newline so several
        // alarms print one per line.
        return "Alarm{" +
                "id=" + id +
                ", repeats=" + repeats +
                ", repeatInterval=" + repeatInterval +
                ", deleted=" + deleted +
                ", enabled=" + enabled +
                ", hour=" + hour +
                ", minute=" + minute +
                ", label='" + label + '\'' +
                ", focused=" + focused +
                ", repeatIntervalMap=" + repeatIntervalMap +
                ", markedAsDelete=" + markedAsDelete +
                "}\n";
    }
}

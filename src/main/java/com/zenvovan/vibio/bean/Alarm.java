/*
 * Gson-serializable alarm record holding the time of day, repeat settings, label, sound and sync
 * state. getRingTime builds a timestamp from hour and minute on today's date or on the stored
 * ringTime's date. compareTo orders alarms by time of day alone, and toAlarmModel copies the
 * fields an AlarmModel takes. The repeat-day helpers walk Constants.ALL_REPEAT_DAYS in order, keep
 * the days marked true in repeatIntervalMap, and hand them to Constants for display or talkback
 * text.
 */
package com.zenvovan.vibio.bean;

import com.zenvovan.vibio.bluetooth.command.AlarmModel;
import com.zenvovan.vibio.constant.Constants;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Alarm implements Comparable<Alarm> {
    @SerializedName("id")
    private int id;
    @SerializedName("repeats")
    private boolean repeats = false;
    @SerializedName("repeatInterval")
    private int repeatInterval = 0b01111111;

    @SerializedName("deleted")
    private boolean deleted = false;
    @SerializedName("enabled")
    private boolean enabled = true;

    @SerializedName("hour")
    private int hour;
    @SerializedName("minute")
    private int minute;

    @SerializedName("label")
    private String label = "";

    @SerializedName("focused")
    private boolean focused = false;

    @SerializedName("repeatIntervalString")
    private String repeatIntervalString;
    /**
     * Maps a day name to its checked flag; the day helpers treat a missing or false entry as
     * unchecked.
     */
    @SerializedName("repeatIntervalMap")
    private Map<String, Boolean> repeatIntervalMap;
    /**
     * 标识是否删除， true: 即为删除掉的闹钟
     */
    @SerializedName("markedAsDelete")
    private boolean markedAsDelete = false;

    @SerializedName("alarmSound")
    private AlarmSoundItemViewModel alarmSound;

    @SerializedName("ringTime")
    private long ringTime; //  绝对  ring time

    private int labelResId;

    public int getLabelResId() {
        return labelResId;
    }

    public void setLabelResId(int labelResId) {
        this.labelResId = labelResId;
    }

    private int syncTag;

    public int getSyncTag() {
        return syncTag;
    }

    public void setSyncTag(int syncTag) {
        this.syncTag = syncTag;
    }

    public static final int TAG_OK = 0;// no update
    public static final int TAG_ADD = 1;
    public static final int TAG_UPDATE = 2;
    public static final int TAG_DELETE = 3;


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

    /**
     * Starts from the current instant, or from the stored ringTime for a non-repeating alarm with
     * a positive value, then overwrites hour, minute and second. For example, a non-repeating
     * alarm at 07:15 whose stored time falls on some day at 06:30:12 yields that day at 07:15:00,
     * while a repeating alarm yields today at 07:15:00.
     */
    public long getRingTime() {
        Calendar calendar = Calendar.getInstance();
        if (!isRepeats() && ringTime > 0) {
            calendar.setTimeInMillis(ringTime);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return  calendar.getTimeInMillis();
    }

    public long getStoredRingTime() {
        return ringTime;
    }

    public void setRingTime(long ringTime) {
        this.ringTime = ringTime;
    }

    @Override
    public String toString() {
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
                '}' + '\n';
    }

    /**
     * Zero-pads both parts, so hour 7 and minute 5 give "07:05" and 14:30 stays "14:30".
     */
    public String getTime() {
        String h, m;
        if (hour < 10) {
            h = "0" + hour;
        } else {
            h = String.valueOf(hour);
        }

        if (minute < 10) {
            m = "0" + minute;
        } else {
            m = String.valueOf(minute);
        }
        return h + ":" + m;
    }

    /**
     * 升序
     *
     * @param o the object to be compared.
     */
    @Override
    public int compareTo(Alarm o) {
        // Both alarms are placed on today's date, so only hour and minute decide the order. 07:00
        // against 06:30 gives 1,800,000 ms, which is positive, so this alarm sorts after the
        // other, matching the ascending note above.
        long currentTimeMillis = getTimeMillis(hour, minute);
        long comparedTimeMillis = getTimeMillis(o.getHour(), o.getMinute());
        return (int) (currentTimeMillis - comparedTimeMillis);
    }

    /**
     * Today's date in the default time zone at the given hour and minute, with seconds and
     * milliseconds zeroed.
     */
    public static long getTimeMillis(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Copies id, repeat mask, the repeat, enabled and deleted flags, hour and minute; label,
     * sound, ringTime and the day map are not carried over.
     */
    public AlarmModel toAlarmModel() {
        AlarmModel alarmModel = new AlarmModel();
        alarmModel.setId(id);
        alarmModel.setRepeatInterval(repeatInterval);
        alarmModel.setRepeats(isRepeats());
        alarmModel.setEnabled(isEnabled());
        alarmModel.setDeleted(isDeleted());
        alarmModel.setHour(hour);
        alarmModel.setMinute(minute);
        return alarmModel;
    }

    /**
     * Passes the stored repeatInterval mask along with the checked days, whereas getRepeatText
     * recomputes the mask from the checked days.
     */
    public String getRepeatIntervalTalkbackString() {
        List<String> checkedDays = new ArrayList<>();
        Constants.ALL_REPEAT_DAYS.stream().forEach((item) -> {
            Boolean isChecked = repeatIntervalMap.get(item);
            if (isChecked != null && isChecked) {
                checkedDays.add(item);
            }
        });
        return Constants.getRepeatsTalkbackString(checkedDays, repeatInterval);
    }

    /**
     * @return sorted checked days.
     */
    public List<String> getCheckedDays() {
        // Iterates by index over ALL_REPEAT_DAYS, so the order comes from that list rather than
        // from the map.
        List<String> checkedDays = new ArrayList<>();
        for (int i = 0; i < Constants.ALL_REPEAT_DAYS.size(); i++) {
            String item = Constants.ALL_REPEAT_DAYS.get(i);
            Boolean isChecked = repeatIntervalMap.get(item);
            if (Boolean.TRUE.equals(isChecked)) {
                checkedDays.add(item);
            }
        }
        return checkedDays;
    }

    /**
     * repeat text
     */
    public String getRepeatText(){
        // The mask is derived from the checked days in the map, so the repeatInterval field is not
        // consulted here.
        List<String> checkedDays = getCheckedDays();
        return Constants.getRepeatsDisplayString(checkedDays,
                Constants.getRepeatIntervalBitMask(checkedDays));
    }
}

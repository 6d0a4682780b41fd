package com.zenvovan.vibio.bean;

/**
 * Posted (sticky) when a ringing alarm stops, with the id of that alarm.
 */
public class AlarmStopEvent {
    /**
     * Final, so a sticky event always carries the id it was posted with.
     */
    private final int alarmId;

    public AlarmStopEvent(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmId() {
        return alarmId;
    }
}

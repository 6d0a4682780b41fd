package com.zenvovan.vibio.bean;

/**
 * Posted (sticky) by the alarm editor when an alarm is saved: type 0 adds the alarm, type 1
 * updates an existing one.
 */
public class AlarmEvent {
    /**
     * An int field defaults to 0, so an event whose type is never set counts as an add.
     */
    private int type;

    private Alarm alarm;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Alarm getAlarm() {
        return alarm;
    }

    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }
}

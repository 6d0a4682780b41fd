/*
 * Plain holder for an alarm id and two long timestamps, stopSecondTime and ringTime, with getters,
 * setters and a toString.
 */
package com.zenvovan.vibio.bean;

public class StoppedAlarm {
    private int id;

    private long stopSecondTime;

    private long ringTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getStopSecondTime() {
        return stopSecondTime;
    }

    public void setStopSecondTime(long stopSecondTime) {
        this.stopSecondTime = stopSecondTime;
    }

    public long getRingTime() {
        return ringTime;
    }

    public void setRingTime(long ringTime) {
        this.ringTime = ringTime;
    }

    /**
     * Prints all three fields in the form StoppedAlarm{id=…, stopSecondTime=…, ringTime=…}.
     */
    @Override
    public String toString() {
        return "StoppedAlarm{" +
                "id=" + id +
                ", stopSecondTime=" + stopSecondTime +
                ", ringTime=" + ringTime +
                '}';
    }
}

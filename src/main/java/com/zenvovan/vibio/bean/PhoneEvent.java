package com.zenvovan.vibio.bean;

/**
 * A call or message alert from the phone: the kind of event, the telephony action (the call
 * state, or the SMS-received action) and when it happened, in milliseconds.
 */
public class PhoneEvent {
    private int type;

    private String action;

    /**
     * Stays 0 until setEventTime is called.
     */
    private long eventTime;

    public void setType(int type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }
}

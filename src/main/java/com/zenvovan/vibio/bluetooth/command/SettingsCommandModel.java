/*
 * Converts between the device's 11-byte settings command and a set of snooze and vibration fields.
 * fromBytes decodes a received frame bit by bit, getFromSetting copies the fields out of a
 * Settings bean, and getBytes packs the current fields back into a frame that starts with
 * COMMAND_ID. Byte 1 carries every snooze field, byte 2 the vibration fields, and the top bits of
 * bytes 3 and 7 the call and message flags; all other bytes are sent as zero. Callers should test
 * a frame with isSettingsCommandModel before calling fromBytes.
 */
package com.zenvovan.vibio.bluetooth.command;

import com.zenvovan.vibio.bean.Settings;

public class SettingsCommandModel implements CommandModel {
    /**
     * 0xA2 marks the first byte of every settings frame; isSettingsCommandModel matches on it
     * together with the fixed length.
     */
    private static final byte COMMAND_ID = (byte) 0xA2;
    /**
     * Interval values are already shifted into bits 3 to 5 of byte 1 (mask 0x38), so they are
     * stored and sent without further shifting.
     */
    public static final int SNOOZE_3_MINUTES = 0x00;
    public static final int SNOOZE_6_MINUTES = 0x08;
    public static final int SNOOZE_9_MINUTES = 0x10;
    public static final int SNOOZE_12_MINUTES = 0x18;
    public static final int SNOOZE_15_MINUTES = 0x20;
    /**
     * Repeat values occupy bits 0 to 2 of byte 1 (mask 0x07).
     */
    public static final int SNOOZE_REPEAT_3_TIMES = 0x00;
    public static final int SNOOZE_REPEAT_5_TIMES = 0x01;
    public static final int SNOOZE_REPEAT_10_TIMES = 0x02;
    public static final int SNOOZE_REPEAT_30_TIMES = 0x03;
    public static final int SNOOZE_REPEAT_INFINITE = 0x04;
    public static final int VIBRATION_POWER_SOFT = 0x01;
    public static final int VIBRATION_POWER_MEDIUM = 0x02;
    public static final int VIBRATION_POWER_STRONG = 0x03;

    private boolean snoozeEnable;

    private int snoozeInterval;

    private boolean snoozeSmart;

    private int snoozeRepeat;

    private boolean vibrateSmart;

    private int vibratePower;

    private boolean vibrateOnCall;

    private boolean vibrateOnMessage;

    /**
     * Requires exactly 11 bytes, so a null array or a frame of any other length is rejected before
     * it can reach fromBytes.
     */
    public static boolean isSettingsCommandModel(byte[] bytes) {
        return bytes != null && bytes.length == 11
                && bytes[0] == COMMAND_ID;
    }

    /**
     * Reads indexes up to 7 without a length check, so it needs an array already accepted by
     * isSettingsCommandModel. Example: byte 1 = 0xD1 gives snooze enabled (0x80), smart (0x40),
     * interval 0x10 (SNOOZE_9_MINUTES) and repeat 0x01 (SNOOZE_REPEAT_5_TIMES).
     */
    public static SettingsCommandModel fromBytes(byte[] bytes) {
        SettingsCommandModel model = new SettingsCommandModel();
        model.setSnoozeEnable((bytes[1] & 0x80) > 0);
        model.setSnoozeSmart((bytes[1] & 0x40) > 0);
        // Keeps the interval in its shifted form, so it compares directly with the SNOOZE_
        // interval constants.
        model.setSnoozeInterval((bytes[1] & 0x38));
        model.setSnoozeRepeat((bytes[1] & 0x07));

        model.setVibrateSmart((bytes[2] & 0x08) > 0);
        model.setVibratePower((bytes[2] & 0x07));

        model.setVibrateOnCall((bytes[3] & 0x80) > 0);
        model.setVibrateOnMessage((bytes[7] & 0x80) > 0);

        return model;
    }

    @Override
    public byte[] getBytes() {
        byte[] result = new byte[11];

        result[0] = COMMAND_ID;
        result[1] = (byte) (isSnoozeEnable() ? 0x80 : 0x00);
        result[1] |= (byte) (isSnoozeSmart() ? 0x40 : 0x00);
        // Only bits 0x38 survive the mask, so an interval must already be in the shifted form of
        // the constants; a plain 3 would encode as 0.
        result[1] |= (byte) (getSnoozeInterval() & 0x38);
        // Out-of-range repeat values lose their upper bits, for example 9 becomes 1.
        result[1] |= (byte) (getSnoozeRepeat() & 0x07);

        result[2] = (byte) (isVibrateSmart() ? 0x08 : 0x00);
        result[2] |= (byte) (getVibratePower() & 0x7F);

        result[3] = (byte) (isVibrateOnCall() ? 0x80 : 0x00);
        result[4] = (byte) 0x00;
        result[5] = (byte) 0x00;
        result[6] = (byte) 0x00;
        result[7] = (byte) (isVibrateOnMessage() ? 0x80 : 0x00);
        result[8] = (byte) 0x00;
        result[9] = (byte) 0x00;
        result[10] = (byte) 0x00;

        return result;
    }

    @Override
    public String toString() {
        return "SettingsCommandModel{" +
                "snoozeEnabled=" + snoozeEnable +
                ", snoozeInterval=" + snoozeInterval +
                ", snoozeSmart=" + snoozeSmart +
                ", snoozeRepeat=" + snoozeRepeat +
                ", vibrateSmart=" + vibrateSmart +
                ", vibratePower=" + vibratePower +
                ", vibrateOnCall=" + vibrateOnCall +
                ", vibrateOnMessage=" + vibrateOnMessage +
                '}';
    }

    public boolean isSnoozeEnable() {
        return snoozeEnable;
    }

    public void setSnoozeEnable(boolean snoozeEnable) {
        this.snoozeEnable = snoozeEnable;
    }

    public boolean isSnoozeSmart() {
        return snoozeSmart;
    }

    public void setSnoozeSmart(boolean snoozeSmart) {
        this.snoozeSmart = snoozeSmart;
    }

    public int getSnoozeInterval() {
        return snoozeInterval;
    }

    public void setSnoozeInterval(int snoozeInterval) {
        this.snoozeInterval = snoozeInterval;
    }

    public int getSnoozeRepeat() {
        return snoozeRepeat;
    }

    public void setSnoozeRepeat(int snoozeRepeat) {
        this.snoozeRepeat = snoozeRepeat;
    }

    public boolean isVibrateSmart() {
        return vibrateSmart;
    }

    public void setVibrateSmart(boolean vibrateSmart) {
        this.vibrateSmart = vibrateSmart;
    }

    public int getVibratePower() {
        return vibratePower;
    }

    public void setVibratePower(int vibratePower) {
        this.vibratePower = vibratePower;
    }

    public boolean isVibrateOnCall() {
        return vibrateOnCall;
    }

    public void setVibrateOnCall(boolean vibrateOnCall) {
        this.vibrateOnCall = vibrateOnCall;
    }

    public boolean isVibrateOnMessage() {
        return vibrateOnMessage;
    }

    public void setVibrateOnMessage(boolean vibrateOnMessage) {
        this.vibrateOnMessage = vibrateOnMessage;
    }

    /**
     * Copies each field without range checks; getBytes masks the values later when the frame is
     * built. A null settings argument throws NullPointerException.
     */
    public static SettingsCommandModel getFromSetting(Settings settings){
        SettingsCommandModel model = new SettingsCommandModel();
        model.setSnoozeEnable(settings.isSnoozeEnabled());
        model.setSnoozeInterval(settings.getSnoozeInterval());
        model.setSnoozeSmart(settings.isSnoozeSmart());
        model.setVibratePower(settings.getVibratePower());
        model.setVibrateSmart(settings.isVibrateSmart());
        model.setSnoozeRepeat(settings.getSnoozeRepeat());
        model.setVibrateOnCall(settings.isVibrateOnCall());
        model.setVibrateOnMessage(settings.isVibrateOnMessage());

        return model;
    }
}

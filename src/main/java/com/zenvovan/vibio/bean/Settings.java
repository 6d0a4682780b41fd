/*
 * Gson-serializable snooze and vibration settings with a syncTag. snoozeSmart and snoozeRepeat are
 * final, fixed by the constructor at false and 4, and have getters only. getSnoozeMinutes turns
 * the snoozeInterval code into minutes, and getVibrationPowerString turns a power value into a
 * localized label.
 */
package com.zenvovan.vibio.bean;

import android.content.Context;

import com.zenvovan.vibio.R;
import com.google.gson.annotations.SerializedName;

public class Settings {
    /**
     * 标记有所更新
     */
    public static final int TAG_UPDATE = 1;
    /**
     * 标记无需更新
     */
    public static final int TAG_NORMAL = 0;

    /**
     * 同步标记，取值 TAG_NORMAL 或 TAG_UPDATE
     */
    private int syncTag = TAG_NORMAL;

    @SerializedName("snoozeEnabled")
    private boolean snoozeEnabled = true;

    @SerializedName("snoozeSmart")
    private final boolean snoozeSmart;

    /**
     * 贪睡间隔编码，见 getSnoozeMinutes
     */
    @SerializedName("snoozeInterval")
    private int snoozeInterval = 0;

    @SerializedName("snoozeRepeat")
    private final int snoozeRepeat;

    @SerializedName("vibrateSmart")
    private boolean vibrateSmart = false;

    /**
     * 振动强度
     */
    @SerializedName("vibratePower")
    private int vibratePower = 2;

    /**
     * 来电震动，默认开启
     */
    @SerializedName("vibrateOnCall")
    private boolean vibrateOnCall = true;

    /**
     * 消息震动，默认开启
     */
    @SerializedName("vibrateOnMessage")
    private boolean vibrateOnMessage = true;

    /**
     * Sets the only values the two final fields can take, since they have no setters.
     */
    public Settings() {
        snoozeSmart = false;
        snoozeRepeat = 4;
    }

    public int getSyncTag() {
        return syncTag;
    }

    public void setSyncTag(int syncTag) {
        this.syncTag = syncTag;
    }

    public boolean isSnoozeEnabled() {
        return snoozeEnabled;
    }

    public void setSnoozeEnabled(boolean snoozeEnabled) {
        this.snoozeEnabled = snoozeEnabled;
    }

    public boolean isSnoozeSmart() {
        return snoozeSmart;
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
     * 将间隔编码转换为分钟数
     *
     * @return 间隔分钟数，未知编码时为 0
     */
    public int getSnoozeMinutes() {
        // Valid codes step by 8, and each step adds 3 minutes: 0 gives 3, 8 gives 6, 16 gives 9,
        // 24 gives 12 and 32 gives 15. A value such as 4 or 40 falls to the default.
        switch (this.snoozeInterval) {
            case 0b00000000:
                return 3;
            case 0b00001000:
                return 6;
            case 0b00010000:
                return 9;
            case 0b00011000:
                return 12;
            case 0b00100000:
                return 15;
            default:
                return 0;
        }
    }

    /**
     * Uses the power argument, not the vibratePower field. Values 1, 2 and 3 select the soft,
     * medium and strong strings; any other value returns "".
     */
    public String getVibrationPowerString(Context context, int power){
        String result = "";
        switch (power){
            case 0b1:
                result = context.getResources().getString(R.string.menu_settings_vibration_power_soft);
                break;
            case 0b10:
                result = context.getResources().getString(R.string.menu_settings_vibration_power_medium);
                break;
            case 0b11:
                result = context.getResources().getString(R.string.menu_settings_vibration_power_strong);
                break;
        }
        return result;
    }
}

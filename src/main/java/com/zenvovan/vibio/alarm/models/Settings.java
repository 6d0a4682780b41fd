/*
 * Holds the user's snooze and vibration preferences as a Gson-mapped bean whose constructor sets
 * the defaults. Two helpers turn stored codes into display values. One maps the snooze interval
 * code to minutes; the other maps the vibration power level to a localized label, using the
 * Context it is given.
 */
package com.zenvovan.vibio.alarm.models;

import android.content.Context;

import com.zenvovan.vibio.R;
import com.google.gson.annotations.SerializedName;

public class Settings {

    @SerializedName("vibrateSmart")
    private boolean vibrateSmart;

    @SerializedName("snoozeEnabled")
    private boolean snoozeEnabled;

    @SerializedName("snoozeSmart")
    private boolean snoozeSmart;

    @SerializedName("snoozeInterval")
    private int snoozeInterval;

    @SerializedName("snoozeRepeat")
    private int snoozeRepeat;

    /**
     * The initializer and the constructor both set 2, which getVibrationPowerString shows as the
     * medium label.
     */
    @SerializedName("vibratePower")
    private int vibratePower = 2;

    @SerializedName("vibrateOnCall")
    private boolean vibrateOnCall;

    @SerializedName("vibrateOnMessage")
    private boolean vibrateOnMessage;

    /**
     * snoozeSmart is not assigned here, so it stays false. An interval code of 0 means 3 minutes,
     * as getSnoozeMinutes shows.
     */
    public Settings() {
        this.snoozeEnabled = true;
        this.snoozeInterval = 0;
        this.snoozeRepeat = 4;
        this.vibrateSmart = true;
        this.vibratePower = 2;
        this.vibrateOnCall = true;
        this.vibrateOnMessage = true;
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
     * Codes go up in steps of 8, and minutes in steps of 3: 0 gives 3, 8 gives 6, 16 gives 9, 24
     * gives 12 and 32 gives 15. Any other code, such as 4 or 40, returns 0.
     */
    public int getSnoozeMinutes() {
        switch (this.snoozeInterval) {
            case 0:
                return 3;
            case 8:
                return 6;
            case 16:
                return 9;
            case 24:
                return 12;
            case 32:
                return 15;
        }
        return 0;
    }

    /**
     * Uses the vibratePower argument, not the field. Levels 3, 2 and 1 give the strong, medium and
     * soft strings, and any other value returns an empty string.
     */
    public String getVibrationPowerString(Context context, int vibratePower) {
        switch (vibratePower) {
            case 3:
                return context.getResources().getString(R.string.menu_settings_vibration_power_strong);
            case 2:
                return context.getResources().getString(R.string.menu_settings_vibration_power_medium);
            case 1:
                return context.getResources().getString(R.string.menu_settings_vibration_power_soft);
        }

        return "";
    }
}

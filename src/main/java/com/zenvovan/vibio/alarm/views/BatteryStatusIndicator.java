/*
 * Shows a battery icon chosen from a level and a charging status. updateBatteryStatus stores both
 * values and redraws at once; until it is called both are unknown, so a new view shows the unknown
 * icon.
 */
package com.zenvovan.vibio.alarm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.zenvovan.vibio.R;

import java.util.ArrayList;
import java.util.List;

public class BatteryStatusIndicator extends ImageView {
    private static final int BATTERY_LEVEL_UNKNOWN = -1;
    private static final int BATTERY_CHARGING_STATUS_UNKNOWN = -1;
    private static final String TAG = BatteryStatusIndicator.class.getSimpleName();

    private int chargingStatus = BATTERY_CHARGING_STATUS_UNKNOWN;
    private int level = BATTERY_LEVEL_UNKNOWN;
    private final List<Integer> previousValues = new ArrayList<>();

    public BatteryStatusIndicator(Context context) {
        super(context);
        init();
    }

    public BatteryStatusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BatteryStatusIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        updateBatteryImage();
    }

    /**
     * Both values are replaced together and the image is recomputed immediately.
     */
    private void setBatteryLevel(int level, int chargingStatus) {
        this.level = level;
        this.chargingStatus = chargingStatus;
        updateBatteryImage();
    }

    /**
     * Only stores the latest values; previousValues is never filled.
     */
    public void updateBatteryStatus(int level, int chargingStatus) {
        setBatteryLevel(level, chargingStatus);
    }

    private void updateBatteryImage() {
        // A charging status of 1 means the device is charging
        if (chargingStatus == 1) {
            // Charging takes precedence even when the level is still unknown.
            setImageResource(R.drawable.charging);
            return;
        }

        // Reached only when not charging; either value still at -1 shows the unknown icon.
        if (level == BATTERY_LEVEL_UNKNOWN || chargingStatus == BATTERY_CHARGING_STATUS_UNKNOWN) {
            Log.i("BluetoothLeService", "battery_unknown1");
            setImageResource(R.drawable.battery_unknown);
            return;
        }

        if (chargingStatus == 1) {
            setImageResource(R.drawable.charging);
        } else if (level > 90) {
            setImageResource(R.drawable.battery_full);
        } else if (level >= 66) {
            setImageResource(R.drawable.battery_two_thirds);
        } else if (level >= 33) {
            setImageResource(R.drawable.battery_one_third);
        } else if (level > 10) {
            setImageResource(R.drawable.battery_low);
        } else if (level >= 0) {
            setImageResource(R.drawable.battery_warning);
        } else {
            setImageResource(R.drawable.battery_unknown);
        }
    }
}

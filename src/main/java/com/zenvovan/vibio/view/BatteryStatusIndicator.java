/*
 * Shows a battery icon and a matching content description, chosen from a level and a charging
 * status. Both values start at -1, so the update run from every constructor shows the unknown icon
 * until updateBatteryStatus stores real values and redraws. A charging status of 1 wins over any
 * level. Otherwise an unknown level or status gives the unknown icon, and the level picks one of
 * five bands.
 */
package com.zenvovan.vibio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenvovan.vibio.R;

public class BatteryStatusIndicator extends AppCompatImageView {

    /**
     * Kept for the string lookups that set the content description.
     */
    private Context mContext;

    private static final int BATTERY_CHARGING_STATUS_UNKNOWN = -1;
    private static final int BATTERY_LEVEL_UNKNOWN = -1;

    private int chargingStatus = BATTERY_CHARGING_STATUS_UNKNOWN;
    private int level = BATTERY_LEVEL_UNKNOWN;


    public BatteryStatusIndicator(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BatteryStatusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public BatteryStatusIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        updateBatteryImage();
    }

    private void setBatteryLevel(int level, int chargingStatus) {
        this.level = level;
        this.chargingStatus = chargingStatus;
        updateBatteryImage();
    }

    public void updateBatteryStatus(int level, int chargingStatus) {
        setBatteryLevel(level, chargingStatus);
    }

    private void updateBatteryImage() {
        // Each redraw logs the level and status it uses.
        Log.i("updateBatteryImage","updateBatteryImage,level="+level+",,chargingStatus="+chargingStatus);
        // a charging status of 1 means the device is charging
        if (chargingStatus == 1) {
            setImageResource(R.drawable.charging);
            setContentDescription(mContext.getString(R.string.battery_charging));
        } else if (level == BATTERY_LEVEL_UNKNOWN || chargingStatus == BATTERY_CHARGING_STATUS_UNKNOWN) {
            setImageResource(R.drawable.battery_unknown);
            setContentDescription(mContext.getString(R.string.battery_depleted));
        } else {
            if (chargingStatus == 1) {
                setImageResource(R.drawable.charging);
                setContentDescription(mContext.getString(R.string.battery_charging));
            } else if (level > 90) {
                setImageResource(R.drawable.battery_full);
                setContentDescription(mContext.getString(R.string.battery_full));
            } else if (level >= 66) {
                setImageResource(R.drawable.battery_two_thirds);
                setContentDescription(mContext.getString(R.string.battery_sixty));
            } else if (level >= 33) {
                setImageResource(R.drawable.battery_one_third);
                setContentDescription(mContext.getString(R.string.battery_thirty));
            } else if (level > 10) {
                setImageResource(R.drawable.battery_low);
                setContentDescription(mContext.getString(R.string.battery_low));
            } else if (level >= 0) {
                setImageResource(R.drawable.battery_warning);
                setContentDescription(mContext.getString(R.string.battery_depleted));
            } else {
                setImageResource(R.drawable.battery_unknown);
                setContentDescription(mContext.getString(R.string.battery_depleted));
            }
        }
    }
}

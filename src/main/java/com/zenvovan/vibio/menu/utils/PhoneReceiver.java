/*
 * Turns phone-state and incoming-SMS broadcasts into starts of PhoneService, each gated by its own
 * flag in the stored Settings. A CPU wake lock is taken before the service is started, and on
 * Android O and later the start is a foreground-service start. For calls the state extra is copied
 * into the service intent; for SMS only the action string is put under PhoneService.SMS_RECEIVED,
 * whose presence the service uses to tell the two events apart.
 */
package com.zenvovan.vibio.menu.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zenvovan.vibio.alarm.models.Settings;
import com.zenvovan.vibio.alarm.utils.AlarmAlertWakeLock;
import com.zenvovan.vibio.alarm.utils.LogUtil;
import com.zenvovan.vibio.alarm.utils.VibioStore;

public class PhoneReceiver extends BroadcastReceiver {
    private static final String TAG = PhoneReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("PhoneReceiver", "-----------PhoneReceiver onReceive=" + intent.getAction());

        // A broadcast without an action is dropped before the settings store is read, so the
        // equalsIgnoreCase calls below never see null.
        if (intent.getAction() == null) {
            return;
        }
        Settings settings = VibioStore.getInstance(context).getSettings();
        // Actions are matched case-insensitively; an action that matches neither branch, or whose
        // setting is off, does nothing.
        if (intent.getAction().equalsIgnoreCase(TelephonyManager.ACTION_PHONE_STATE_CHANGED) &&
                settings.isVibrateOnCall()) {
            LogUtil.i(TAG, " Phone call event received");
            // keep the CPU awake while the service is being started
            AlarmAlertWakeLock.acquireCpuWakeLock(context);
            // The state (ringing, off-hook or idle) is passed on unchanged; PhoneService decides
            // which alert it maps to.
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

            Intent i = new Intent(context, PhoneService.class);
            i.putExtra(TelephonyManager.EXTRA_STATE, state);
            // From API 26 a background app must use startForegroundService, and the started
            // service must then promote itself to the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(i);
            } else {
                context.startService(i);
            }
        } else if (intent.getAction().equalsIgnoreCase(Telephony.Sms.Intents.SMS_RECEIVED_ACTION) &&
                settings.isVibrateOnMessage()) {
            LogUtil.i(TAG, " Sms event received");
            // keep the CPU awake while the service is being started
            AlarmAlertWakeLock.acquireCpuWakeLock(context);
            Intent i = new Intent(context , PhoneService.class);
            i.putExtra(PhoneService.SMS_RECEIVED, intent.getAction());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(i);
            } else {
                context.startService(i);
            }
        }
    }
}

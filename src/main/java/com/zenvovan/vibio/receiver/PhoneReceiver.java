/*
 * Turns incoming call-state and SMS broadcasts into alert commands sent to the connected Bluetooth
 * device. onReceive first applies a do-not-disturb gate: when the interruption filter is anything
 * other than INTERRUPTION_FILTER_ALL, only senders accepted by CommonUtils.isFavouriteNum pass. It
 * then checks the user's settings for vibrating on calls or on messages and holds a short wake
 * lock. It wraps the event in a PhoneEvent and hands it to ringDevice, which maps it to a
 * PhoneAlertType and sends it through BluetoothManager.
 */
package com.zenvovan.vibio.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.zenvovan.vibio.bean.PhoneEvent;
import com.zenvovan.vibio.bean.Settings;
import com.zenvovan.vibio.bluetooth.BluetoothManager;
import com.zenvovan.vibio.bluetooth.command.PhoneAlertCommandModel;
import com.zenvovan.vibio.utils.BaseObserver;
import com.zenvovan.vibio.utils.CommonUtils;
import com.zenvovan.vibio.utils.SPUtils;

public class PhoneReceiver extends BroadcastReceiver {
    private static final String TAG = PhoneReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent incomingIntent) {
        // The later steps call getAction().equalsIgnoreCase, so an intent without an action is
        // dropped here.
        if (incomingIntent.getAction() == null)
            return;
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //得到getCurrentInterruptionFilter()方法返回的一个状态值 例如：INTERRUPTION_FILTER_ALARMS(报警模式)  INTERRUPTION_FILTER_ALL(正常模式)  INTERRUPTION_FILTER_NONE(无提醒模式)
            int currentInterruptionFilter = notificationManager.getCurrentInterruptionFilter();
            Log.d(TAG, "onReceive: currentInterruptionFilter:" + currentInterruptionFilter + " action: " + incomingIntent.getAction());
            // Under do-not-disturb the sender number decides. An exception anywhere in this try
            // block, such as a missing pdus extra, is printed, and control falls through to the
            // alert logic below.
            if (currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL) {
                String phoneNum = "";
                if (incomingIntent.getAction().equalsIgnoreCase("android.provider.Telephony.SMS_RECEIVED")) {
                    Object[] pduArray = (Object[]) incomingIntent.getExtras().get("pdus");
                    // Only the first PDU is parsed, and only to read the sender address.
                    SmsMessage message = SmsMessage.createFromPdu((byte[]) pduArray[0]);
                    phoneNum = message.getDisplayOriginatingAddress();
                    Log.d(TAG, "smsNumber: " + phoneNum);
                } else if (incomingIntent.getAction().equalsIgnoreCase("android.intent.action.PHONE_STATE")) {
                    // getStringExtra gives null when the incoming-number extra is absent, so
                    // isFavouriteNum then receives null.
                    phoneNum = incomingIntent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    Log.d(TAG, "incomingNumber: " + phoneNum);
                }
                if (!CommonUtils.isFavouriteNum(phoneNum)) {
                    Log.d(TAG, "不是收藏号码,返回,phoneNum: " + phoneNum);
                    return;
                }
                Log.d(TAG, "是收藏号码,振动,phoneNum: " + phoneNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Settings settings = SPUtils.getSettings();
        // The call branch forwards whatever phone state arrives (ringing, idle or off-hook), and
        // ringDevice chooses the alert from it. The SMS branch always carries the SMS action.
        if (incomingIntent.getAction().equalsIgnoreCase(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                && settings.isVibrateOnCall()) {
            /* 防止CPU睡眠保证后台Service正常运行 */
            acquireCpuWakeLock(context);
            String receivedAction = incomingIntent.getStringExtra(TelephonyManager.EXTRA_STATE);
            PhoneEvent event = new PhoneEvent();
            event.setType(0);
            event.setAction(receivedAction);
            event.setEventTime(System.currentTimeMillis());
            ringDevice(event);
        } else if (incomingIntent.getAction().equalsIgnoreCase("android.provider.Telephony.SMS_RECEIVED")
                && settings.isVibrateOnMessage()) {
            /* 防止CPU睡眠保证后台Service正常运行 */
            acquireCpuWakeLock(context);
            PhoneEvent event = new PhoneEvent();
            event.setType(0);
            event.setAction("android.provider.Telephony.SMS_RECEIVED");
            event.setEventTime(System.currentTimeMillis());
            ringDevice(event);
        }
    }


    /* 防止CPU睡眠保证后台Service正常运行 */
    public static void acquireCpuWakeLock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Each call creates its own lock, so overlapping events each hold one until its own
        // timeout.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");
        // The 1000 ms timeout releases the lock.
        wakeLock.acquire(1000);
    }

    /**
     * Does nothing while the device is disconnected, so events are not kept for later. RINGING
     * maps to RING, both IDLE and OFFHOOK map to NONE, and the SMS action maps to MESSAGE. Any
     * other action sends nothing.
     */
    private void ringDevice(PhoneEvent event) {
        Log.d(TAG, "ringPhone: ");
        if (!BluetoothManager.Companion.getInstance().isConnected()) {
            return;
        }
        if (TextUtils.equals(event.getAction(), TelephonyManager.EXTRA_STATE_RINGING)) {
            ringPhone(PhoneAlertCommandModel.PhoneAlertType.RING);
        } else if (TextUtils.equals(event.getAction(), TelephonyManager.EXTRA_STATE_IDLE) || TextUtils.equals(event.getAction(), TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            ringPhone(PhoneAlertCommandModel.PhoneAlertType.NONE);
        } else if (TextUtils.equals(event.getAction(), "android.provider.Telephony.SMS_RECEIVED")) {
            ringPhone(PhoneAlertCommandModel.PhoneAlertType.MESSAGE);
        }
    }

    /**
     * Subscribes with a BaseObserver and returns at once; the caller does not wait for the command
     * result.
     */
    private void ringPhone(PhoneAlertCommandModel.PhoneAlertType type) {
        Log.d(TAG, "ringPhone: " + type.name());
        BluetoothManager.Companion.getInstance()
                .sendPhoneCommandRx(type)
                .subscribe(new BaseObserver());
    }
}

/*
 * Forwards a call or SMS event to a bonded Bluetooth device and resends once if the device does
 * not confirm it. onStartCommand keeps the start intent and binds to BluetoothLeService; on
 * binding it swaps in its own callback, saving the previous one for onDestroy to restore. If GATT
 * is already connected it calls handlePhoneState; otherwise it rescans for the stored MAC address,
 * connects to a bonded match, and the connected-state callback leads to handlePhoneState.
 * handlePhoneState sends the alert, and reSend checks a static acknowledgement flag 2200 ms later,
 * resends if it is still unset, then stops the service.
 */
package com.zenvovan.vibio.menu.utils;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.zenvovan.vibio.alarm.utils.LogUtil;
import com.zenvovan.vibio.alarm.utils.VibioStore;
import com.zenvovan.vibio.bluetooth.command.PhoneAlertCommandModel;
import com.zenvovan.vibio.bluetooth.scanner.VibioDeviceScanner;
import com.zenvovan.vibio.bluetooth.service.BluetoothLeService;
import com.zenvovan.vibio.bluetooth.service.SimpleVibioServiceCallback;
import com.zenvovan.vibio.bluetooth.service.VibioService;
import com.zenvovan.vibio.bluetooth.service.VibioServiceCallback;
import com.zenvovan.vibio.keep.KeepLiveManager;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneService extends Service {

    private static final String TAG = PhoneService.class.getSimpleName();

    /**
     * Installed on the bound Bluetooth service for as long as this service lives; only its
     * connection-state and acknowledgement overrides act.
     */
    private ServiceCallback serviceCallback = new ServiceCallback();

    /**
     * Saved in onServiceConnected before this service replaces the callback, so that onDestroy can
     * give the callback back.
     */
    private VibioServiceCallback previousServiceCallback;
    private VibioDeviceScanner vibioDeviceScanner;


    /**
     * The latest start intent; handlePhoneState reads it, so a newer start replaces the event
     * being handled.
     */
    private Intent intent;

    /**
     * Intent key whose presence, not its value, marks an SMS event.
     */
    public static final String SMS_RECEIVED = "SMS_RECEIVED";
    /**
     * Holds the result of bindService, so unbindService runs only after a binding that succeeded,
     * and only once.
     */
    private boolean isServiceConnected = false;
    /**
     * Static so the acknowledgement flags outlive a single service instance; each is reset to false
     * when a new alert of its type is sent, so only an acknowledgement of that alert skips its resend.
     */
    private static boolean isPhoneRingSuccess = false;
    private static boolean isPhoneEndSuccess = false;
    private static boolean isSMSSuccess = false;


    /**
     * Needs bluetoothLeService to be set; it is called right after binding, or from onStartCommand
     * when the binding already exists.
     */
    private void onVibioServiceConnected() {
        if (bluetoothLeService.isConnected()) {
            LogUtil.i("onServiceConnected: Gatt connected.");
            handlePhoneState();
        } else {
            LogUtil.i("onServiceConnected: Gatt not connected, rescanning device to connect to.");
            // The scan result comes back through vibioScannerCallback: a bonded match is
            // connected, and a timeout stops the service.
            vibioDeviceScanner.restartScanning(VibioStore.getInstance(this).getMACAddress());
        }
    }

    @Override
    public void onDestroy() {
        // The previous callback is restored and the binding released whether or not Bluetooth is on.
        if (bluetoothLeService != null)
            bluetoothLeService.setCallback(previousServiceCallback);
        if (isServiceConnected) {
            unbindService(serviceConnection);
            isServiceConnected = false;
        }
        super.onDestroy();
    }

    private class ServiceCallback extends SimpleVibioServiceCallback {

        @Override
        public void onSendA0Success(int reSendType) {
        }

        @Override
        public void onSendD0Success(int reSendType) {

        }

        @Override
        public void onSendSettingFail() {

        }

        @Override
        public void onSendSettingSuccess() {

        }

        @Override
        public void onConnectionStateChange(int newState) {
            // A connection started by connectDevice or by the rescan ends here, so the pending
            // event is sent once the link is up.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                handlePhoneState();
            }
        }

        @Override
        public void onFirmWareVersionRead(String version) {
        }

        @Override
        public void onCallEndedOrSmsReceived(PhoneAlertCommandModel.PhoneAlertType type) {
            // RING marks the ring alert as confirmed, NONE the call-ended alert and MESSAGE the
            // SMS alert; any other type is only logged.
            if (type == PhoneAlertCommandModel.PhoneAlertType.RING) {
                isPhoneRingSuccess = true;
            } else if (type == PhoneAlertCommandModel.PhoneAlertType.NONE) {
                isPhoneEndSuccess = true;
            } else if (type == PhoneAlertCommandModel.PhoneAlertType.MESSAGE) {
                isSMSSuccess = true;
            }

            LogUtil.i("onCallEndedOrSmsReceived====type=" + type);
        }


        @Override
        public void onVibrateFailure() {
        }

        @Override
        public void onVibrateSuccess() {
        }

        @Override
        public void onOldDeviceFound() {
        }
    }


    private VibioService bluetoothLeService;


    protected final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to BluetoothLeService.LocalBinder, so the bound service has to
            // return that binder type.
            bluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            // The current callback is read before it is replaced, otherwise onDestroy would
            // restore this service's own callback.
            previousServiceCallback = bluetoothLeService.getCallback();
            bluetoothLeService.setCallback(serviceCallback);
            LogUtil.i(TAG, "onServiceConnected: Bluetooth service bind success.");

            onVibioServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // isServiceConnected stays true here, so onDestroy still unbinds.
            bluetoothLeService = null;
            LogUtil.i("Bluetooth service disconnected.");
        }
    };


    private VibioDeviceScanner.Callback vibioScannerCallback = new VibioDeviceScanner.Callback() {
        @Override
        public void onVibioDeviceFound(BluetoothDevice device) {
            LogUtil.i(TAG, "Vibio device found.");
            int bondState = device.getBondState();
            // Only a bonded device is connected; an unbonded one is logged and nothing else
            // happens.
            if (bondState == BluetoothDevice.BOND_BONDED) {
                LogUtil.i(TAG, "Device already bonded. Connect to it.");
                connectDevice(device);
            } else {
                LogUtil.i(TAG, "Unbonded device found. This should not have happened");
            }
        }

        @Override
        public void onScanTimeout() {
            LogUtil.i(TAG, "Scanner timed out.");
            // A scan that finds nothing stops the service without sending any alert.
            stopSelf();
        }
    };


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the Bluetooth checks, so it happens on every start, including starts that
        // stop right away.
        KeepLiveManager.getInstance().setServiceForeground(this);

        // With the adapter off or no bonded device there is nowhere to send the alert, so the
        // service stops without binding.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled() || !VibioDeviceScanner.existBondedVibioDevice()) {
            LogUtil.i(TAG, "Either bluetooth is off or no bonded devices exist. Not handling phone/message event, and service will stop");
            stopSelf();
            return START_NOT_STICKY;
        }


        this.intent = intent;

        // A new scanner is made on every start, which replaces the one from an earlier start.
        vibioDeviceScanner = new VibioDeviceScanner(vibioScannerCallback);
        // The first start binds; a later start while still bound skips the binding and goes
        // straight to the connected check.
        if (bluetoothLeService == null) {
            isServiceConnected = bindService(new Intent(this, BluetoothLeService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            onVibioServiceConnected();
        }


        // Not sticky: a restart after the process is killed would bring a null intent and no event.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Does nothing while unbound; when already connected it sends the alert at once, otherwise it
     * connects and waits for onConnectionStateChange.
     */
    public void connectDevice(BluetoothDevice device) {
        LogUtil.i("BluetoothLeService", "PhoneService,connectDevice(BluetoothDevice device)");
        if (bluetoothLeService != null) {
            if (!bluetoothLeService.isConnected()) {
                bluetoothLeService.connect(device);
            } else {
                handlePhoneState();
            }
        }
    }




    /**
     * Picks the alert from the stored intent: the SMS key wins, otherwise the call state decides.
     * Each branch sends only while GATT is connected, and it clears that alert's acknowledgement
     * flag first so that only a fresh confirmation can suppress the resend.
     */
    public void handlePhoneState() {
        if (BluetoothAdapter.getDefaultAdapter().isEnabled() && bluetoothLeService != null) {
            bluetoothLeService.isConnected();
        }

        if (intent.hasExtra(SMS_RECEIVED)) {
            LogUtil.i(TAG, "Received sms...");
            if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
                isSMSSuccess = false;
                bluetoothLeService.alertOnMessage();
                reSend(PhoneAlertCommandModel.PhoneAlertType.MESSAGE);
            }
        } else {
            LogUtil.i(TAG, "onStartCommand: Loading phone state...");
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // With no call state, no alert is sent and no reSend is scheduled.
            if (state == null) {
                return;
            } else if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
                LogUtil.i(TAG, "Received incoming call...");
                if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
                    isPhoneRingSuccess = false;
                    bluetoothLeService.alertOnCall();
                    reSend(PhoneAlertCommandModel.PhoneAlertType.RING);
                }

            } else if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK) ||
                    state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
                LogUtil.i(TAG, "Received call ended...");
                if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
                    isPhoneEndSuccess = false;
                    bluetoothLeService.alertOnCallEnded();
                    reSend(PhoneAlertCommandModel.PhoneAlertType.NONE);
                }


            }
        }
    }


    /** Repeats the alert after a delay unless the device has confirmed it, then stops the service. */
    public void reSend(final PhoneAlertCommandModel.PhoneAlertType phoneAlertType) {
        // Each call creates a new Timer thread; it is cancelled once its one task has run.
        final Timer timer = new Timer();
        // One-shot task: if an alert is sent at t = 0 and its acknowledgement arrives before 2200
        // ms, the flag is true and nothing is resent; otherwise the alert goes out a second time.
        // Either way the service stops.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                switch (phoneAlertType) {
                    case RING:
                        if (!isPhoneRingSuccess) {
                            bluetoothLeService.alertOnCall();
                        }
                        break;
                    case MESSAGE:
                        if (!isSMSSuccess) {
                            bluetoothLeService.alertOnMessage();
                        }
                        break;
                    case NONE:
                        if (!isPhoneEndSuccess) {
                            bluetoothLeService.alertOnCallEnded();
                        }
                        break;
                    default:
                        break;
                }
                // Cancelling ends the Timer's thread once its single task has run, and stopSelf
                // means there is at most one resend per alert.
                timer.cancel();
                stopSelf();
            }
        }, 2200);// 这里毫秒
    }
}

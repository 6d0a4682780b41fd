/*
 * Base activity that binds a Bluetooth LE service for a wearable alarm device, starts a
 * notification service, scans for the device, bonds or connects to it, and turns service callbacks
 * into app broadcasts or starts of the alarm screen. Alarm, snooze and settings changes become
 * command models sent through the service. Set and delete commands are held in per-id maps until
 * the service confirms them, and a delayed handler message resends whatever is still unconfirmed.
 * Commands made while disconnected go to a static list that sendDisconnectList replays later. It
 * also schedules the next repeating alarm with AlarmManager, using a Monday-first day index from 0
 * to 6.
 */
package com.zenvovan.vibio;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.zenvovan.vibio.alarm.AlarmActiveActivity;
import com.zenvovan.vibio.alarm.models.Alarm;
import com.zenvovan.vibio.alarm.models.Settings;
import com.zenvovan.vibio.alarm.notification.AlarmRingNotificationService;
import com.zenvovan.vibio.alarm.utils.AlarmBroadcastReceiver;
import com.zenvovan.vibio.alarm.utils.LogUtil;
import com.zenvovan.vibio.alarm.utils.MediaPlayerUtil;
import com.zenvovan.vibio.alarm.utils.VibioStore;
import com.zenvovan.vibio.bluetooth.command.AlarmModel;
import com.zenvovan.vibio.bluetooth.command.BatteryCommandModel;
import com.zenvovan.vibio.bluetooth.command.BatteryModel;
import com.zenvovan.vibio.bluetooth.command.CommandModel;
import com.zenvovan.vibio.bluetooth.command.DeleteAlarmCommandModel;
import com.zenvovan.vibio.bluetooth.command.SetAlarmCommandModel;
import com.zenvovan.vibio.bluetooth.command.SettingsCommandModel;
import com.zenvovan.vibio.bluetooth.command.SnoozeCommandModel;
import com.zenvovan.vibio.bluetooth.scanner.VibioDeviceScanner;
import com.zenvovan.vibio.bluetooth.service.BluetoothLeService;
import com.zenvovan.vibio.bluetooth.service.SimpleVibioServiceCallback;
import com.zenvovan.vibio.bluetooth.service.VibioService;
import com.zenvovan.vibio.bluetooth.utils.LoggingUtil;
import com.zenvovan.vibio.utils.Constants;
import com.zenvovan.vibio.utils.PopupWindowUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses inherit the service binding, scanner and callbacks. The handler only exists from the
 * first onResume until onDestroy, so each message post is guarded by a null check and is skipped
 * outside that span.
 */
public class VibioServiceActivity extends BaseActivity {
    /**
     * Intent extra keys shared by activity starts and broadcasts; ALARM_ID carries the alarm id in
     * both AlarmActiveActivity starts and AlarmBroadcastReceiver intents.
     */
    public static final String ALARM_ID = "ALARM_ID";
    public static final String TEST_ID = "TEST_ID";
    public static final String ALARM_SNOOZE = "ALARM_SNOOZE";
    public static final String TIMES_INDEX = "TIMES_INDEX";
    public static final String DEVICE_SNOOZE_END_HOUR = "DEVICE_SNOOZE_END_HOUR";
    public static final String DEVICE_SNOOZE_END_MINUTE = "DEVICE_SNOOZE_END_MINUTE";
    /**
     * Set to true by restartScanning when no service is bound yet.
     */
    public boolean autoconnect = false;
    private static final String TAG = "BluetoothLeService";
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; most calls into it check for
     * null and isConnected() first.
     */
    private VibioService bluetoothLeService;
    private VibioDeviceScanner vibioDeviceScanner;
    private ServiceCallback serviceCallback;
    /**
     * Reconnect attempts made by the retry task in afterBonded; reset to 0 whenever a new retry
     * loop starts, and the loop ends when it reaches 25.
     */
    private int count = 0;
    /**
     * Set-alarm commands sent while connected, keyed by alarm id, so a second send for the same id
     * replaces the first. onSendA0Success removes confirmed ids, and sendFailA0 resends the rest
     * and empties the map.
     */
    private Map<Integer, CommandModel> queueA0 = new HashMap<>();
    /**
     * Delete-alarm commands keyed by alarm id, removed by onSendD0Success and resent and emptied
     * by sendFailD0.
     */
    private Map<Integer, CommandModel> queueD0 = new HashMap<>();
    /**
     * Static, so one reconnect loop is shared by every instance of this activity and its
     * subclasses; starting or stopping it from any of them affects all.
     */
    private static Timer timerReconnect;
    private BluetoothDevice bluetoothDevice = null;
    private static TimerTask task;
    /**
     * False from snoozeAlarm until onSnoozeChange reports the device's answer; the SNOOZE_AGAIN
     * message resends only while it is false.
     */
    private static boolean isSendSnoozeSuccess = true;
    /**
     * Commands built by setAlarm or deleteAlarm while disconnected. The list is static and
     * synchronized, so every activity instance adds to and drains the same list.
     */
    public static List<CommandModel> listDisconnect = Collections.synchronizedList(new ArrayList<CommandModel>());
    /**
     * Let isDeviceConnected report a disconnect only once per kind; updateConnectionState sets
     * both back to false on each disconnect.
     */
    private static boolean hasShowSaveDisconnect = false;
    private static boolean hasShowDeleteDisconnect = false;
    /**
     * The SEND_FAIL and SNOOZE_AGAIN delays are multiples of it, so they come out in seconds.
     */
    private static final long oneSecondInMillis = 1000 * 1;

    /**
     * Fetched by the first instance's onCreate and reused by every later instance.
     */
    private static Vibrator vibrator;
    /**
     * Address of the last device the scanner found; written to VibioStore when the connection
     * comes up.
     */
    private static String mac="";

    /**
     * Minute ticker set up by initTimer and released by stopTimer.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * While true, a GATT disconnect does not start a new scan.
     */
    public boolean isOTA_ing = false;


    /**
     * Cancels and clears the static reconnect timer and task. The null checks make repeated calls
     * do nothing.
     */
    public void stopReconnectTimer(){
        // Reads the static field once, so the null check and the cancel act on the same timer even
        // if another thread clears the field in between.
        Timer timer = timerReconnect;
        if(timer!=null){
            timer.cancel();
            timerReconnect = null;
        }
        if(task!=null){
            task.cancel();
            task=null;
        }
    }
    /**
     * Bond state of the device last reported by the scanner; CREATE_BOND messages call createBond
     * only when it is not BOND_BONDED.
     */
    private int bondState;

    private Handler handler;
    /**
     * Handler message codes; onDestroy removes each of them before it drops the handler.
     */
    private final int UPDATE_SETTING = 333;
    private final int SUBSCRIBE_TO_CHANGE =555;
    private final int SEND_FAIL_A0=666;
    private final int SEND_FAIL_D0=777;
    private final int SNOOZE_AGAIN=888;
    private final int CREATE_BOND=999;

    private final int SEND_UTC = 2323;



    /**
     * Cancels the single subscribe retry that updateConnectionState schedules, and clears both
     * fields so a new one can be made.
     */
    public void stopsubscribeTimer(){
        if(subscribeTimer!=null) {
            subscribeTimer.cancel();
            subscribeTimer=null;
        }
        if(subscribeTimerTask!=null) {
            subscribeTimerTask.cancel();
            subscribeTimerTask=null;
        }
    }

    /**
     * Tries once to connect 500 ms after the device is reported bonded, then starts a retry loop.
     * Each tick of the loop reconnects and counts while the service is disconnected, and stops at
     * the first tick that finds it connected or after 25 attempts.
     */
    public void afterBonded(BluetoothDevice device) {
        LogUtil.i("Vibio device found:" + device.getAddress());
        LogUtil.i("Device already bonded. Connect to it.");
        // One-shot timer that cancels itself after its only run, so its thread does not linger.
        final Timer timer_Connect = new Timer();
        TimerTask taskConnect = new TimerTask() {
            @Override
            public void run() {
                connectDevice(device);
                timer_Connect.cancel();
            }
        };
        timer_Connect.schedule(taskConnect, 500);
        // Ends any earlier loop first, so only one retry loop runs at a time.
        stopReconnectTimer();
        count=0;
        timerReconnect = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                if (!bluetoothLeService.isConnected()) {
                    LogUtil.i("count="+count+"reconnect! Connect to it......");
                    connectDevice(device);
                    count++;
                    if(count==25){
                        stopReconnectTimer();
                    }
                } else {
                    LogUtil.i("count="+count+",,reconnect! successfully");
                    stopReconnectTimer();
                }
            }
        };
        // First check after 8 s, then every 7 s; with the 25-attempt cap the last try comes at 8 +
        // 24 × 7 = 176 s.
        timerReconnect.schedule(task, 8000, 7000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hands this instance's callback to the service each time the activity starts, not only
        // when it first binds.
        if (bluetoothLeService != null) {
            bluetoothLeService.setCallback(serviceCallback);
        }
    }

    /**
     * Schedules each queued command on its own timer at (i × 2 + 1) seconds, so three commands go
     * out at 1 s, 3 s and 5 s. A command is sent and removed from the list only if the service is
     * connected at that moment; otherwise it stays for a later call.
     */
    public void sendDisconnectList() {
        // The lock covers only the scheduling loop; the removals happen later on the timer
        // threads, through the synchronized list.
        synchronized (listDisconnect) {
            for (int i = 0; i < listDisconnect.size(); i++) {
                final CommandModel commandModel = listDisconnect.get(i);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
                            bluetoothLeService.sendCommandFromQueue(commandModel);
                            listDisconnect.remove(commandModel);
                        }
                        timer.cancel();
                    }
                }, (i * 2 + 1) * 1000);
            }
        }
    }

    /**
     * Resends each unconfirmed set-alarm command on its own timer. The counter starts at 1 and is
     * raised before its first use, so the delays are 5 s, 7 s, 9 s and so on. The map is emptied
     * right after scheduling: the timer tasks keep their own references, a command whose turn
     * comes while disconnected is not kept, and later success callbacks find nothing left to
     * remove.
     */
    public void sendFailA0(){
        LogUtil.i("sendFailA0,queueA0.size()="+queueA0.size());
        int i=1;
        Iterator<Map.Entry<Integer, CommandModel>> it = queueA0.entrySet().iterator();
        while (it.hasNext()) {
            i++;
            Map.Entry<Integer, CommandModel> entry = it.next();
            final CommandModel commandModel = entry.getValue();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
                        bluetoothLeService.sendCommandFromQueue(commandModel);
                    }
                    timer.cancel();
                }
            }, (i * 2 + 1) * 1000);
        }
        queueA0.clear();
    }
    /**
     * Same resend pattern as sendFailA0 for delete commands, with delays of 5 s, 7 s and so on;
     * the order follows HashMap iteration, not the order the alarms were deleted.
     */
    public void sendFailD0(){
        int i=1;
        Iterator<Map.Entry<Integer, CommandModel>> it = queueD0.entrySet().iterator();
        while (it.hasNext()) {
            i++;
            Map.Entry<Integer, CommandModel> entry = it.next();
            final CommandModel commandModel = entry.getValue();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
                        bluetoothLeService.sendCommandFromQueue(commandModel);
                    }
                    timer.cancel();
                }
            }, (i * 2 + 1) * 1000);
        }
        queueD0.clear();
    }
    /**
     * NEW_TASK lets the start work from a callback context; CLEAR_TOP closes activities above an
     * existing AlarmActiveActivity in the task.
     */
    public void gotoAlarmActivity(int aId, boolean isSnoozed) {
        Intent srvIntent = new Intent(this, AlarmActiveActivity.class);
        srvIntent.putExtra(ALARM_ID, aId);
        srvIntent.putExtra(ALARM_SNOOZE, isSnoozed);
        srvIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(srvIntent);
    }

    /**
     * Cuts the simple class name out of Object.toString(), taking the text between the last dot
     * and the '@'; for example "com.zenvovan.vibio.alarm.AlarmActiveActivity@1a2b" gives
     * "AlarmActiveActivity".
     */
    public String getClassName(){
        String s = this.toString();
        s=s.substring(s.lastIndexOf(".")+1,s.indexOf("@"));
        return s;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        // Each instance gets its own scanner, wired to this instance's scanner callback.
        vibioDeviceScanner = new VibioDeviceScanner(vibioScannerCallback);
        if (serviceCallback == null) {
            serviceCallback = new ServiceCallback();
        }
        // Binds only if no service reference is held yet; the service reference itself arrives
        // later, in onServiceConnected.
        bindBluetoothService();
        bindNotificationService();

        getClassName();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The handler is created lazily here and set to null in onDestroy, so a destroyed and
        // recreated instance gets a new one.
        if(handler==null){
            initHandler();
        }

    }
    private void initHandler(){
        // The no-argument Handler uses the looper of the thread that creates it, here the main
        // thread, so every case below runs on the UI thread.
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // Guards against a message that was already being delivered when onDestroy cleared
                // the handler.
                if(handler!=null) {
                    switch (msg.what) {

                        case UPDATE_SETTING:
                            // Settings are read from the store when the message is handled, not
                            // when it was posted, so the latest saved values are sent.
                            Settings settings = VibioStore.getInstance(VibioServiceActivity.this).getSettings();
                            updateVibioSettings(settings);
                            break;
                        case SUBSCRIBE_TO_CHANGE:
                            if(bluetoothLeService!=null&&bluetoothLeService.isConnected()){
                                bluetoothLeService.subscribeToChanges();
                            }else {
                                LogUtil.i("bluetoothLeService==null");
                            }
                            break;
                        case SEND_FAIL_A0:
                            sendFailA0();
                            break;
                        case SEND_FAIL_D0:

                            sendFailD0();

                            break;
                        case SNOOZE_AGAIN:
                            // arg1 and arg2 carry the alarm id and times index set by snoozeAlarm.
                            // Only one retry happens, because this case does not post the message
                            // again.
                            int alarmId = msg.arg1;
                            int times = msg.arg2;
                            if (!isSendSnoozeSuccess) {
                                if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
                                    bluetoothLeService.snoozeAlarm(alarmId, times);
                                }
                            }
                            break;
                        case CREATE_BOND:

                            // Uses the device saved by onVibioDeviceFound; the scanner callback
                            // posts this message three times.
                            if(bondState!=BluetoothDevice.BOND_BONDED){
                                LogUtil.i("pair device.createBond()");
                                bluetoothDevice.createBond();
                            }
                            break;
                        case SEND_UTC:
                            sendUTCTimeToDevice();
                            break;


                    }
                }

            }

        };

    }

        @Override
    protected void onPause() {
        // Closes any popup shown through PopupWindowUtil whenever the activity leaves the
        // foreground.
        super.onPause();
        LogUtil.i(TAG, "VibioServiceActivity,onPause() ");
        PopupWindowUtil.dismissPopupWindow();
    }

    @Override
    protected void onDestroy() {
        // Unbinds the service and cancels both timers. The reconnect timer is static, so
        // destroying any instance stops the retry loop for all of them. Each message code is then
        // removed before the handler is cleared, so no pending resend, bond or retry runs after
        // destroy.
        super.onDestroy();
        LogUtil.i("Vibio,BluetoothLeService,onDestroy() ");
        unbindService(serviceConnection);
        stopReconnectTimer();
        stopsubscribeTimer();
        if(handler!=null){
            handler.removeMessages(UPDATE_SETTING);
            handler.removeMessages(CREATE_BOND);
            handler.removeMessages(SUBSCRIBE_TO_CHANGE);
            handler.removeMessages(SEND_FAIL_A0);
            handler.removeMessages(SEND_FAIL_D0);
            handler.removeMessages(SNOOZE_AGAIN);
            handler.removeMessages(SEND_UTC);
            handler=null;
        }
        dismissLoadingDialog();
    }

    /**
     * Does nothing without a bound service; otherwise disconnects, then closes.
     */
    public void cleanupVibioService() {
        if (bluetoothLeService == null) {
            LogUtil.i("cleanupVibioService,bluetoothLeService == null");
            return;
        }
        bluetoothLeService.disconnect();
        LogUtil.i("bluetoothLeService.disconnect()");
        bluetoothLeService.close();
    }

    public void bindBluetoothService() {
        // BIND_AUTO_CREATE creates the service if it is not running. The binding is skipped when a
        // reference is already held.
        if (bluetoothLeService == null) {
            LogUtil.i("bindBluetoothService(),bluetoothLeService == null");
            Intent intent = new Intent(this, BluetoothLeService.class);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }else {
            LogUtil.i("bindBluetoothService(),bluetoothLeService != null");
        }
    }
    public void bindNotificationService() {
        // Started rather than bound, so the notification service keeps running independently of
        // this activity's lifecycle.
        startService(new Intent(this, AlarmRingNotificationService.class));
    }
    /**
     * onServiceDisconnected is called by Android only when the service's process dies, not on
     * unbindService, so after onDestroy the field still holds the old reference.
     */
    protected final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName className) {
            bluetoothLeService = null;
            LogUtil.i("Bluetooth service disconnected.");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // An existing reference is kept, so the callback is set only on the first connection;
            // onStart sets it again afterwards.
            if (bluetoothLeService == null) {
                LogUtil.i("bluetoothLeService==null....... ");
                bluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
                bluetoothLeService.setCallback(serviceCallback);
            }
            if (bluetoothLeService.isConnected()) {
                LogUtil.i("^^^^^^^^bluetoothLeService.isConnected()");
            }else{
                bluetoothLeService.isReconnecting();
            }
        }
    };

    /**
     * Called from the main thread and from the afterBonded timer threads; does nothing when no
     * service is bound.
     */
    public void connectDevice(BluetoothDevice bluetoothDevice) {
        if (bluetoothLeService != null) {
            LogUtil.i("bluetoothLeService.isConnected()=" + bluetoothLeService.isConnected());
            bluetoothLeService.connect(bluetoothDevice);
        } else {
            LogUtil.i("bluetoothLeService == null~~~~~~~~");
        }
    }

    public boolean isConnected() {
        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {

            return true;
        }
        return false;
    }

    /**
     * Returns silently when Bluetooth is off, whereas restartScanning asks the user to enable it.
     * It passes the address VibioStore saved at the last STATE_CONNECTED, and starts no second
     * scan while one is running.
     */
    public void startScanning() {
        if (!isBluetoothEnabled()) {
            return;
        }
        if (!vibioDeviceScanner.isScanning()) {
            LogUtil.i("vibioDeviceScanner.startScanning()");
            String macFromStore = VibioStore.getInstance(this).getMACAddress();
            vibioDeviceScanner.startScanning(macFromStore);
        }
    }

    public void stopScanning() {
        if (vibioDeviceScanner.isScanning()) {
            vibioDeviceScanner.stopScanning();
        }
    }

    /**
     * With a bound service it tears down the GATT connection before rescanning; without one it
     * only sets autoconnect, and no scan starts.
     */
    public void restartScanning() {
        LogUtil.i(TAG,"VibioServiceActivity,Restart...");
        if (!isBluetoothEnabled()) {
            requestEnableBluetooth();
            return;
        }
        if (bluetoothLeService != null) {
            bluetoothLeService.disconnect();
            bluetoothLeService.close();
            String macFromStore = VibioStore.getInstance(this).getMACAddress();
            vibioDeviceScanner.restartScanning(macFromStore);
        }else{
            autoconnect=true;
            LogUtil.i("rebind service \uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f");
        }
    }

    public void startConnectAfterScan(){
        vibioDeviceScanner.connectAfterScan();
    }

    /**
     * Routes a found device by bond state. BOND_BONDED goes to afterBonded. BOND_NONE stores the
     * device and posts CREATE_BOND at 0.6 s, 8 s and 15 s; if no handler exists yet, no bond is
     * attempted. BOND_BONDING is only logged.
     */
    private VibioDeviceScanner.Callback vibioScannerCallback = new VibioDeviceScanner.Callback() {
        @Override
        public void onVibioDeviceFound(BluetoothDevice bluetoothDevice) {
            bondState = bluetoothDevice.getBondState();
            // Kept in the static mac field so updateConnectionState can save it when the
            // connection comes up.
            mac=bluetoothDevice.getAddress();
            if (bondState==BluetoothDevice.BOND_BONDED ) {
                afterBonded(bluetoothDevice);
            } else if(bondState==BluetoothDevice.BOND_NONE){
                LogUtil.i("Device not bonded. Create bond.");
                VibioServiceActivity.this.bluetoothDevice = bluetoothDevice;
                if(handler!=null) {
                    handler.sendEmptyMessageDelayed(CREATE_BOND, 600);
                    handler.sendEmptyMessageDelayed(CREATE_BOND, 8000);
                    handler.sendEmptyMessageDelayed(CREATE_BOND, 15000);
                }else{
                    LogUtil.i("when bone,handler==null");
                }
            }else if(bondState==BluetoothDevice.BOND_BONDING){
                LogUtil.i("Device bonding has already been initiated");
            }
        }

        @Override
        public void onScanTimeout() {
            LogUtil.i(TAG, "Scanner timed out.");
            // SCAN_TIMEOUT is broadcast only when no connection exists, so a timeout while already
            // connected stays silent.
            if (bluetoothLeService == null || !bluetoothLeService.isConnected()) {
                broadcastUpdate("SCAN_TIMEOUT");
            }
        }
    };

    /**
     * Implicit broadcast carrying only the action string.
     */
    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        intent.setAction(action);
        sendBroadcast(intent);

        LogUtil.i("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~sendBroadcast,action="+action);
    }
    private void broadcastAlarmUpdate(final String action, final int alarmId) {
        final Intent intent = new Intent(action);
        intent.putExtra(ALARM_ID, alarmId);
        sendBroadcast(intent);
    }
    /**
     * CALLER_CLASS holds the runtime subclass's simple name, not this base class's name.
     */
    private void broadcastBatteryUpdate(BatteryModel batteryModel) {
        String callerClass = getClass().getSimpleName();
        final Intent intent = new Intent("ACTION_BATTERY_UPDATE");
        intent.putExtra("CALLER_CLASS", callerClass);
        intent.putExtra("EXTRA_BATTERY_LEVEL", batteryModel.getPowerLevel());
        intent.putExtra("EXTRA_BATTERY_CHARGING_STATUS", batteryModel.getPowerStatus());
        sendBroadcast(intent);
    }

    private void broadcastAllAlarmsUpdate(List<Integer> allAlarmsIds) {
        String callerClass = getClass().getSimpleName();
        final Intent intent = new Intent("ACTION_ALL_ALARMS_UPDATE");
        intent.putExtra("CALLER_CLASS", callerClass);
        // The cast requires the service to pass an ArrayList; any other List type would throw
        // ClassCastException here.
        intent.putIntegerArrayListExtra("EXTRA_ALL_ALARM_IDS", (ArrayList<Integer>) allAlarmsIds);
        sendBroadcast(intent);
    }
    /**
     * Outcome of the last subscribeToChanges call; the retry task in updateConnectionState reads
     * it to decide whether to subscribe again. It is written from timer threads.
     */
    boolean result=false;
    private Timer subscribeTimer=null;
    private TimerTask subscribeTimerTask=null;

    /**
     * Runs on timer threads, called from updateConnectionState; stores the service's return value
     * in result.
     */
    public void subscribeToChanges() {
        if(bluetoothLeService!=null) {
            result = bluetoothLeService.subscribeToChanges();
            LogUtil.i("subscribeToChanges,result==" + result);
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            pm.isInteractive();
        }else{
            LogUtil.i("bluetoothLeService==null");
        }
    }

    /**
     * Receives service events and turns most of them into broadcasts. Each activity instance owns
     * one, handed to the service on bind and again on each onStart.
     */
    private class ServiceCallback extends SimpleVibioServiceCallback {

        @Override
        public void onConnectionStateChange(int newState) {
            LogUtil.i("^^^^^^^^VibioServiceActivity,onConnectionStateChange,newState=" + newState);
            updateConnectionState(newState);
        }

        @Override
        public void onOldDeviceFound() {
            broadcastUpdate("ACTION_OLD_DEVICE");
        }

        @Override
        public void onVibrateSuccess() {
            broadcastUpdate("VIBRATE");
        }

        @Override
        public void onVibrateFailure() {

        }

        /**
         * Marks the battery-query step of setup as done, broadcasts the level and charging state,
         * then acts on the device status. Status 1 opens the alarm screen for a known alarm id.
         * Status 2 either tells an open alarm screen the device's snooze end time or opens the
         * screen in snoozed mode. Any other status ends after the broadcast.
         */
        @Override
        public void onBatteryChanged(BatteryModel batteryModel) {
            VibioStore.getInstance(VibioServiceActivity.this).setSetupA7Success(true);
            LogUtil.i(TAG, "PowerLevel()=" + batteryModel.getPowerLevel() +",,getDeviceStatus="+batteryModel.getDeviceStatus()+",,getPowerStatus="+batteryModel.getPowerStatus());
            broadcastBatteryUpdate(batteryModel);
            // 1: an alarm is ringing on the device, 2: the device is snoozing
            switch (batteryModel.getDeviceStatus()) {
                case 1:
                    int currentAlarmIndex = batteryModel.getCurrentAlarmIndex();
                    LogUtil.i(TAG, "currentAlarmIndex=" + currentAlarmIndex);
                    // The callback belongs to this instance, so an AlarmActiveActivity does not
                    // start itself again.
                    if(getClassName().contains("AlarmActiveActivity")){
                        return;
                    }
                    // Ids the device reports but the store lacks are only logged.
                    if (VibioStore.getInstance(VibioServiceActivity.this).getAlarm(currentAlarmIndex) != null) {
                        gotoAlarmActivity(currentAlarmIndex,false);
                    }else{
                        LogUtil.i(TAG,"ID not exist，atteryModel.getCurrentAlarmIndex()="+currentAlarmIndex);
                    }
                    break;
                case 2:
                    int alarmId = batteryModel.getCurrentAlarmIndex();
                    int hour = batteryModel.getHour();
                    int minute = batteryModel.getMinute();
                    int times = batteryModel.getTimesIndex();

                    // An open alarm screen gets a broadcast with the end time; any other activity
                    // starts AlarmActiveActivity with snooze on, the times index and the same end
                    // time.
                    if (getClassName().contains("AlarmActiveActivity")) {
                        Alarm alarm = VibioStore.getInstance(VibioServiceActivity.this).getAlarm(alarmId);
                        if (alarm == null) {
                            return;
                        }

                        getClass().getSimpleName();
                        final Intent intent = new Intent("ACTION_ALARM_SNOOZED_WHEN_SNOOZE");
                        intent.putExtra(ALARM_ID, alarmId);
                        intent.putExtra(DEVICE_SNOOZE_END_HOUR, hour);
                        intent.putExtra(DEVICE_SNOOZE_END_MINUTE, minute);
                        sendBroadcast(intent);
                    }else{
                        Intent srvIntent = new Intent(VibioServiceActivity.this, AlarmActiveActivity.class);
                        srvIntent.putExtra(ALARM_ID, alarmId);
                        srvIntent.putExtra(ALARM_SNOOZE, true);
                        srvIntent.putExtra(TIMES_INDEX, times);
                        srvIntent.putExtra(DEVICE_SNOOZE_END_HOUR, hour);
                        srvIntent.putExtra(DEVICE_SNOOZE_END_MINUTE, minute);
                        srvIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(srvIntent);
                    }
                    break;
            }
        }

        @Override
        public void onTimeUpdated() {
            broadcastUpdate("ACTION_VIBIO_TIME_UPDATED");
            LogUtil.i("send UTC time success,,onTimeUpdated(),isSendUTCSuccess=true");
            // Records in the store that the device clock was set.
            VibioStore.getInstance(VibioServiceActivity.this).setSetupUTCSuccess(true);
        }

        @Override
        public void onSynced(List<CommandModel> commandQueue) {
            broadcastUpdate("ACTION_VIBIO_SYNCED");
        }

        @Override
        public void onSyncFailed(List<CommandModel> commandQueue) {
            broadcastUpdate("ACTION_VIBIO_SYNC_FAILED");
            LogUtil.i("----------onSyncFailed");
        }

        /**
         * Removes the confirmed id so sendFailD0 resends only unconfirmed deletes; a confirmation
         * for an unknown id is only logged.
         */
        @Override
        public void onSendD0Success(int id) {
            if (queueD0.size() > 0 && queueD0.containsKey(id)) {
                LogUtil.i("************after remove，queueD0DDD.size=" + queueD0.size() + ",,id=" + id);
                queueD0.remove(id);
            } else {
                LogUtil.i("queueD0.size()=0");
            }
        }

        /**
         * Removes the confirmed id so sendFailA0 resends only unconfirmed alarms; unknown ids are
         * only logged.
         */
        @Override
        public void onSendA0Success(int id) {
            if (queueA0.size() > 0 && queueA0.containsKey(id)) {
                LogUtil.i("queueA0.size()="+queueA0.size()+"***********removeid=" + id);
                queueA0.remove(id);
            } else {
                LogUtil.i("************removeid="+id+"，，queueA0.size()="+queueA0.size());
            }
        }

        @Override
        public void onSendSettingSuccess() {
            broadcastUpdate("ACTION_SEND_SETTING_SUCCESS");
        }

        @Override
        public void onSendSettingFail() {
            broadcastUpdate("ACTION_SEND_SETTING_FAIL");
        }

        /**
         * Broadcasts either stopped or snoozed for the alarm id, then silences the phone's
         * vibration and sound in both cases. Clearing the pending flag makes a queued SNOOZE_AGAIN
         * do nothing.
         */
        @Override
        public void onSnoozeChange(SnoozeCommandModel snoozeCommand) {
            if (snoozeCommand.alarmStopped()) {
                LogUtil.i("------------onSnoozeChange,snoozeCommand.alarmStopped()");
                broadcastAlarmUpdate("ACTION_ALARM_STOPPED", snoozeCommand.getAlarmId());
            } else if (snoozeCommand.alarmSnoozed()) {
                LogUtil.i("------------snoozeCommand.alarmSnoozed(),isSendSnoozeSuccess="+isSendSnoozeSuccess);
                broadcastAlarmUpdate("ACTION_ALARM_SNOOZED", snoozeCommand.getAlarmId());
            }

            stopVibratePhone();
            MediaPlayerUtil.stopAlarmSound();

            if(!isSendSnoozeSuccess){
                isSendSnoozeSuccess = true;
            }
        }

        @Override
        public void onBind() {
            // Below API 26 the settings go out 1 s later through the handler and are skipped if no
            // handler exists; from API 26 they are sent at once.
            if (Build.VERSION.SDK_INT < 26) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(UPDATE_SETTING, 1000);
                }else{
                    LogUtil.i("handler==null");
                }
            }else{
                Settings settings = VibioStore.getInstance(VibioServiceActivity.this).getSettings();
                updateVibioSettings(settings);
            }
        }

        @Override
        public void onFirmWareVersionRead(String firmwareVersion) {
            VibioStore.getInstance(VibioServiceActivity.this).setDeviceFirmwareVersion(firmwareVersion);
        }

        @Override
        public void onAllAlarmsReceived(List<Integer> allAlarmsIds) {
            broadcastAllAlarmsUpdate(allAlarmsIds);
        }
    }

    /**
     * On STATE_CONNECTED it saves the address, broadcasts, subscribes to changes after 2.5 s, and
     * after 3.5 s subscribes again only if the first result was false. On STATE_DISCONNECTED it
     * broadcasts with the caller class, rescans unless an update is running, and re-arms the
     * one-time disconnect prompts. Other states are ignored.
     */
    private void updateConnectionState(int connectionState) {
        String callerClass = getClass().getSimpleName();
        String action = null;
        Intent intent = null;
        if (connectionState == BluetoothGatt.STATE_CONNECTED) {
            VibioStore.getInstance(this).setMACAddress(mac);

            broadcastUpdate("ACTION_GATT_CONNECTED");
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    subscribeToChanges();
                    timer.cancel();
                }
            }, 1000 * 2+500);
            // Cancels an earlier retry, so each connection keeps only one pending retry; the retry
            // task is scheduled once, with no repeat period.
            stopsubscribeTimer();
            subscribeTimer = new Timer();
            subscribeTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (!result) {
                        subscribeToChanges();
                    }
                }
            };
            subscribeTimer.schedule(subscribeTimerTask,1000 * 3+500);
        } else if (connectionState == BluetoothGatt.STATE_DISCONNECTED) {
            // Only logs; the broadcast below is sent whether or not the service still reports a
            // connection.
            if(isConnected()){
                LogUtil.i("broadcastUpdate(Constants.ACTION_GATT_DISCONNECTED);");

            }
            action = "ACTION_GATT_DISCONNECTED";

            intent = new Intent(action);
            intent.putExtra("CALLER_CLASS", callerClass);
            sendBroadcast(intent);

            // restartScanning disconnects and closes the service before scanning again.
            if(!isOTA_ing) {
                restartScanning();
            }
            hasShowSaveDisconnect=false;
            hasShowDeleteDisconnect=false;
        }
    }

    /**
     * Copies id and flags unchanged; hour and minute are read from the calendar that
     * LoggingUtil.getUTCCalendar builds from the alarm's stored time.
     */
    public AlarmModel getAlarmModel(Alarm alarm) {
        AlarmModel alarmModel = new AlarmModel();
        alarmModel.setId(alarm.getId());
        alarmModel.setRepeatInterval(alarm.getRepeatInterval());
        alarmModel.setRepeats(alarm.isRepeats());
        alarmModel.setEnabled(alarm.isEnabled());
        alarmModel.setDeleted(alarm.isDeleted());
        Calendar utcCalendar = LoggingUtil.getUTCCalendar(alarm.getHour(), alarm.getMinute());
        alarmModel.setHour(utcCalendar.get(Calendar.HOUR_OF_DAY));
        alarmModel.setMinute(utcCalendar.get(Calendar.MINUTE));
        return alarmModel;
    }

    /**
     * Field-by-field copy of the stored settings into the command sent to the device.
     */
    public SettingsCommandModel getSettingsCommandModel(com.zenvovan.vibio.alarm.models.Settings settings) {

        SettingsCommandModel settingsCommandModel = new SettingsCommandModel();
        settingsCommandModel.setSnoozeEnable(settings.isSnoozeEnabled());
        settingsCommandModel.setSnoozeInterval(settings.getSnoozeInterval());
        settingsCommandModel.setSnoozeSmart(settings.isSnoozeSmart());
        settingsCommandModel.setVibratePower(settings.getVibratePower());
        settingsCommandModel.setVibrateSmart(settings.isVibrateSmart());
        settingsCommandModel.setSnoozeRepeat(settings.getSnoozeRepeat());
        settingsCommandModel.setVibrateOnCall(settings.isVibrateOnCall());
        settingsCommandModel.setVibrateOnMessage(settings.isVibrateOnMessage());

        return settingsCommandModel;
    }

    /**
     * Queue order is fixed: the battery query first, then the settings command.
     */
    public List<CommandModel> createA7A2CommandQueue() {
        List<CommandModel> commandQueue = new ArrayList<>();
        Settings settings = VibioStore.getInstance(getApplicationContext()).getSettings();
        BatteryCommandModel batteryCommandModel = new BatteryCommandModel();
        commandQueue.add(batteryCommandModel);
        LogUtil.i(TAG, "createCommandQueue=" + getSettingsCommandModel(settings).toString());
        commandQueue.add(getSettingsCommandModel(settings));
        LogUtil.i(TAG, "commandQueue.toString()=" + commandQueue.toString());
        return commandQueue;
    }
    /**
     * Puts all delete commands before all set commands. With no alarms in the store, the queue
     * comes back empty.
     */
    public List<CommandModel> createA0CommandQueue() {
        List<Alarm> savedAlarms = VibioStore.getInstance(getApplicationContext()).getSavedAlarms();
        List<Alarm> alarmsToDelete = VibioStore.getInstance(getApplicationContext()).getAlarmsToDelete();
        List<CommandModel> commandQueue = new ArrayList<>();
        SetAlarmCommandModel setCommand = null;
        DeleteAlarmCommandModel deleteCommand = null;
        for (Alarm alarm : alarmsToDelete) {
            deleteCommand = new DeleteAlarmCommandModel(alarm.getId());
            commandQueue.add(deleteCommand);
        }
        for (Alarm alarm : savedAlarms) {
            setCommand = new SetAlarmCommandModel(getAlarmModel(alarm));
            commandQueue.add(setCommand);
        }
        LogUtil.i(TAG, "commandQueue.toString()=" + commandQueue.toString());
        return commandQueue;
    }

    /**
     * Results arrive later through onAllAlarmsReceived, which broadcasts the id list.
     */
    public void queryForAllAlarms() {
        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
            boolean success = bluetoothLeService.queryForAllAlarms();
            if (!success) {
                LogUtil.w(TAG, "Query all alarms failed.");
            }
        } else {
            LogUtil.w(TAG, "Query all alarms failed.");
        }

    }

    /**
     * Works out to stored setup done and (Bluetooth off or a bonded device exists); with Bluetooth
     * off, the bonding check is skipped.
     */
    private boolean isSetupCompleted() {
        boolean hasFinishedSetup = VibioStore.getInstance(this).isSetupCompleted();
        boolean hasVibioBonded = isBluetoothEnabled() && !VibioDeviceScanner.existBondedVibioDevice();
        return hasFinishedSetup && !hasVibioBonded;
    }

    /**
     * Success is reported through onVibrateSuccess, which broadcasts VIBRATE; when disconnected,
     * nothing happens.
     */
    public void testVibrate(){
        if(bluetoothLeService!=null && bluetoothLeService.isConnected()){
            bluetoothLeService.vibrate();
        }
    }


    /**
     * When disconnected, broadcasts ACTION_BIND_FAILED instead of sending.
     */
    public void bind(boolean bind) {
        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
            LogUtil.i("bind(bind) ");
            bluetoothLeService.bind(bind);
        } else {
            LogUtil.i("Bind app failed. ");
            broadcastUpdate("ACTION_BIND_FAILED");
        }
    }
    public void sendUTCTimeToDevice() {
        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {

            bluetoothLeService.updateVibioTime();

        }
    }
    /**
     * Sends a one-element settings queue and starts it. When disconnected, it only broadcasts the
     * sync failure; the settings are not queued for later.
     */
    public void updateVibioSettings(Settings settings) {
        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
            List<CommandModel> commandQueue = new ArrayList<CommandModel>();
            SettingsCommandModel settingsCommandModel = getSettingsCommandModel(settings);
            commandQueue.add(settingsCommandModel);
            bluetoothLeService.setCommandQueue(commandQueue);
            bluetoothLeService.runNextCommandInQueue();
        } else {
            broadcastUpdate("ACTION_VIBIO_SYNC_FAILED");
        }
    }

    /**
     * When connected it sends the command at once, posts SEND_FAIL_A0 for 4 s later and records
     * the command by alarm id. Each call posts another message, and the first one to fire resends
     * every unconfirmed alarm. When disconnected it broadcasts the failure and appends the command
     * to listDisconnect for sendDisconnectList.
     */
    public void setAlarm(Alarm alarm) {
        LogUtil.i("setAlarm, send A0"+alarm.toString());
        SetAlarmCommandModel command = new SetAlarmCommandModel(getAlarmModel(alarm));
        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
            bluetoothLeService.sendCommandFromQueue(command);
            if(handler!=null) {
                handler.sendEmptyMessageDelayed(SEND_FAIL_A0, oneSecondInMillis * 4);
            }
            queueA0.put(alarm.getId(),command);
        } else {
            broadcastUpdate("ACTION_VIBIO_SYNC_FAILED");
            listDisconnect.add(command);
            LogUtil.i("send A0，not connect,queueDisconnect.size="+listDisconnect.size());
        }
    }

    /**
     * Same tracking as setAlarm for deletes, but the command goes through the service queue and
     * the resend check comes after 6 s.
     */
    public void deleteAlarm(int alarmId) {
        List<CommandModel> commandQueue = new ArrayList<CommandModel>();
        DeleteAlarmCommandModel command = new DeleteAlarmCommandModel(alarmId);
        commandQueue.add(command);
        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
            bluetoothLeService.setCommandQueue(commandQueue);
            bluetoothLeService.runNextCommandInQueue();
            if(handler!=null) {
                handler.sendEmptyMessageDelayed(SEND_FAIL_D0, oneSecondInMillis * 6);
            }else{
                LogUtil.i("SEND_FAIL_D0,handler==null");
            }
            queueD0.put(alarmId,command);
        } else {
            broadcastUpdate("ACTION_VIBIO_SYNC_FAILED");
            listDisconnect.add(command);
            LogUtil.i("SEND D0，not connect,queueDisconnect.size="+listDisconnect.size());
        }
    }

    public void snoozeAlarm(int alarmId, int times) {
        // The flag is cleared before sending, so the 2.5 s retry runs even if the device was
        // disconnected now; the retry itself sends only if connected by then.
        isSendSnoozeSuccess=false;
        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
            bluetoothLeService.snoozeAlarm(alarmId, times);
        }
        Message message = new Message();
        message.what = SNOOZE_AGAIN;
        message.arg1 = alarmId;
        message.arg2 = times;
        if(handler!=null) {
            handler.sendMessageDelayed(message, oneSecondInMillis*2+500);
        }
    }

    /**
     * Queues a single battery query; its result arrives through onBatteryChanged.
     */
    public void updateBatteryCommandModel(){
        List<CommandModel> commandQueue = new ArrayList<>();
        BatteryCommandModel batteryCommandModel = new BatteryCommandModel();
        commandQueue.add(batteryCommandModel);
        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
            bluetoothLeService.setCommandQueue(commandQueue);
            bluetoothLeService.runNextCommandInQueue();
        }
    }

    public void syncVibio() {
        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
            LogUtil.i(TAG, "Start sync Vibio...A7A2...");
            List<CommandModel> commandQueue = createA7A2CommandQueue();
            LogUtil.i(TAG, "Totoal commands in queue: " + commandQueue.size());
            bluetoothLeService.setCommandQueue(commandQueue);
            bluetoothLeService.runNextCommandInQueue();
        } else {
            broadcastUpdate("ACTION_VIBIO_SYNC_FAILED");
        }
    }

    /**
     * One delete command per alarm id, in list order; an empty list still hands an empty queue to
     * the service.
     */
    public void deleteAlarms(List<Alarm> unMatchedAlarms) {
        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
            LogUtil.i(TAG, "Deleting unmatched alarms from Vibio...");
            List<CommandModel> commandQueue = new ArrayList<CommandModel>();
            for (Alarm alarm : unMatchedAlarms) {
                DeleteAlarmCommandModel command = new DeleteAlarmCommandModel(alarm.getId());
                commandQueue.add(command);
            }
            bluetoothLeService.setCommandQueue(commandQueue);
            bluetoothLeService.runNextCommandInQueue();
        } else {
            broadcastUpdate("ACTION_VIBIO_SYNC_FAILED");
        }
    }

    /**
     * Sends the deletes and set-alarms from createA0CommandQueue as one queue.
     */
    public void syncVibioAlarm() {
        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
            LogUtil.i(TAG, "Start sync Vibio...A7A2...");
            List<CommandModel> commandQueue = createA0CommandQueue();
            LogUtil.i(TAG, "Totoal commands in queue: " + commandQueue.size());
            bluetoothLeService.setCommandQueue(commandQueue);
            bluetoothLeService.runNextCommandInQueue();
        } else {
            broadcastUpdate("ACTION_VIBIO_SYNC_FAILED");
        }
    }

    public void vibratePhone() {
        LogUtil.i("vibratePhone");
        // Wait 0 ms, on 400 ms, off 100 ms, on 400 ms, off 1000 ms. Repeat index 0 loops the whole
        // pattern until stopVibratePhone cancels it.
        long[] pattern = {0, 400, 100, 400,1000};
        vibrator.vibrate(pattern, 0);
    }

    public void stopVibratePhone() {
        LogUtil.i("VibioServiceActivity,stopVibratePhone");
        vibrator.cancel();
    }

    /**
     * Returns true when connected. When disconnected, it returns false only the first time it is
     * called for each kind (save or delete) and true on every later call until the next disconnect
     * resets the flags. For example, the first save while disconnected gives false, and a second
     * save gives true.
     */
    public boolean isDeviceConnected(boolean isDelete) {
        if (bluetoothLeService != null && bluetoothLeService.isConnected()) {
            return true;
        } else {
            if (isDelete) {
                if (!hasShowDeleteDisconnect) {
                    hasShowDeleteDisconnect = true;
                } else {
                    return true;
                }
            } else {
                if (!hasShowSaveDisconnect) {
                    hasShowSaveDisconnect = true;
                } else {
                    return true;
                }
            }
        }

        return false;
    }

    public void dismissDisconnectDialog(){
        PopupWindowUtil.dismissPopupWindow();
    }


    public AlertDialog alertDialog;

    /**
     * The title is fixed, and the message depends on isDelete; PopupWindowUtil gets a click
     * listener that does nothing together with the caller's listener.
     */
    public void showDisconnectDialog(boolean isDelete, View.OnClickListener listener) {
        int toastMessageId = isDelete ? R.string.alarm_tips_delete : R.string.alarm_tips_save;
        PopupWindowUtil.showPopupWindow(this, R.string.vibio_is_not_connected, toastMessageId, 0, R.string.got_it, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, listener, false);
    }

    public void showLoadingDialog(){
        // The dialog is built once per instance and reused by later calls.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            alertDialog.getWindow().setGravity(Gravity.CENTER);
            alertDialog.setCancelable(false);

            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // Consumes back and search, so only code can dismiss the dialog.
                    if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }

                }
            });
        }
        // setContentView comes after show(), because AlertDialog installs its own layout when
        // first shown and would replace an earlier content view. Any exception from showing is
        // swallowed, leaving the dialog unshown.
        try {
            alertDialog.show();
            LogUtil.i("-----------------------------------showLoadingDialog");
            alertDialog.setContentView(R.layout.loading_alert);
            alertDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {

        }
    }

    public void dismissLoadingDialog(){
        LogUtil.i("dismissLoadingDialog");
        // Dismisses only a dialog that exists and is showing; exceptions are swallowed.
        if(alertDialog!=null &&alertDialog.isShowing()){
            try {
                alertDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }
    /**
     * Schedules the earliest upcoming repeating alarm with AlarmManager, searching Monday-first
     * day indexes 0..6. When isAutoNextAlarm is true, today's alarms less than one minute away
     * are skipped. At most one alarm is scheduled, because every branch returns after the first
     * call to sendAlarmToSysterm.
     */
    public void initNextAlarm(boolean isAutoNextAlarm) {
        int currentDay = getNextDayIndex(0);
        LogUtil.i("getNextDayIndex,currentDay="+currentDay);
        // search from today to the end of the week
        for (int i = currentDay; i < 7; i++) {
            List<Alarm> nextAlarms = getNextAlarmList(i);
            Alarm nextAlarm = null;
            if (nextAlarms != null && nextAlarms.size() > 0) {
                sortAlarm(nextAlarms);
                for (Alarm alarm : nextAlarms) {
                    if (alarm != null) {
                        // getNextAlarmList already keeps only alarms flagged for day i, so the
                        // real choice is whether i is today. Today's alarms must still lie ahead;
                        // alarms on any later day are taken in sorted order.
                        if (alarm.getRepeatIntervalMap().get(Constants.ALL_REPEAT_DAYS.get(i)) && i == currentDay) {

                            LogUtil.i("today's alarm =" + LoggingUtil.getTime(alarm.getHour(), alarm.getMinute()));
                            LogUtil.i("today's alarm =" + LoggingUtil.getTimeNow());
                            if (LoggingUtil.getTime(alarm.getHour(), alarm.getMinute()) >= LoggingUtil.getTimeNow()) {
                                if (isAutoNextAlarm) {
                                    // Adds 60 000 ms to now, so an alarm of today less than a
                                    // minute ahead fails the next test and the search moves on to
                                    // the next alarm.
                                    long timenow = LoggingUtil.getTimeNow() + 60 * 1000;
                                    if (LoggingUtil.getTime(alarm.getHour(), alarm.getMinute()) >= timenow) {
                                        nextAlarm = alarm;
                                        LogUtil.i("alarm after one minute，send to system, alarm.toString()=" + nextAlarm.toString());
                                        sendAlarmToSysterm(alarm, i,false);
                                        return;
                                    }
                                    LogUtil.i("the alarm time is small than 1 minute, ignore it");
                                } else {
                                    nextAlarm = alarm;
                                    LogUtil.i("4 send to system alarm.toString()=" + nextAlarm.toString());
                                    sendAlarmToSysterm(alarm, i,false);
                                    return;
                                }
                            } else {
                                LogUtil.i("time pass");
                            }
                        } else {
                            nextAlarm = alarm;
                            LogUtil.i("not today's alarm ，send to system alarm.toString()=" + nextAlarm.toString());
                            LogUtil.i("==================not today's alarm ，send to system i=" + i);
                            // Sunday is the last index of a Monday-first week. A Sunday found by
                            // this loop is never today, so sendAlarmToSysterm takes the coming
                            // Sunday whatever the flag.
                            if(i==6) {
                                sendAlarmToSysterm(alarm, i, true);
                            }else{
                                sendAlarmToSysterm(alarm, i, false);
                            }
                            return;
                        }
                    }
                }
            } else {
                LogUtil.i("no todday's alarm ");
            }
        }
        // nothing left this week, take the first alarm of next week
        for (int i = 0; i <=currentDay; i++) {
            LogUtil.i("2currentDay="+currentDay+"what day  i="+i);
            List<Alarm> nextAlarms = getNextAlarmList(i);
            Alarm nextAlarm = null;
            if(nextAlarms != null &&nextAlarms.size() > 0){
                sortAlarm(nextAlarms);
                nextAlarm=nextAlarms.get(0);
                LogUtil.i("4nextAlarms.get(0)="+nextAlarm.toString());
                sendAlarmToSysterm(nextAlarm, i,true);
                return;
            }
        }
    }

    /**
     * Request code is the alarm id, so scheduling the same alarm again yields the same
     * PendingIntent, and AlarmManager replaces the earlier time instead of adding a second one.
     */
    public void sendAlarmToSysterm(Alarm alarm, int i, boolean isNextWeek) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmBroadcastReceiver.class);
        intent.putExtra(ALARM_ID, alarm.getId());
        PendingIntent pi = PendingIntent.getBroadcast(this, alarm.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Turns the Monday-first index into a Calendar constant: 0 gives MONDAY (2), 5 gives
        // SATURDAY (7), 6 gives SUNDAY (1).
        int dayOfWeekIndex = i == 6 ? 1 : (i + 2);
        Calendar c = Calendar.getInstance();
        LogUtil.i(TAG, "~~~~~~dayIndex=" + i);
        LogUtil.i(TAG, "~~~~~~dayOfWeekIndex=" + dayOfWeekIndex);
        LogUtil.i(TAG, "before~~~~~~c.get(Calendar.DATE)=" + c.get(Calendar.DATE));
        LogUtil.i(TAG, "before~~~~~~c.get(Calendar.DAY_OF_WEEK)=" + c.get(Calendar.DAY_OF_WEEK));

        // Moves forward to the next date on that weekday, whatever day the locale's week starts
        // on. When that date is today, the isNextWeek flag moves it a week forward.
        int daysAhead = (dayOfWeekIndex - c.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        // For example, on a Friday (6) aiming for a Monday (2): (2 − 6 + 7) % 7 = 3, so the date
        // moves 3 days ahead.
        c.add(Calendar.DAY_OF_MONTH, isNextWeek && daysAhead == 0 ? 7 : daysAhead);
        c.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        c.set(Calendar.MINUTE, alarm.getMinute());
        c.set(Calendar.SECOND, 0);
        LogUtil.i(TAG, "~~~~~~c.get(Calendar.DATE)=" + c.get(Calendar.DATE));
        LogUtil.i(TAG, "~~~~~~c.get(Calendar.DAY_OF_WEEK)=" + c.get(Calendar.DAY_OF_WEEK));
        if (alarmManager != null) {
            // From API 23, setExactAndAllowWhileIdle also fires during Doze; that branch sets the
            // time 1000 ms before the alarm's minute.
            if(Build.VERSION.SDK_INT<23){
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
            }else{
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c.getTimeInMillis()-1000, pi);
            }

            LogUtil.i(TAG, "~~~~~~iLoggingUtil.getTimeNow() " + LoggingUtil.getTimeNow());
            LogUtil.i(TAG, "~~~~~~alarmTimeInMillis " + c.getTimeInMillis());
        }
    }

    // Monday = 0 ... Sunday = 6
    public int getNextDayIndex(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_WEEK, plus);
        int calendarDayIndex = c.get(Calendar.DAY_OF_WEEK);
        // Calendar counts SUNDAY = 1 to SATURDAY = 7, so SUNDAY maps to 6, MONDAY (2) to 0 and
        // SATURDAY (7) to 5. The plus argument shifts the date first, so plus = 1 on a Sunday
        // gives Monday, 0.
        return calendarDayIndex == 1 ? 6 : (calendarDayIndex - 2);
    }

    /**
     * Keeps, in store order, alarms that repeat and whose day flag is true; the enabled flag is
     * not checked. The map must hold a key for every day, because a missing key unboxes null.
     */
    public List<Alarm> getNextAlarmList(int index) {
        List<Alarm> savedAlarms = VibioStore.getInstance(this).getSavedAlarms();
        List<Alarm> nextAlarms = new ArrayList<>();
        for (Alarm alarm : savedAlarms) {
            if (alarm.isRepeats() && alarm.getRepeatIntervalMap().get(Constants.ALL_REPEAT_DAYS.get(index))) {
                LogUtil.i(TAG, "has this day =" + index);
                nextAlarms.add(alarm);
            }
        }

        return nextAlarms;
    }

    public void sortAlarm(List<Alarm> nextAlarms) {
        Collections.sort(nextAlarms, new Comparator<Alarm>() {
            @Override
            public int compare(Alarm o1, Alarm o2) {
                // Time-of-day differences stay under 86 400 000 ms, so the int cast keeps the
                // sign. Collections.sort is stable, so alarms at equal times keep their store
                // order.
                int value = (int) (LoggingUtil.getTime(o1.getHour(), o1.getMinute()) - LoggingUtil.getTime(o2.getHour(), o2.getMinute()));
                return value > 0 ? 1 : (value < 0 ? -1 : 0);
            }
        });
    }

    /**
     * Builds the tick task once, then schedules it to first run when the current minute's second
     * 59 comes, repeating every 60 s; for example, at second 20 the first run comes after 39 s.
     */
    private void initTimer() {
        if (mTimerTask == null) {
            try {
                // reset TimerTask's internal "state" field via reflection
                Field field = TimerTask.class.getDeclaredField("state");
                field.setAccessible(true);
                field.set(mTimerTask, 0);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick rereads the saved alarms and passes every enabled repeating alarm
                    // flagged for today to alarmToRing.
                    List<Alarm> allAlarms = VibioStore.getInstance(VibioServiceActivity.this).getSavedAlarms();
                    for (Alarm alarm : allAlarms) {
                        if (alarm.isEnabled() && alarm.isRepeats()) {
                            Map<String, Boolean> alarmRepeatIntervalMap = alarm.getRepeatIntervalMap();
                            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                            // Same Sunday-to-6, Monday-to-0 mapping as getNextDayIndex.
                            int currentDayId = currentDay == 1 ? 6 : (currentDay - 2);
                            if (alarmRepeatIntervalMap.get(Constants.ALL_REPEAT_DAYS.get(currentDayId))) {
                                alarmToRing(alarm);
                            }
                        }

                    }

                }
            };
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        int currentSecond = Calendar.getInstance().get(Calendar.SECOND);

        if (mTimer != null)
            mTimer.schedule(mTimerTask, (59 - currentSecond) * 1000, 1 * 1000 * 60);
    }

    /**
     * Sends the alarm straight to AlarmBroadcastReceiver when its time is not earlier than now, to
     * the second, and at most 60 s ahead. For example, a tick at 06:59:59.2 against a 07:00 alarm
     * gives 0 whole seconds and sends it.
     */
    private void alarmToRing(Alarm alarm) {
        long alarmTime = LoggingUtil.getTime(alarm.getHour(), alarm.getMinute());
        if (alarmTime/1000 >= LoggingUtil.getTimeNow()/1000) {
            int secondsToAlarm = (int) ((alarmTime - Calendar.getInstance().getTimeInMillis()) / 1000);
            if (secondsToAlarm >= -4 && secondsToAlarm <= 60) {
                Intent registerIntent = new Intent(this, AlarmBroadcastReceiver.class);
                registerIntent.putExtra(ALARM_ID, alarm.getId());
                registerIntent.putExtra(TEST_ID, 333333);
                sendBroadcast(registerIntent);
            }
        }

    }

    /**
     * Cancels and clears both, so a later initTimer builds a new timer and task.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}

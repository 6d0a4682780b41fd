/*
 * Hosts the main alarm screen for a Bluetooth alarm device: it puts an AlarmFragment in the
 * container, shows connection, battery and sync state in header icons, and offers a firmware
 * update dialog. One BroadcastReceiver turns system, Bluetooth and app actions into UI changes and
 * into delayed messages on a static Handler. The handler's what codes drive battery reads, UTC
 * time sends, loading-dialog dismissal and the update dialog. onResume starts a screen refresh by
 * posting UPDATE_SCREEN, while onPause removes pending messages and nulls the handler, so posts
 * from elsewhere are guarded by a null check. Firmware install progress arrives through a DFU
 * progress listener that drives the panels of the update popup.
 */
package com.zenvovan.vibio.alarm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.VibioServiceActivity;
import com.zenvovan.vibio.alarm.models.Alarm;
import com.zenvovan.vibio.alarm.models.Settings;
import com.zenvovan.vibio.alarm.utils.LogUtil;
import com.zenvovan.vibio.alarm.utils.MediaPlayerUtil;
import com.zenvovan.vibio.alarm.utils.VibioStore;
import com.zenvovan.vibio.alarm.views.BatteryStatusIndicator;
import com.zenvovan.vibio.dfu.DFUUtil;
import com.zenvovan.vibio.menu.MenuActivity;
import com.zenvovan.vibio.utils.PopupWindowUtil;
import com.zenvovan.vibio.welcome.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Extends VibioServiceActivity, whose members (isConnected, restartScanning, sendUTCTimeToDevice,
 * initNextAlarm, the loading dialog calls, autoconnect and isOTA_ing) are used throughout without
 * being declared here.
 */
public class AlarmActivity extends VibioServiceActivity {


    public AlarmFragment alarmFragment;
    private List<Alarm> allAlarms;
    /**
     * Static, so one receiver object is shared by every instance of this activity; onCreate
     * registers it and onDestroy unregisters it.
     */
    private static BroadcastReceiver receiver;
    /**
     * Static views, changed from the receiver and the handler to show connection state.
     */
    private static ImageView iconConnectionStatus;
    /**
     * Hidden while disconnected and shown while connected; battery reports update it through
     * updateBatteryStatus.
     */
    private static BatteryStatusIndicator batteryIndicator;
    private ImageView syncIcon;
    /**
     * Static handler; onPause sets it to null after clearing its messages, so callers check for
     * null before posting, and onResume builds a new one.
     */
    private static Handler handlerAlarmActivity;
    private ImageView main_menu_icon;
    public LinearLayout main_title;
    public LinearLayout drawer_layout;

    /**
     * Message what codes for handlerAlarmActivity, each distinct so removeMessages can drop one
     * kind of pending work. The plain battery and UTC codes act only while the matching success
     * flag is unset and the device is connected; the _DIRECT codes act unconditionally.
     */
    private final int CHECK_BATTERY=111;
    private final int CHECK_UTC=222;
    private final int CHECK_UTC_DIRECT=1010;
    private final int DISMISS_LOADING=333;
    private final int CHECK_BATTERY_DIRECT=444;
    private final int SYNC_ICON_GONE=1818;
    private final int UPDATE_SCREEN=1919;
    private final int SHOW_UPDATE_DIALOG=2323;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("onCreate()");
        autoconnect = true;
        setContentView(R.layout.activity_alarm_main);
        // Cleared on every creation, and again in onDestroy and on a GATT disconnect.
        VibioStore.getInstance(this).setSetupA7Success(false);
        initHandler();
        initReceiver();
        // Registered right after initReceiver so the receiver field is non-null; the filter comes
        // from createIntentFilter.
        registerReceiver(receiver,createIntentFilter());
        syncIcon =findViewById(R.id.vibio_synch_warning);
        batteryIndicator= findViewById(R.id.vibio_battery_indicator);
        main_menu_icon=findViewById(R.id.main_menu_icon);
        main_title=findViewById(R.id.main_title);
        drawer_layout=findViewById(R.id.drawer_layout);
        iconConnectionStatus =findViewById(R.id.vibio_connection_status_icon);
        Settings settings = VibioStore.getInstance(getApplicationContext()).getSettings();
        // Vibrate-on-call is forced off when the read-phone-state permission is missing, and the
        // settings are saved back either way.
        if(settings.isVibrateOnCall() && !hasReadPhoneStatePermission()){
            settings.setVibrateOnCall(false);
        }
        VibioStore.getInstance(getApplicationContext()).putSavedSettings(settings);
        stopVibratePhone();
        // The container keeps its fragment across recreation, so that attached fragment is taken;
        // a new AlarmFragment is added only when the container is empty.
        alarmFragment = (AlarmFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (alarmFragment == null) {
            alarmFragment = new AlarmFragment();
            openFragment(alarmFragment,false);
        }

        // The loading dialog is used only outside try-app mode; it is dismissed first and then
        // shown again.
        if(!VibioStore.getInstance(this).isTryApp()){
            dismissLoadingDialog();
            showLoadingDialog();
        }

        // The next alarm is set up only when at least one alarm is saved; a null or empty list
        // skips it.
        allAlarms = VibioStore.getInstance(this).getSavedAlarms();
        if(allAlarms!=null && allAlarms.size()>0){
            initNextAlarm(false);
        }
        // The menu icon opens MenuActivity on top of this screen.
        main_menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AlarmActivity.this,MenuActivity.class);
                startActivity(i);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("...............AlarmActivity(),onresume");
        // In try-app mode no DFU listener is registered and no UPDATE_SCREEN refresh is posted;
        // only the disconnected icon and a title are set.
        if(!VibioStore.getInstance(this).isTryApp()){
            DfuServiceListenerHelper.registerProgressListener(this,mDfuProgressListener);
            // onPause nulls the shared handler, so it is rebuilt here before the post below uses
            // it.
            if(handlerAlarmActivity==null){
                LogUtil.i("handlerAlarmActivity ==null");
                initHandler();
            }
            if(isConnected()){
                setTitle();
            }else{
                if(alarmFragment!=null){
                    alarmFragment.setTitleConnecting();
                }
            }
            // UPDATE_SCREEN runs 1.5 s later and, depending on connection state, schedules battery
            // and UTC checks or a rescan.
            handlerAlarmActivity.sendEmptyMessageDelayed(UPDATE_SCREEN,1500);
        }else{
            showDisconnectIcon();
            setTitle();
        }
        // Keeps alarmFragment non-null for the title calls made elsewhere; a fragment created here
        // is not added to the container.
        if (alarmFragment == null) {
            alarmFragment = new AlarmFragment();
        }
        if(AlarmActivity.receiver==null){
            initReceiver();
        }
    }

    /**
     * Reloads saved alarms and picks the title: the vibio title with at least one alarm, the
     * welcome title with none. The saved list must be non-null because size() is called on it
     * directly.
     */
    private void setTitle(){
        allAlarms = VibioStore.getInstance(this).getSavedAlarms();
        if(allAlarms.size()>0){
            alarmFragment.setTitleVibio();
        }else{
            alarmFragment.setTitleWelcome();
        }

    }



    /**
     * The disconnected state also hides the battery indicator; showConnectIcon reverses both
     * changes.
     */
    private void showDisconnectIcon(){
        iconConnectionStatus.setImageDrawable(getResources().getDrawable(R.drawable.vibio_not_connected, null));
        batteryIndicator.setVisibility(View.GONE);
    }
    private void showConnectIcon(){
        iconConnectionStatus.setImageDrawable(getResources().getDrawable(R.drawable.vibio_connected, null));
        batteryIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the shared receiver. Actions are tested by separate if blocks plus one switch, so
     * every branch whose test matches runs for a single intent.
     */
    private void initReceiver(){
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                LogUtil.i("111111action=" + action);
                if(action==null){
                    return;
                }
                // Bonding events count only for the stored MAC address and only when the new state
                // is BOND_BONDED.
                if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                    BluetoothDevice bd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if(bd.getAddress().equals(VibioStore.getInstance(AlarmActivity.this).getMACAddress())){
                        if(bd.getBondState()==BluetoothDevice.BOND_BONDED){
                            afterBonded(bd);
                        }
                    }

                }
                // Only ACTION_USER_PRESENT passes this test; if the device is not connected when
                // the user unlocks, scanning restarts.
                if (!action.equalsIgnoreCase(Intent.ACTION_SCREEN_OFF) && action.equalsIgnoreCase(Intent.ACTION_USER_PRESENT)) {
                    if (!isConnected()) {
                        restartScanning();
                    }
                }
                // An alarm ring opens AlarmActiveActivity with the alarm id (0 when the extra is
                // absent), then initNextAlarm(true) sets up the following alarm.
                if (action.equals("ACTION_NEW_ALARM_RING")) {
                    int id = intent.getIntExtra("ALARM_ID", 0);
                    Intent i = new Intent(AlarmActivity.this, AlarmActiveActivity.class);
                    i.putExtra("ALARM_ID", id);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    LogUtil.i("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~2");
                    initNextAlarm(true);
                }
                // Any date, time or zone change resends UTC time to the device and recomputes the
                // next alarm against the new clock.
                if(action.equals(Intent.ACTION_DATE_CHANGED) || action.equals(Intent.ACTION_TIME_CHANGED) || action.equals(Intent.ACTION_TIMEZONE_CHANGED)){
                    LogUtil.i("Systerm time change");
                    sendUTCTimeToDevice();
                    initNextAlarm(false);
                }
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equalsIgnoreCase(action)) {
                    // -1 is the default when the extra is missing; it matches neither STATE_ON nor
                    // STATE_OFF, so nothing happens.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    if (BluetoothAdapter.STATE_ON == state) {
                        // When Bluetooth comes on, scanning restarts and the loading dialog is
                        // shown with the connecting title; DISMISS_LOADING closes it after 10 s if
                        // the handler exists.
                        restartScanning();

                        dismissLoadingDialog();
                        showLoadingDialog();
                        alarmFragment.setTitleConnecting();
                        if (handlerAlarmActivity != null) {
                            handlerAlarmActivity.sendEmptyMessageDelayed(DISMISS_LOADING, 10000);
                        }

                    } else if (BluetoothAdapter.STATE_OFF == state) {
                        // When Bluetooth goes off, the disconnected icon is shown and
                        // cleanupVibioService is called.
                        showDisconnectIcon();
                        cleanupVibioService();
                    }
                }
                if ("ACTION_BATTERY_UPDATE".equalsIgnoreCase(action)) {
                    // Both extras default to -1 when absent and are passed to the indicator
                    // unchanged.
                    int level = intent.getIntExtra("EXTRA_BATTERY_LEVEL", -1);
                    int status = intent.getIntExtra("EXTRA_BATTERY_CHARGING_STATUS", -1);
                    batteryIndicator.updateBatteryStatus(level, status);
                    // A battery report comes over a live link, so the connected icon is set and
                    // the loading dialog closed.
                    iconConnectionStatus.setImageDrawable(getResources().getDrawable(R.drawable.vibio_connected, null));
                    dismissLoadingDialog();
                    String deviceVersion = VibioStore.getInstance(AlarmActivity.this).getDeviceFirmwareVersion();
                    // The update check runs only when a device firmware version is stored; both
                    // versions are split on dots, and a leading V is stripped from the first part
                    // only.
                    if (deviceVersion != null) {
                        String[] deviceVersionArray = deviceVersion.split("\\.");
                        String firmwareVersion =DFUUtil.firmwareName;
                        String[] firmwareVersionArray = firmwareVersion.split("\\.");
                        deviceVersionArray[0]=deviceVersionArray[0].replace("V","");
                        LogUtil.i("deviceVersionArray[0]="+deviceVersionArray[0]);
                        firmwareVersionArray[0]=firmwareVersionArray[0].replace("V","");
                        LogUtil.i("firmwareVersionArray[0]="+firmwareVersionArray[0]);


                        // A device whose third version part is below 5 gets the update dialog
                        // after 60 s without any comparison to the bundled firmware. For example,
                        // V1.2.4 splits into V1, 2 and 4, and 4 < 5 schedules SHOW_UPDATE_DIALOG.
                        if(Integer.valueOf(deviceVersionArray[2])<5){
                            if (handlerAlarmActivity != null) {

                                handlerAlarmActivity.sendEmptyMessageDelayed(SHOW_UPDATE_DIALOG, 60000);
                            }
                        }else{
                            // Otherwise the bundled firmware's parts are compared in order, and
                            // the first part that differs decides. For example, device 1.3.6
                            // against bundled 2.0.0 triggers at the major part, while device 2.0.6
                            // against bundled 1.3.0 does not.
                            boolean needToUpdate = false;
                            if (Integer.valueOf(firmwareVersionArray[0]) > Integer.valueOf(deviceVersionArray[0])) {

                                needToUpdate = true;
                                LogUtil.i("Integer.valueOf(firmwareVersionArray[0])>Integer.valueOf(deviceVersionArray[0]");
                            } else if (Integer.parseInt(firmwareVersionArray[0]) == Integer.parseInt(deviceVersionArray[0])) {
                                if (Integer.valueOf(firmwareVersionArray[1]) > Integer.valueOf(deviceVersionArray[1])) {
                                    needToUpdate = true;
                                    LogUtil.i("Integer.valueOf(firmwareVersionArray[1])>Integer.valueOf(deviceVersionArray[1]");

                                } else if (Integer.parseInt(firmwareVersionArray[1]) == Integer.parseInt(deviceVersionArray[1])) {
                                    if (Integer.valueOf(firmwareVersionArray[2]) > Integer.valueOf(deviceVersionArray[2])) {
                                        needToUpdate = true;
                                        LogUtil.i("Integer.valueOf(firmwareVersionArray[2])>Integer.valueOf(deviceVersionArray[2]");

                                    } else{
                                        // Equal versions, or a bundled third part that is not
                                        // higher, leave needToUpdate false.
                                        needToUpdate = false;
                                    }
                                }
                            }
                            // The dialog opens at once here; showUpdateDialog returns early while
                            // updatePopupWindow is set.
                            if (needToUpdate) {
                                //开始共用OTA及升级
                                showUpdateDialog(AlarmActivity.this);
                            }
                        }
                    }
                }
                switch (action) {
                    case "ACTION_VIBIO_TIME_UPDATED":
                        // fail_size is read before sendDisconnectList is called. With zero
                        // entries, loading closes now and the sync icon hides; otherwise both wait
                        // one second per entry, so 3 entries give 3000 ms.
                        int fail_size = listDisconnect.size();
                        LogUtil.i("...................fail  A0D0,size="+fail_size);
                        sendDisconnectList();
                        if(handlerAlarmActivity!=null){
                            if (fail_size == 0) {
                                handlerAlarmActivity.sendEmptyMessageDelayed(DISMISS_LOADING, 0);
                                syncIcon.setVisibility(View.GONE);//success
                            } else {
                                handlerAlarmActivity.sendEmptyMessageDelayed(DISMISS_LOADING, fail_size * 1000);
                                handlerAlarmActivity.sendEmptyMessageDelayed(SYNC_ICON_GONE, fail_size * 1000);
                            }
                        }
                        break;
                    case "ACTION_ALL_ALARMS_UPDATE":
                        // Collects ids reported in the intent that match no saved alarm, as new
                        // Alarm objects that hold only the id.
                        List<Integer> all_alarm_ids = intent.getIntegerArrayListExtra("EXTRA_ALL_ALARM_IDS");
                        allAlarms = VibioStore.getInstance(getApplicationContext()).getSavedAlarms();
                        List<Alarm> alarmList = new ArrayList<>();
                        for (Integer id : all_alarm_ids) {
                            boolean contains = false;
                            for (Alarm alarm : allAlarms) {
                                if (alarm.getId() == id) {
                                    contains = true;
                                    break;
                                }
                            }
                            if (!contains) {
                                Alarm alarm = new Alarm();
                                alarm.setId(id);
                                alarmList.add(alarm);
                            }
                        }
                        int size = alarmList.size();
                        break;
                    case "ACTION_VIBIO_SYNCED":
                        // A completed sync hides the warning icon, records the sync time and
                        // stores an emptied list of alarms to delete.
                        syncIcon.setVisibility(View.GONE);
                        VibioStore.getInstance(getApplicationContext()).setLastSyncedTime();
                        List<Alarm> alarmsToDelete = VibioStore.getInstance(getApplicationContext()).getAlarmsToDelete();
                        alarmsToDelete.clear();
                        VibioStore.getInstance(getApplicationContext()).putAlarmsToDelete(alarmsToDelete);
                        break;
                    case "ACTION_VIBIO_SYNC_FAILED":
                        syncIcon.setVisibility(View.VISIBLE);
                        break;
                    case "ACTION_GATT_CONNECTED":
                        LogUtil.i("ACTION_GATT_CONNECTED");

                        // On connect the title and icon update, then the reads are staggered:
                        // battery at 3.5 s, UTC at 5.5 s, a UTC retry at 7.5 s and a battery retry
                        // at 13 s. The retries act only if not yet confirmed.
                        setTitle();
                        showConnectIcon();
                        if(handlerAlarmActivity!=null){
                            LogUtil.i("read battery");
                            handlerAlarmActivity.sendEmptyMessageDelayed(CHECK_BATTERY_DIRECT, 3500);
                            handlerAlarmActivity.sendEmptyMessageDelayed(CHECK_BATTERY, 13000);
                            handlerAlarmActivity.sendEmptyMessageDelayed(CHECK_UTC_DIRECT, 5500);
                            handlerAlarmActivity.sendEmptyMessageDelayed(CHECK_UTC, 7500);
                        }else{
                            LogUtil.i("ACTION_GATT_CONNECTED,handlerAlarmActivity==null");
                        }
                        break;
                    case "ACTION_GATT_DISCONNECTED":
                        LogUtil.i("ACTION_GATT_DISCONNECTED");
                        // A disconnect shows the connecting state with a loading dialog that
                        // closes after 10 s, and clears the UTC and A7 setup flags.
                        showDisconnectIcon();
                        alarmFragment.setTitleConnecting();
                        dismissLoadingDialog();
                        showLoadingDialog();
                        if(handlerAlarmActivity!=null){
                            handlerAlarmActivity.sendEmptyMessageDelayed(DISMISS_LOADING, 10000);
                        }
                        VibioStore.getInstance(AlarmActivity.this).setSetupUTCSuccess(false);
                        VibioStore.getInstance(AlarmActivity.this).setSetupA7Success(false);


                        break;
                    case "SCAN_TIMEOUT":
                        // A scan timeout shows the disconnected state and restarts scanning right
                        // away.
                        showDisconnectIcon();
                        alarmFragment.setTitleConnecting();
                        restartScanning();
                        break;
                }
                // Settings changes are read from the store and passed to updateVibioSettings.
                if ("UPDATE_SETTINGS".equalsIgnoreCase(action)) {
                    LogUtil.i("update setting");
                    Settings settings = VibioStore.getInstance(getApplicationContext()).getSettings();
                    updateVibioSettings(settings);
                }
            }
        };
    }

    /**
     * Builds the handler that runs the delayed steps. The no-argument Handler constructor binds to
     * the calling thread's looper, which is the main thread in onCreate and onResume.
     */
    private void initHandler() {
        handlerAlarmActivity = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case CHECK_BATTERY:
                        // Battery retry: runs only while isSetSendA7Success is false and the
                        // device is connected.
                        if (!VibioStore.getInstance(AlarmActivity.this).isSetSendA7Success() && isConnected()) {
                            LogUtil.i("CHECK_BATTERY");
                            updateBatteryCommandModel();
                        }
                        break;
                    case CHECK_BATTERY_DIRECT:
                        LogUtil.i("CHECK_BATTERY_DIRECT");
                        updateBatteryCommandModel();
                        break;
                    case CHECK_UTC_DIRECT:
                        LogUtil.i("CHECK_UTC_DIRECT,sendUTCTimeToDevice");
                        sendUTCTimeToDevice();
                        break;
                    case CHECK_UTC:
                        // UTC retry: same guard, using isSetSendUTCSuccess.
                        if (!VibioStore.getInstance(AlarmActivity.this).isSetSendUTCSuccess() && isConnected()) {
                            LogUtil.i("CHECK_UTC,sendUTCTimeToDevice");
                            sendUTCTimeToDevice();
                        }
                        break;
                    case DISMISS_LOADING:
                        // Closing the loading dialog also refreshes the title from the saved
                        // alarms.
                        setTitle();
                        dismissLoadingDialog();
                        break;
                    case SHOW_UPDATE_DIALOG:
                        showUpdateDialog(AlarmActivity.this);
                        break;
                    case SYNC_ICON_GONE:
                        syncIcon.setVisibility(View.GONE);
                        break;
                    case UPDATE_SCREEN:
                        // Connected: battery at 2 s, UTC at 3 s, loading closes at 6 s, then a
                        // battery retry at 7 s and a UTC retry at 9 s.
                        if(isConnected()){
                            showConnectIcon();
                            if(handlerAlarmActivity!=null){

                                handlerAlarmActivity.sendEmptyMessageDelayed(CHECK_BATTERY_DIRECT,2000);
                                handlerAlarmActivity.sendEmptyMessageDelayed(CHECK_BATTERY, 7000);
                                handlerAlarmActivity.sendEmptyMessageDelayed(CHECK_UTC_DIRECT,3000);
                                handlerAlarmActivity.sendEmptyMessageDelayed(CHECK_UTC, 9000);
                                handlerAlarmActivity.sendEmptyMessageDelayed(DISMISS_LOADING, 6000);
                            }
                        }else{
                            // Not connected: rescanning and the connecting title are skipped in
                            // try-app mode, and loading closes after 10 s.
                            showDisconnectIcon();
                            if(!VibioStore.getInstance(AlarmActivity.this).isTryApp()){
                            restartScanning();
                            alarmFragment.setTitleConnecting();
                            }
                            if(handlerAlarmActivity!=null){
                                handlerAlarmActivity.sendEmptyMessageDelayed(DISMISS_LOADING, 10000);
                            }
                        }
                }
            }
        };
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered on every pause, matching the registration in onResume.
        DfuServiceListenerHelper.unregisterProgressListener(this,mDfuProgressListener);
        LogUtil.i("AlarmActivity,onPause()");
        // Pending work is removed before the handler is nulled, so these delayed steps do not run
        // while paused; onResume creates a new handler.
        if (handlerAlarmActivity != null) {
            handlerAlarmActivity.removeMessages(CHECK_BATTERY);
            handlerAlarmActivity.removeMessages(CHECK_BATTERY_DIRECT);
            handlerAlarmActivity.removeMessages(CHECK_UTC);
            handlerAlarmActivity.removeMessages(CHECK_UTC_DIRECT);
            handlerAlarmActivity.removeMessages(DISMISS_LOADING);
            handlerAlarmActivity.removeMessages(SYNC_ICON_GONE);
            handlerAlarmActivity.removeMessages(UPDATE_SCREEN);
            handlerAlarmActivity = null;
        }
        PopupWindowUtil.dismissPopupWindow();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("AlarmActivity,onDestroy()");
        // Teardown releases the service, unregisters the receiver, clears both setup flags, stops
        // alarm sound and phone vibration, and closes the update dialog.
        cleanupVibioService();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; any exception here is ignored.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        VibioStore.getInstance(this).setSetupA7Success(false);
        VibioStore.getInstance(this).setSetupUTCSuccess(false);
        MediaPlayerUtil.stopAlarmSound();
        stopVibratePhone();
        cancelUpdateDialog();
    }



    /**
     * Adds rather than replaces, so a fragment already in the container stays underneath; with
     * addBackStack set, the add is recorded on the back stack.
     */
    public void openFragment(Fragment fragment,boolean addBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, fragment);

        if (addBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
    /**
     * Runs the same add transaction as openFragment.
     */
    public void openEditFragment(Fragment fragment,boolean addBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, fragment);

        if (addBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
    // ota
    public static PopupWindow updatePopupWindow;
    /**
     * Views of the inflated update dialog, assigned in showUpdateDialog and used by the OTA_ panel
     * methods and the DFU listener, so those calls depend on the dialog having been built.
     */
    private LinearLayout layout_start_update,layout_update_successful,layout_updating;
    private TextView ota_content;
    private TextView ota_title;
    private Button btn_ota_close;
    private TextView tv_progress;
    private ProgressBar progressBar;

    /**
     * Builds and shows the full-screen firmware update popup, returning at once while
     * updatePopupWindow is non-null. It opens on the start-update panel; Install switches to the
     * updating panel and starts DFUUtil.update, while Not now and Close call cancelUpdateDialog.
     */
    private void showUpdateDialog(final Context context) {
        if(updatePopupWindow!=null){
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.updatedialog, null);
        final LinearLayout layout = view.findViewById(R.id.layout_update);
        final Button btn_not_now = view.findViewById(R.id.btn_not_now);
        btn_not_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelUpdateDialog();
            }
        });
        final Button btn_install = view.findViewById(R.id.btn_install);
        layout_start_update = view.findViewById(R.id.layout_start_update);
        layout_updating = view.findViewById(R.id.layout_updating);
        layout_update_successful = view.findViewById(R.id.layout_update_successful);
        ota_title = view.findViewById(R.id.ota_title);
        ota_content = view.findViewById(R.id.ota_content);
        btn_ota_close = view.findViewById(R.id.btn_ota_close);
        tv_progress=view.findViewById(R.id.tv_progress);
        progressBar =  view.findViewById(R.id.progressBar);
        btn_ota_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelUpdateDialog();
                // After closing, a lost connection brings back the loading dialog and the
                // connecting title, a 12 s dismissal and a new scan.
                if (!isConnected()) {
                    dismissLoadingDialog();
                    showLoadingDialog();
                    alarmFragment.setTitleConnecting();
                    if (handlerAlarmActivity != null) {
                        handlerAlarmActivity.sendEmptyMessageDelayed(DISMISS_LOADING, 12000);
                    }
                    restartScanning();
                }
                isOTA_ing=false;
            }
        });
        btn_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OTA_Updating();
                DFUUtil.update(AlarmActivity.this);
                isOTA_ing=true;
            }
        });
        OTA_StartUpdate();
        // Created focusable, then set to non-focusable with a null background and outside touches
        // disabled, so touches outside do not dismiss it.
        updatePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //touch others not dismiss
        updatePopupWindow.setBackgroundDrawable(null);
        updatePopupWindow.setOutsideTouchable(false);
        updatePopupWindow.setFocusable(false);
        updatePopupWindow.setClippingEnabled(false);
        updatePopupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }
    /**
     * Dismisses the popup only if it is showing, and clears isOTA_ing in every case.
     */
    public void cancelUpdateDialog() {
        if (updatePopupWindow != null && updatePopupWindow.isShowing()) {
            updatePopupWindow.dismiss();
        }
        isOTA_ing=false;
    }
    /**
     * Each OTA_ method shows exactly one of the three panels and sets the title and body text to
     * match.
     */
    private void OTA_StartUpdate() {
        layout_start_update.setVisibility(View.VISIBLE);
        layout_updating.setVisibility(View.GONE);
        layout_update_successful.setVisibility(View.GONE);
        ota_title.setText(R.string.ota_update);
        ota_content.setText(R.string.ota_new_version);
    }

    private void OTA_Updating() {
        layout_start_update.setVisibility(View.GONE);
        layout_updating.setVisibility(View.VISIBLE);
        layout_update_successful.setVisibility(View.GONE);

        ota_title.setText(R.string.ota_updateing_vibio);
        ota_content.setText(R.string.ota_install_new);
    }
    private void OTA_Successfully() {
        layout_start_update.setVisibility(View.GONE);
        layout_updating.setVisibility(View.GONE);
        layout_update_successful.setVisibility(View.VISIBLE);
        ota_title.setText(R.string.ota_success);
        ota_content.setText(R.string.ota_complete);
    }
    /**
     * Registered in onResume and unregistered in onPause, so progress reaches the dialog only
     * while the activity is resumed. Most callbacks only log.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListener() {

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            LogUtil.e("dfu", "onDeviceConnecting");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            LogUtil.e("dfu", "onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            LogUtil.e("dfu", "onDfuProcessStarting");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            LogUtil.e("dfu", "onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            LogUtil.e("dfu", "onEnablingDfuMode");
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent,
                                      float speed, float avgSpeed, int currentPart, int partsTotal) {
            // percent goes to both the bar and the label; for example, 42 shows as 42%.
            LogUtil.e("dfu", "onProgressChanged"+percent);
            progressBar.setProgress(percent);
            tv_progress.setText(percent+"%");
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            LogUtil.e("dfu", "onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            LogUtil.e("dfu", "onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            LogUtil.e("dfu", "onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            LogUtil.e("dfu", "onDfuCompleted");
            // Completion switches to the success panel, where Close ends the dialog.
            OTA_Successfully();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            LogUtil.e("dfu", "onDfuAborted");
            // An aborted transfer closes the dialog and clears isOTA_ing.
            cancelUpdateDialog();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType,
                            String message) {
            LogUtil.e("dfu", "onError");//update failed
            // On error the DFU service is stopped, and the dialog stays on its current panel.
            DFUUtil.stopDfu(AlarmActivity.this);


        }

        @Override
        public void onConnectFail() {

        }
    };

    /**
     * Resets the app to first run: releases the service, clears stored data, marks setup as not
     * completed, opens WelcomeActivity and finishes this activity.
     */
    public void onsetup() {
        cleanupVibioService();
        VibioStore.getInstance(this).clearAllData();
        VibioStore.getInstance(this).setSetupCompleted(false);
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
        LogUtil.i("onSetupListener");
    }
    /**
     * Empty override: pressing back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

}

/*
 * Runs the main alarm screen. It embeds AlarmFragment, shows the Bluetooth connection state,
 * battery level and firmware status in the toolbar, and drives firmware updates over Nordic DFU.
 * initObserver must run first in onCreate because it creates the view model that later steps use.
 * One second after creation the activity reconnects to the saved device and pushes alarms to the
 * system. When a connection is made it sends the time and settings, and a firmware version report
 * either opens UpdateDialog or resyncs alarms. The DFU listener and the date receiver are
 * registered in onCreate and released in onDestroy.
 */
package com.zenvovan.vibio.ui.alarm

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.bean.TimeZoneEvent
import com.zenvovan.vibio.bluetooth.BluetoothManager
import com.zenvovan.vibio.bluetooth.LoggingUtil
import com.zenvovan.vibio.bluetooth.TargetDeviceWrap
import com.zenvovan.vibio.databinding.ActivityAlarmBinding
import com.zenvovan.vibio.dfu.DFUUtil
import com.zenvovan.vibio.service.VibioService
import com.zenvovan.vibio.utils.BaseObserver
import com.zenvovan.vibio.utils.CommonUtils
import com.zenvovan.vibio.utils.SPUtils
import com.zenvovan.vibio.utils.ToastUtils
import com.zenvovan.vibio.view.widget.UpdateDialog
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.concurrent.TimeUnit

import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

import org.greenrobot.eventbus.EventBus

class AlarmActivity : BaseActivity() {

    private val bluetoothManager = BluetoothManager.getInstance()
    private lateinit var binding: ActivityAlarmBinding

    private lateinit var alarmViewModel: AlarmViewModel

    companion object {
        const val TAG = "AlarmActivity"
        const val TAG_ALARM = "TAG_ALARM"
        const val TAG_ACTIVE = "TAG_ACTIVE"
        const val TAG_SNOOZE = "TAG_SNOOZE"

        const val TITLE_VIBIO = 0
        const val TITLE_WELCOME = 1
        const val TITLE_CONNECT = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar("")
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, AlarmFragment())
            .commit()
        // alarmViewModel is lateinit and is assigned inside initObserver, so this call must come
        // before checkFailData below and before the timer callback, which both use it.
        initObserver()

        initListener()

        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener)

        // Waits one second before reconnecting to the saved device and syncing alarms to the
        // system; the subscription is passed through autoDispose(), and onNext runs on the main
        // thread.
        Observable.timer(1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDispose())
            .subscribe(object : BaseObserver<Long>() {

                override fun onNext(o: Long) {
                    checkIsNeedConnect()
                    alarmViewModel.syncAlarmToSystem()
                }
            })

        // Listens for date, time and timezone changes; the matching unregisterReceiver is in
        // onDestroy.
        registerReceiver(dateReceiver, getDateIntentFilter())


        alarmViewModel.checkFailData()

        //启动服务
        VibioService.start(this)
    }

    /**
     * Pushes failed alarms and settings only when a link already exists; when disconnected, the
     * STATE_CONNECTED branch in initObserver syncs once the link comes up.
     */
    override fun onResume() {
        super.onResume()
        if (bluetoothManager.isConnected()) {
            alarmViewModel.syncFailureAlarmsToDevice()
            alarmViewModel.syncSettingToDevice()
        }
    }

    private fun initListener() {
        binding.btnMenu.setOnClickListener {
            ARouter.getInstance().build("/vibio/menuActivity").navigation()
        }

        // A long press opens the full alarm list only while connected; returning true consumes the
        // press so the normal click does not also open the menu.
        binding.btnMenu.setOnLongClickListener {
            if (BluetoothManager.getInstance().isConnected()) {
                ARouter.getInstance().build("/vibio/allAlarmActivity").navigation()
            } else {
                ToastUtils.show("vibio disconnected")
            }
            true
        }
    }

    /**
     * Dark status bar text is used only on a light theme, and the root is padded by the status bar
     * height so the toolbar sits below it.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(!isDarkTheme(this))
            .init()

        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        binding.root.setPadding(0, statusBarHeight, 0, 0)
    }

    // Reconnects to the saved device, if any
    private fun checkIsNeedConnect() {
        val macAddress = SPUtils.getMACAddress()
        Logger.d("macAddress $macAddress")
        // An empty or null saved MAC address means no device was paired before, so no scan or
        // connect timer starts.
        if (TextUtils.isEmpty(macAddress)) {
            return
        }
        val deviceWrap = TargetDeviceWrap()
        deviceWrap.setAddress(macAddress)

        // The target address is set before scanning starts, and the connect timer starts after the
        // scan request.
        bluetoothManager.setTargetDeviceWrap(deviceWrap)
        bluetoothManager.checkPermissionAndScan(this)
        bluetoothManager.startConnectTimer()
    }

    /**
     * Undoes the registrations made in onCreate; setting updateDialog to null only drops the
     * reference and does not dismiss the dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener)

        bluetoothManager.stopConnectTimer()

        unregisterReceiver(dateReceiver)
        if (updateDialog != null) {
            updateDialog = null
        }
    }

    /**
     * Null until showUpdateDialog first runs; the DFU callbacks check isVisible before they touch
     * it.
     */
    private var updateDialog: UpdateDialog? = null

    private fun initObserver() {
        // Every state change refreshes the title and the icon. On STATE_CONNECTED the alarm sync
        // timer starts here only when the update-sync tag is false; when it is true, the alarm
        // push waits for checkAndReSyncData after the firmware version arrives.
        bluetoothManager.connectState.observe(this) {
            updateToolbarTitle(it)
            updateToolbarImg()
            when (it) {
                //连接成功
                BluetoothManager.STATE_CONNECTED -> {
                    bluetoothManager.sendCurrentSecond()
                    alarmViewModel.syncSettingToDeviceWhenConnected()
                    if (!SPUtils.getUpdateSyncTag()) {
                        bluetoothManager.startSyncAlarmTimer()
                    }
                }
            }
        }
        bluetoothManager.batteryLiveData.observe(this) {
            val batteryPercent = it.powerLevel
            val status = it.powerStatus
            binding.vibioBatteryIndicator.updateBatteryStatus(batteryPercent, status)
        }
        bluetoothManager.firmwareData.observe(this) {
            checkVersion(it)
        }

        // Assigned after the connectState observer that uses it is registered; this works because
        // LiveData sends no values before the activity is started.
        alarmViewModel = ViewModelProvider(this).get(AlarmViewModel::class.java)
        alarmViewModel.showToolbarTag.observe(this) {
            showToolbar(it)
        }
        alarmViewModel.showToolbarTitle.observe(this) {
            updateTitle(it)
        }
        // When a sync fails, the warning icon is shown and the alarm sync timer is started; when
        // the sync succeeds, only the icon is hidden.
        alarmViewModel.showSyncFailedTag.observe(this) {
            if (it) {
                binding.imgSyncFailed.visibility = View.VISIBLE
                bluetoothManager.startSyncAlarmTimer()
            } else {
                binding.imgSyncFailed.visibility = View.GONE
            }
        }
    }

    /**
     * STATE_CONNECTING shows the connecting title; every other state, null included, shows the
     * main title if at least one normal alarm is saved, otherwise the welcome title.
     */
    private fun updateToolbarTitle(it: Int?) {
        when (it) {
            BluetoothManager.STATE_CONNECTING -> {
                updateTitle(TITLE_CONNECT)
            }
            else -> {
                if (SPUtils.getNormalAlarms().size > 0) {
                    updateTitle(TITLE_VIBIO)
                } else {
                    updateTitle(TITLE_WELCOME)

                }
            }
        }
    }

    /**
     * Reads the live connection flag rather than the observed state, and shows the battery
     * indicator only while connected.
     */
    private fun updateToolbarImg() {
        binding.imgConnectStatus.apply {
            if (bluetoothManager.isConnected()) {
                contentDescription =
                    CommonUtils.getString(R.string.vibio_is_connected)
                Glide.with(this)
                    .load(R.drawable.ic_connected)
                    .into(this)

                binding.vibioBatteryIndicator.visibility = View.VISIBLE

            } else {
                contentDescription =
                    CommonUtils.getString(R.string.vibio_not_connected)
                Glide.with(this)
                    .load(R.drawable.ic_disconnected)
                    .into(this)

                binding.vibioBatteryIndicator.visibility = View.GONE
            }
        }
    }

    private fun showToolbar(show: Boolean) {
        if (show) {
            binding.toolbar.visibility = View.VISIBLE
            binding.textTitle.visibility = View.VISIBLE
        } else {
            binding.toolbar.visibility = View.GONE
            binding.textTitle.visibility = View.GONE
        }
    }

    /**
     * Any type other than TITLE_CONNECT or TITLE_WELCOME, TITLE_VIBIO included, falls through to
     * the main alarm title.
     */
    private fun updateTitle(type: Int) {
        when (type) {
            TITLE_CONNECT -> {
                binding.textTitle.text =
                    CommonUtils.getString(R.string.setup_button_connecting)
            }
            TITLE_WELCOME -> {
                binding.textTitle.text =
                    CommonUtils.getString(R.string.welcome)
            }
            else -> {
                binding.textTitle.text =
                    CommonUtils.getString(R.string.alarm_main_title)
            }
        }
    }

    /**
     * If an update is needed but mCurrentDevice is null, nothing happens. When no update is
     * needed, any open dialog is closed and the deferred alarm sync runs.
     */
    private fun checkVersion(version: String) {
        if (DFUUtil.checkIsNeedUpdate(version)) {
            bluetoothManager.mCurrentDevice?.let {
                keepScreenOn()
                showUpdateDialog(it)
            }
        } else {
            dismissUpdateDialog()
            checkAndReSyncData()
        }
    }

    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun cancelScreenOn() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun showUpdateDialog(device: BluetoothDevice) {
        // The version can be reported again while the dialog is open, so this check stops a second
        // dialog from stacking on top of the first.
        if (updateDialog?.isVisible == true) {
            return
        }
        updateDialog = UpdateDialog().setOnConfirmClickListener {
            DFUUtil.update(device.address)
        }
        updateDialog!!.show(supportFragmentManager)
    }

    private fun dismissUpdateDialog() {
        updateDialog?.dismiss()
    }

    /**
     * Handles the three actions from getDateIntentFilter by resending the time and rebuilding
     * alarms, except for the midnight date rollover.
     */
    private val dateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val now = LoggingUtil.getTimeNow()
            // Builds a time from the current clock with hour and second set to zero, keeping
            // minute and milliseconds. Comparing whole seconds, both as milliseconds, matches now
            // only in the first second of midnight. For example, now 00:00:00.350 matches
            // 00:00:00.3xx and returns early, while 14:05:30 differs from 00:05:00 and resyncs.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            val timeMillis = calendar.timeInMillis
            if (now / 1000 == timeMillis / 1000) {
                Log.d(
                    TAG,
                    "onReceive: onReceive: 时间改变(隔天触发),不需要重新同步数据 ${intent?.action} ${LoggingUtil.format(now)}"
                )
                return
            }
            Log.d(TAG, "onReceive: onReceive: 时间改变,重新同步数据 ${intent?.action} ${LoggingUtil.format(now)}")
            // Marks the timezone as updated, resends the device time when connected, and clears
            // the stored stop-alarm. It then recomputes one-time alarms, re-registers system
            // alarms and posts TimeZoneEvent for other subscribers.
            SPUtils.saveTimeZoneUpdated(true)
            if (bluetoothManager.isConnected()) {
                bluetoothManager.sendCurrentSecond()
            }
            SPUtils.putStopAlarm(null)

            AlarmManager.updateOneTimeAlarm()
            alarmViewModel.syncAlarmToSystem()

            EventBus.getDefault().post(TimeZoneEvent())
        }
    }

    private fun getDateIntentFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        return filter
    }

    /**
     * Most callbacks only log. Progress is copied to the dialog, and every terminal callback
     * (completed, aborted, error) clears the keep-screen-on flag set in checkVersion.
     */
    private val dfuProgressListener = object : DfuProgressListener {
        override fun onDeviceConnecting(deviceAddress: String) {
            Log.d(TAG, "onDeviceConnecting: $deviceAddress")
        }

        override fun onDeviceConnected(deviceAddress: String) {
            Log.d(TAG, "onDeviceConnected: $deviceAddress")
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            Log.d(TAG, "onDfuProcessStarting: $deviceAddress")
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            Log.d(TAG, "onDfuProcessStarted: $deviceAddress")
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            Log.d(TAG, "onEnablingDfuMode: $deviceAddress")
        }

        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            Log.d(TAG, "onProgressChanged: $percent")

            // Progress can still arrive after the dialog is dismissed, so it is written only while
            // the dialog is visible.
            if (updateDialog?.isVisible == true) {
                updateDialog?.setProgress(percent)
            }
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            Log.d(TAG, "onFirmwareValidating: $deviceAddress")
        }

        override fun onDeviceDisconnecting(deviceAddress: String?) {
            Log.d(TAG, "onDeviceDisconnecting: $deviceAddress")
        }

        override fun onDeviceDisconnected(deviceAddress: String) {
            Log.d(TAG, "onDeviceDisconnected: $deviceAddress")
        }

        override fun onDfuCompleted(deviceAddress: String) {
            Log.d(TAG, "onDfuCompleted: $deviceAddress")
            // Starts a scan and the connect timer so the app reconnects to the device after the
            // update.
            bluetoothManager.scanDevice(true)
            bluetoothManager.startConnectTimer()
            if (updateDialog?.isVisible == true) {
                updateDialog?.showSuccess()
            }
            cancelScreenOn()
        }

        override fun onDfuAborted(deviceAddress: String) {
            Log.d(TAG, "onDfuAborted: $deviceAddress")
            ToastUtils.show("result: dfuAborted, macAddress:$deviceAddress")
            dismissUpdateDialog()
            cancelScreenOn()
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            Log.d(TAG, "onError: $message")
            ToastUtils.show("error,$error $errorType $message")
            dismissUpdateDialog()
            cancelScreenOn()
        }
    }

    //同步数据
    fun checkAndReSyncData() {
        // Works with the STATE_CONNECTED branch in initObserver: when the update-sync tag is set,
        // the alarm push is skipped at connect time and happens here instead, after the firmware
        // check finds no update.
        if (SPUtils.getUpdateSyncTag()) {
            alarmViewModel.syncAllAlarmsToDeviceDelay()
        }
    }
}

/*
 * Shows a ringing alarm over the lock screen, plays its sound and vibrates, and lets the user stop
 * or snooze it, sending each action to a connected device as a snooze command. onCreate resolves
 * the alarm from the intent id and runs shouldReturn to drop disabled, stale, off-day or
 * already-stopped alarms. It then shows a logo view that switches to the ring view after three
 * seconds, while a five-minute timer closes the alarm if nobody acts. Snoozing switches to a
 * countdown view driven by snoozeEnd; a one-second timer rings again at zero, and a screen
 * listener resumes the countdown when the screen comes back on. Device events arrive through
 * EventBus, and a different alarm delivered through onNewIntent replaces the current one.
 */
package com.zenvovan.vibio.ui.alarm

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.ActivityUtils
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.bean.Alarm
import com.zenvovan.vibio.bean.AlarmStopEvent
import com.zenvovan.vibio.bean.Settings
import com.zenvovan.vibio.bean.StoppedAlarm
import com.zenvovan.vibio.bluetooth.BluetoothManager
import com.zenvovan.vibio.bluetooth.LoggingUtil
import com.zenvovan.vibio.bluetooth.TargetDeviceWrap
import com.zenvovan.vibio.bluetooth.command.BatteryModel
import com.zenvovan.vibio.bluetooth.command.SnoozeCommandModel
import com.zenvovan.vibio.constant.Constants
import com.zenvovan.vibio.databinding.ActivityAlarmActiveBinding
import com.zenvovan.vibio.utils.BaseObserver
import com.zenvovan.vibio.utils.CommonUtils
import com.zenvovan.vibio.utils.NotifyUtils
import com.zenvovan.vibio.utils.PlayUtils
import com.zenvovan.vibio.utils.SPUtils
import com.zenvovan.vibio.utils.ScreenReceiveUtils
import com.zenvovan.vibio.view.AlarmProgressCircleView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlarmActiveActivity : BaseActivity() {
    private val playUtils: PlayUtils by lazy { PlayUtils.getInstance() }
    private val bluetoothManager = BluetoothManager.getInstance()
    /**
     * Pending three-second switch from the logo view to the ring view; showSnoozeView disposes it
     * so the ring view cannot appear over a running countdown.
     */
    private var showRingAlarmTimer: Disposable? = null
    /**
     * Five-minute auto-close timer. reStartFinishTimer disposes the previous one first, so at most
     * one is pending.
     */
    private var finishDisposable: Disposable? = null
    /**
     * Per-second snooze countdown. onScreenOff also checks it to tell whether a snooze is running.
     */
    private var snoozeDisposable: Disposable? = null
    private var alarm: Alarm? = null
    /**
     * Epoch second at which an earlier snooze began, or -1 for none. A positive value makes
     * onCreate open in the snooze view and makes updateSnoozeView count from that start;
     * updateSnoozeView then resets it to -1.
     */
    private var snoozeAbsSecond: Int = -1
    /**
     * Epoch second at which the screen went off during a running snooze, or 0; onScreenOn resyncs
     * the countdown only when it is nonzero and then clears it.
     */
    private var snoozeScreenLockTime: Int = 0
    private var screenReceiveUtils: ScreenReceiveUtils? = null
    private var oldId: Int = -1
    private var isFromDevice = false
    /**
     * Holds one of the companion TAG values for the view on screen; snooze handling reads it so an
     * active countdown is not started again.
     */
    private var currentViewTag: Int = TAG_ALARM
    private var vibrator: Vibrator? = null
    /**
     * Loaded in onCreate before shouldReturn reads it; updateSnoozeView reloads it so the current
     * snooze length is used.
     */
    private lateinit var settings: Settings
    private var wakeLock: PowerManager.WakeLock? = null
    private lateinit var binding: ActivityAlarmActiveBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on; on API 27 and later the window is also shown above the lock screen,
        // below that only the keep-on flag applies.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
        }
        binding = ActivityAlarmActiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar("")
        openWakeLock()

        ARouter.getInstance().inject(this)
        // Registered before the alarm lookup; if the lookup fails, finish() still leads to
        // onDestroy, which unregisters.
        EventBus.getDefault().register(this)
        checkIsNeedConnect()

        // getRingAlarm returns null for a missing id or an id not among the stored alarms, and the
        // activity then closes without showing anything.
        alarm = getRingAlarm(intent)
        if (alarm == null) {
            finish()
            return
        }
        snoozeAbsSecond = intent.getIntExtra("KEY_SNOOZE_ABS_SECOND", -1)
        Log.d(TAG, "onCreate:alarmId:${alarm?.id} time ${alarm?.hour}:${alarm?.minute} snoozeMinute:${snoozeAbsSecond} ")

        settings = SPUtils.getSettings()
        // When the alarm must be dropped and ActivityUtils reports this as the only open activity,
        // AlarmActivity is started in a new task before this one finishes.
        if (shouldReturn(alarm!!)) {
            if (ActivityUtils.getActivities().size == 1) {
                val intent = Intent(this, AlarmActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            finish()
            return
        }
        // playUtils.init runs before playRing, and reStartFinishTimer starts the auto-close once
        // the alarm is ringing.
        initObserver()
        initListener()
        initView()
        initToolbar("")
        showAlarmView()
        updateRingView(alarm!!)
        playUtils.init()
        playRing()
        reStartFinishTimer()
        //闹钟 snooze
        val hour = intent.getIntExtra("snooze_hour", -1)
        val minute = intent.getIntExtra("snooze_minute", -1)
        // A snooze given as hour and minute becomes a start second by subtracting the snooze
        // length. For example, snooze_hour 7 and snooze_minute 10 with a 5-minute snooze give
        // today 07:05:00 in epoch seconds. This replaces any KEY_SNOOZE_ABS_SECOND value.
        if (hour > -1) {
            val snoozeMinutes: Int = SPUtils.getSettings().snoozeMinutes
            val instance = Calendar.getInstance()
            instance[Calendar.HOUR_OF_DAY] = hour
            instance[Calendar.MINUTE] = minute
            instance.add(Calendar.MINUTE, -snoozeMinutes)
            instance[Calendar.SECOND] = 0
            snoozeAbsSecond = (instance.timeInMillis / 1000).toInt()
        }
        // A positive start opens the snooze view, and showSnoozeView stops the ring started above.
        if (snoozeAbsSecond > 0) {
            showSnoozeView()
        }
        // vibratePhone does nothing while vibrator is null, so initVibrator must run first.
        initVibrator()
        vibratePhone()
        screenReceiveUtils = ScreenReceiveUtils(this)
        screenReceiveUtils?.setScreenReceiverListener(object : ScreenReceiveUtils.ScreenStateListener {
            override fun onScreenOn() {
                // After the screen wakes during a snooze, the countdown restarts from the
                // remaining seconds to snoozeEnd. If snoozeEnd has already passed, the ring view
                // is shown and the auto-close timer restarts instead.
                if (snoozeScreenLockTime > 0 && currentViewTag == TAG_ALARM_SNOOZE) {
                    val now = (System.currentTimeMillis() / 1000).toInt()
                    if (snoozeEnd > now) {
                        startSnoozeTimer(snoozeEnd - now)
                    } else {
                        showRingAlarmView()
                        reStartFinishTimer()
                    }
                }
                snoozeScreenLockTime = 0
            }

            override fun onScreenOff() {
                // The screen-off time is recorded only while a countdown is running, so onScreenOn
                // ignores screen changes outside a snooze.
                if (snoozeDisposable != null && !snoozeDisposable!!.isDisposed) {
                    snoozeScreenLockTime = (System.currentTimeMillis() / 1000).toInt()
                }
            }

            override fun onUserPresent() {}
        })
    }

    /**
     * With no stored address, no connection is attempted; otherwise the address becomes the target
     * and the connect timer starts.
     */
    private fun checkIsNeedConnect() {
        val macAddress = SPUtils.getMACAddress()
        Logger.d("macAddress $macAddress")
        if (TextUtils.isEmpty(macAddress)) {
            return
        }
        val targetDeviceWrap = TargetDeviceWrap()
        targetDeviceWrap.address = macAddress
        BluetoothManager.getInstance().setTargetDeviceWrap(targetDeviceWrap)
        BluetoothManager.getInstance().startConnectTimer()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.d(TAG, "onWindowFocusChanged: $hasFocus")
        if (hasFocus) {
            //app在前台运行了，清除notification
            NotifyUtils.cancelNotify(this)
        }
    }

    private fun initObserver() {
        // Each change in connection state refreshes the status icon, and each battery report
        // updates the indicator.
        bluetoothManager.connectState.observe(this) {
            updateToolbarImg()
        }
        bluetoothManager.batteryLiveData.observe(this) { model: BatteryModel ->
            val level = model.powerLevel
            val status = model.powerStatus
            binding.vibioBatteryIndicator.updateBatteryStatus(level, status)
        }
    }

    //闹钟的 snooze  alarmStopped alarmSnoozed
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmChanged(snoozeModel: SnoozeCommandModel) {
        // Runs on the main thread. A stop closes the alarm only when the event id matches the
        // current alarm. A snooze applies whatever the id, and only outside the snooze view, so a
        // repeated snooze does not restart the countdown.
        val alarmStopped = snoozeModel.alarmStopped()
        val alarmSnoozed = snoozeModel.alarmSnoozed()
        Log.d(
            TAG,
            "snoozeLiveData: alarmStopped:" + alarmStopped + " alarmSnoozed;" + alarmSnoozed + " " + snoozeModel.alarmId
        )
        //判断闹铃id一致，关闭闹钟
        if (snoozeModel.alarmId == alarm!!.id && alarmStopped) {
            // A sticky event stays available to subscribers that register later. The stop record
            // lets shouldReturn ignore this alarm if it is delivered again within 23 hours.
            EventBus.getDefault().postSticky(AlarmStopEvent(alarm!!.id))
            SPUtils.putStopAlarm(alarm)
            stopVibrate()
            stopRing()
            finish()
        } else if (alarmSnoozed && currentViewTag != TAG_ALARM_SNOOZE) {
            //延时
            showSnoozeView()
        }
    }

    private fun initListener() {
        binding.btnMenu.setOnClickListener { ARouter.getInstance().build("/vibio/menuActivity").navigation() }
    }

    private fun updateToolbarImg() {
        val imgConnectStatus = binding.imgConnectStatus
        // When connected, the icon and battery indicator are shown, and a battery request is sent
        // after three seconds only if the link is still up then.
        if (bluetoothManager.isConnected()) {
            imgConnectStatus.contentDescription =
                CommonUtils.getString(R.string.vibio_is_connected)
            Glide.with(imgConnectStatus).load(R.drawable.ic_connected).into(imgConnectStatus)
            binding.vibioBatteryIndicator.visibility = View.VISIBLE
            Observable.timer(3, TimeUnit.SECONDS)
                .to(autoDispose())
                .subscribe {
                    if (bluetoothManager.isConnected()) {
                        bluetoothManager.sendBattery()
                    }
                }
        } else {
            imgConnectStatus.contentDescription =
                CommonUtils.getString(R.string.vibio_not_connected)
            Glide.with(imgConnectStatus).load(R.drawable.ic_disconnected).into(imgConnectStatus)
            binding.vibioBatteryIndicator.visibility = View.GONE
        }
    }

    /**
     * Epoch second at which the snooze countdown reaches zero, or 0 when none is pending.
     * updateSnoozeView sets it, the countdown and onScreenOn read it, and it is cleared when the
     * countdown ends.
     */
    private var snoozeEnd = 0
    /**
     * After five minutes without user action, close() runs exactly as if Stop had been pressed.
     */
    private fun reStartFinishTimer() {
        if (finishDisposable != null && !finishDisposable!!.isDisposed) {
            finishDisposable!!.dispose()
        }
        finishDisposable = Observable.timer(5, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { close() }
    }

    override fun onDestroy() {
        super.onDestroy()
        playUtils.destroy()
        EventBus.getDefault().unregister(this)
        // Disposing both timers keeps close() or a new ring from running after the activity is
        // destroyed.
        if (snoozeDisposable != null && !snoozeDisposable!!.isDisposed) {
            snoozeDisposable!!.dispose()
        }
        if (finishDisposable != null && !finishDisposable!!.isDisposed) {
            finishDisposable!!.dispose()
        }
        // Exceptions from stopping the screen listener are swallowed so the wake lock is still
        // released.
        try {
            screenReceiveUtils?.stopScreenReceiverListener()
        } catch (ignored: Exception) {
        }
        releaseWakeLock()
    }

    private fun initView() {
        binding.textTitle.text = CommonUtils.getString(R.string.alarm_main_title)
        binding.btnStop.setOnClickListener { v: View? -> close() }
        binding.btnSnooze.setOnClickListener { v: View? -> snooze() }
        // Shows the configured snooze length until the countdown starts writing remaining minutes
        // here.
        binding.textSnoozeMinute.text = java.lang.String.valueOf(settings.snoozeMinutes)
        // The snooze container is read out as a single node: the minute count from
        // textSnoozeMinute, the lowercased minutes label, a space and the to-the-alarm string.
        ViewCompat.setAccessibilityDelegate(binding.ctAlarm, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                info.text =
                    CommonUtils.getString(binding.textSnoozeMinute) + CommonUtils.getString(R.string.alarm_snooze_minutes).lowercase(
                        Locale.ROOT
                    ) + ' ' +
                            CommonUtils.getString(R.string.alarm_snooze_to_the_alarm)
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        })
    }

    /**
     * The view switches locally first; the device gets a snooze command (state 1) only when
     * connected.
     */
    private fun snooze() {
        showSnoozeView()
        stopAlarmForSnooze()
    }

    /**
     * The stop event is posted and sound and vibration are stopped before any device exchange.
     * Without a connection, the stop is recorded and the activity finishes at once. Otherwise a
     * command with state 0 is sent, and success and failure both record the stop and finish, so a
     * failed send still closes the screen.
     */
    private fun close() {
        EventBus.getDefault().postSticky(AlarmStopEvent(alarm!!.id))
        stopVibrate()
        stopRing()
        if (!BluetoothManager.getInstance().isConnected()) {
            SPUtils.putStopAlarm(alarm)
            finish()
            return
        }
        BluetoothManager.getInstance().sendSnoozeCommandRx(alarm!!.id, 0)
            .to(autoDispose())
            .subscribe(object : BaseObserver<Boolean>(supportFragmentManager) {
                override fun onSuccess(value: Boolean) {
                    SPUtils.putStopAlarm(alarm)
                    finish()
                }

                override fun onFailure(e: Throwable?) {
                    SPUtils.putStopAlarm(alarm)
                    finish()
                }
            })
    }

    private fun updateSnoozeView() {
        // The period is shortened by the current second of the minute, so the countdown ends on a
        // minute boundary. For example, 5 minutes at second 20 gives 300 - 20 = 280. A snooze that
        // began earlier (its start has the seconds zeroed) ends its interval after that start.
        val currentSecond: Int = Calendar.getInstance().get(Calendar.SECOND)
        settings = SPUtils.getSettings()
        val totalSecond: Int = settings.snoozeMinutes * 60
        var snoozePeriod: Int = totalSecond - currentSecond
        //算出比闹钟响的时刻晚多少
        if (snoozeAbsSecond > 0) {
            // Counts from the earlier start instead: a 300-second snooze that began 120 s ago
            // leaves 300 - 120 = 180. Clearing snoozeAbsSecond makes any later snooze run a full
            // period.
            val elapsedSeconds = ((LoggingUtil.getTimeNow()) / 1000).toInt() - snoozeAbsSecond
            snoozePeriod = totalSecond - elapsedSeconds
            snoozeAbsSecond = -1
        }
        // End time is the current second plus the period; the countdown derives every tick from
        // this value.
        snoozeEnd =
            (Calendar.getInstance().timeInMillis / 1000).toInt() + snoozePeriod
        // The circle works in milliseconds; its maximum is the full snooze length and its value is
        // the remaining part.
        binding.snoozeCircle.maxSnoozeValue = totalSecond * 1000
        binding.snoozeCircle.setSnooze(snoozePeriod * 1000)
        startSnoozeTimer(snoozePeriod)
    }

    /**
     * Emits at once and then every second. Each tick computes snoozeEnd minus now rather than
     * decrementing, so the value stays right after the device sleeps. snoozePeriod is only logged.
     * takeUntil passes the first value at or below zero and then completes, and
     * onBackpressureLatest drops ticks the main thread has not yet handled.
     */
    private fun startSnoozeTimer(snoozePeriod: Int) {
        if (snoozeDisposable != null && !snoozeDisposable!!.isDisposed) {
            snoozeDisposable!!.dispose()
        }
        snoozeDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .map { (snoozeEnd - System.currentTimeMillis() / 1000).toInt() }
            .takeUntil { value: Int -> value <= 0 }
            .onBackpressureLatest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ value: Int ->
                Log.d(
                    TAG,
                    "updateSnoozeView: $snoozePeriod $value"
                )
                // Shows minutes left plus one: 59 s gives 1, 119 s gives 2, 120 s gives 3.
                binding.textSnoozeMinute.text = "" + (value / 60 + 1)
                binding.snoozeCircle.setSnooze(value * 1000)
                // At zero the alarm rings and vibrates again, the ring view and auto-close timer
                // return, and snoozeEnd is cleared. A notification is posted only when the app is
                // not in the foreground.
                if (value <= 0) {
                    vibratePhone()
                    playRing()
                    showRingAlarmView()
                    reStartFinishTimer()
                    snoozeEnd = 0
                    if (!ActivityUtils.isForeGround()) {
                        NotifyUtils.notifyAlarm(this, alarm)
                    }
                }
            }, { e: Throwable -> e.printStackTrace() }
            ) {}
    }

    private fun initVibrator() {
        // API 31 and later use the default vibrator of VibratorManager; older versions use the
        // plain vibrator service.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
    }

    private fun vibratePhone() {
        // Waveform timings alternate off and on: 0 ms wait, 400 on, 100 off, 400 on, 1000 off.
        // Repeat index -1 plays it once, and below API 26 nothing vibrates.
        val pattern = longArrayOf(0, 400, 100, 400, 1000)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createWaveform(pattern, -1))
        }
    }

    private fun stopVibrate() {
        if (vibrator != null) {
            vibrator!!.cancel()
        }
    }

    private fun playRing() {
        // Passes null to the player when the alarm or its sound is missing.
        playUtils.play(if (alarm != null && alarm!!.alarmSound != null) alarm!!.alarmSound.alarmSoundUri else null)
    }

    private fun stopRing() {
        playUtils.stopPlay()
    }

    /**
     * Tells the device to stop the alarm with the given id (state 0); onNewIntent uses it for the
     * replaced alarm. Without a connection nothing is sent.
     */
    private fun stopAlarm(id: Int) {
        if (!BluetoothManager.getInstance().isConnected()) {
            return
        }
        BluetoothManager.getInstance().sendSnoozeCommandRx(id, 0)
            .to(autoDispose())
            .subscribe(BaseObserver())
    }

    private fun stopAlarmForSnooze() {
        if (!BluetoothManager.getInstance().isConnected()) {
            return
        }
        BluetoothManager.getInstance()
            .sendSnoozeCommandRx(alarm!!.id, 1)
            .to(autoDispose())
            .subscribe(BaseObserver())
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.d("onNewIntent:$intent")
        // setIntent stores the new intent so that shouldReturn reads its extras. An intent naming
        // the current alarm changes nothing.
        setIntent(intent)
        //判断是否为新的闹铃
        val newAlarm = getRingAlarm(intent) ?: return
        if (newAlarm.id != alarm!!.id) {
            // The old alarm is silenced and reported as stopped before the new one takes over; if
            // the new alarm must be dropped, the activity closes.
            oldId = alarm!!.id
            //关闭旧的
            stopRing()
            stopAlarm(oldId)
            EventBus.getDefault().postSticky(AlarmStopEvent(oldId))
            alarm = newAlarm
            if (shouldReturn(newAlarm)) {
                finish()
                return
            }
            playRing()
            updateRingView(alarm!!)
            // A running snooze goes back to the logo view, its countdown is cancelled, and the
            // auto-close timer restarts for the new alarm.
            if (currentViewTag == TAG_ALARM_SNOOZE) {
                Log.d(TAG, "showAlarmView: onNewIntent")
                showAlarmView()
            }
            if (snoozeDisposable != null && !snoozeDisposable!!.isDisposed) {
                snoozeDisposable!!.dispose()
            }
            reStartFinishTimer()
        }
    }

    private fun updateRingView(alarm: Alarm) {
        val alarmCircleView: AlarmProgressCircleView = findViewById(R.id.alarm_circle)!!
        val alarmTime: TextView = findViewById(R.id.alarm_time)!!
        val alarmAmPm: TextView = findViewById(R.id.alarm_am_pm)!!
        val alarmLabel: TextView = findViewById(R.id.alarm_label)!!
        val alarmWeek: TextView = findViewById(R.id.alarm_week)!!
        var hour = alarm.hour
        val minute = alarm.minute
        var amPm = ""
        // In 12-hour mode hours above 12 lose 12 (13 becomes 01 PM), 12 stays 12 PM and 0 stays 00
        // AM.
        if (!CommonUtils.isTime24()) {
            if (alarm.hour >= 12) {
                if (alarm.hour > 12) {
                    hour = alarm.hour - 12
                }
                amPm = "PM"
            } else {
                amPm = "AM"
            }
        }
        val hourString = String.format(Locale.getDefault(), "%02d", hour)
        val minuteString = String.format(Locale.getDefault(), "%02d", minute)
        alarmTime.text = "$hourString:$minuteString"
        alarmLabel.text = alarm.label
        alarmAmPm.text = amPm
        alarmWeek.text = alarm.repeatIntervalString
        alarmWeek.contentDescription = alarm.repeatIntervalTalkbackString
        alarmCircleView.alarm = alarm
    }

    private fun getRingAlarm(intent: Intent?): Alarm? {
        if (intent == null) {
            return null
        }
        // Ids of zero or below, including the missing-extra default -1, count as no alarm;
        // otherwise the first stored normal alarm with that id is returned.
        val alarmId: Int = intent.getIntExtra("KEY_ALARM_ID", -1)
        if (alarmId <= 0) {
            return null
        }
        val alarms = SPUtils.getNormalAlarms()
        for (a in alarms) {
            if (a.id == alarmId) {
                return a
            }
        }
        return null
    }

    private fun showSnoozeView() {
        // Cancels the pending switch to the ring view and the auto-close timer so that neither
        // fires during the snooze. The tag is set before updateSnoozeView starts the countdown.
        if (showRingAlarmTimer != null && !showRingAlarmTimer!!.isDisposed) {
            showRingAlarmTimer!!.dispose()
        }
        if (finishDisposable != null && !finishDisposable!!.isDisposed) {
            finishDisposable!!.dispose()
        }
        currentViewTag = TAG_ALARM_SNOOZE
        binding.textTime.text = time
        updateSnoozeView()
        stopVibrate()
        stopRing()
        binding.ctAlarm.visibility = View.VISIBLE
        binding.llTime.setVisibility(View.VISIBLE)
        binding.imgLogo.setVisibility(View.GONE)
        binding.textLogo.setVisibility(View.GONE)
        binding.btnSnooze.setVisibility(View.GONE)
        binding.flRingContainer.setVisibility(View.GONE)
    }

    private fun showAlarmView() {
        Log.d(TAG, "showAlarmView: ")
        // Logo view: the snooze button follows the snooze setting, and the ring view replaces this
        // view after three seconds.
        currentViewTag = TAG_ALARM
        binding.ctAlarm.setVisibility(View.GONE)
        binding.llTime.setVisibility(View.GONE)
        binding.imgLogo.setVisibility(View.VISIBLE)
        binding.textLogo.setVisibility(View.VISIBLE)
        if (settings.isSnoozeEnabled) {
            binding.btnSnooze.setVisibility(View.VISIBLE)
        } else {
            binding.btnSnooze.setVisibility(View.GONE)
        }
        binding.flRingContainer.setVisibility(View.GONE)
        if (showRingAlarmTimer != null && !showRingAlarmTimer!!.isDisposed) {
            showRingAlarmTimer!!.dispose()
        }
        showRingAlarmTimer =
            Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .to(autoDispose()).subscribe { aLong: Long? -> showRingAlarmView() }
    }

    private fun showRingAlarmView() {
        Log.d(TAG, "showRingAlarmView: ")
        // Ring view: only the ring container and, if snooze is enabled, the snooze button are
        // visible.
        currentViewTag = TAG_ALARM_RING
        binding.ctAlarm.setVisibility(View.GONE)
        binding.llTime.setVisibility(View.GONE)
        binding.imgLogo.setVisibility(View.GONE)
        binding.textLogo.setVisibility(View.GONE)
        if (settings.isSnoozeEnabled) {
            binding.btnSnooze.setVisibility(View.VISIBLE)
        } else {
            binding.btnSnooze.setVisibility(View.GONE)
        }
        binding.flRingContainer.setVisibility(View.VISIBLE)
    }

    //取snooze minute 之后的时间
    private val time: String
        /**
         * Clock time the snooze ends, from now with seconds zeroed plus the snooze minutes: 23:58
         * plus 5 gives 00:03. In 12-hour mode 13:00 becomes 01 PM, and 12 stays 12.
         */
        private get() {
            val instance = Calendar.getInstance()
            instance[Calendar.SECOND] = 0
            instance.add(Calendar.MINUTE, settings.snoozeMinutes)
            val amPm = instance[Calendar.AM_PM]
            var hour = instance[Calendar.HOUR_OF_DAY]
            val minute = instance[Calendar.MINUTE]
            var amPmString = ""
            if (!CommonUtils.isTime24()) {
                amPmString = if (amPm == Calendar.AM) "AM" else "PM"
                if (hour > 12) {
                    hour -= 12
                }
            }
            return String.format(
                Locale.getDefault(),
                "%02d",
                hour
            ) + ":" + String.format(Locale.getDefault(), "%02d", minute) + " " + amPmString
        }

    override fun setStatusBar() {
        // Dark status-bar icons on a light theme; the root view is padded by the status bar height
        // so its content starts below the bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(!isDarkTheme(this))
            .init()

        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        binding.root.setPadding(0, statusBarHeight, 0, 0)
    }

    fun getCurrentAlarm(): Alarm? {
        return alarm
    }

    //判断闹钟无用立即关掉
    private fun shouldReturn(alarm: Alarm): Boolean {
        // Reads the extras of the current intent. It returns true when any of these holds: the
        // alarm is disabled; it is not a snooze and its ring time is over an hour from now; it is
        // not a snooze and the notify time is more than five minutes away; a snooze has already
        // run its full length; a repeating alarm is off today; or the same ring was stopped within
        // 23 hours.
        snoozeAbsSecond = intent.getIntExtra("KEY_SNOOZE_ABS_SECOND", -1)
        val nowSecond = LoggingUtil.getTimeNow() / 1000
        val alarmRingSecond = alarm.ringTime / 1000
        val notifyTime = intent.getIntExtra("KEY_NOTIFY_TIME", -1)
        if (!alarm.isEnabled) {
            Log.d(TAG, "onReceive: alarm is not enabled id = " + alarm.id)
            return true
        }
        //-1 说明不是snooze触发来的闹钟
        if (snoozeAbsSecond == -1 && Math.abs(alarmRingSecond - nowSecond) > 60 * 60) {
            Log.d(
                TAG,
                "onReceive: alarm ring time not equal now, interval >60s ,return id = " + alarm.id
            )
            return true
        }

        // For example, notify second 1000 with now 1400 differs by 400 > 300, so the alarm is
        // dropped.
        if (snoozeAbsSecond == -1 && notifyTime > 0) {
            if (Math.abs(notifyTime - nowSecond) > 60 * 5) {
                return true
            }
        }
        //判断闹钟是否已经结束
        val snoozeSeconds = settings.snoozeMinutes * 60
        // A snooze that started at second S with a 5-minute length is dropped once now passes S +
        // 300.
        if (snoozeAbsSecond > 0 && snoozeAbsSecond + snoozeSeconds < nowSecond) {
            return true
        }

        if (alarm.isRepeats) {
            //如果只选择周期 判断是否为今天
            val day = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
            //一周0 ~ 6 0 为周一 6为周日
            val weekIndex = if (day == Calendar.SUNDAY) 6 else day - 2
            // Calendar numbers Sunday 1 through Saturday 7, so Monday 2 maps to index 0, Wednesday
            // 4 to index 2 and Sunday to 6.
            val dayString: String = Constants.ALL_REPEAT_DAYS.get(weekIndex)
            //只选择周期 判断是否为今天
            val todayIsOpen: Boolean = alarm.repeatIntervalMap[dayString]!!
            if (!todayIsOpen) {
                Log.d(
                    TAG,
                    "onReceive: day:" + day + " weekIndex:" + weekIndex + " not today,return id = " + alarm.id
                )
                return true
            }
        }
        val stopAlarm: StoppedAlarm? = SPUtils.getStopAlarm()
        if (stopAlarm != null) {
            // A match needs the same id and the same ring second; a stop less than 23 hours ago
            // means this ring was already stopped.
            val stoppedAlarmTime = stopAlarm.ringTime / 1000
            //判断当前的需要设置的闹铃id和响铃时间 是否一致 ，一致额话，判断是否超出了23小时，如果超出，说明是第二天的闹铃 不超出的话 说明是今天闹铃已经停掉了
            if (stopAlarm.id == alarm.id && stoppedAlarmTime == alarmRingSecond) {
                //判断是否超出23小时，如果超出 说明不一样，不阻拦
                if (Math.abs(stopAlarm.stopSecondTime - nowSecond) < 23 * 60 * 60) {
                    Log.d(
                        TAG,
                        "onReceive: today alarm has been stopped,time = " + alarmRingSecond + " stopTime = " + stopAlarm
                    )
                    return true
                }
            }
        }
        return false
    }



    private fun openWakeLock() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // Partial wake lock that also wakes the device, tagged with the class name. The timeout
        // releases it after 15 minutes even if onDestroy never runs.
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            javaClass.name
        )
        wakeLock?.acquire(15 * 60 * 1000L)
    }

    private fun releaseWakeLock() {
        // The isHeld check skips release when the 15-minute timeout has already freed the lock.
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }
    }

    companion object {
        /**
         * Values for currentViewTag: logo view, ring view and snooze countdown view.
         */
        const val TAG_ALARM = 0
        const val TAG_ALARM_RING = 1
        const val TAG_ALARM_SNOOZE = 2
        const val TAG = "AlarmActiveActivity"
    }
}

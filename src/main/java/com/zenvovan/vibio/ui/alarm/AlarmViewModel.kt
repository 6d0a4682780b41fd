/*
 * Tracks whether alarms or settings still need syncing to the device and exposes that as LiveData.
 * Several entry points start Rx pipelines that send data through AlarmManager, AlarmScheduleUtils
 * or BluetoothManager. Each success path ends in checkFailData, which reads storage through
 * SPUtils and posts a fresh flag to showSyncFailedTag. Because the callers run on io or timer
 * threads, results are delivered with postValue. The one long-lived subscription, the settings
 * resend loop, is held in settingResend so it can be disposed.
 */
package com.zenvovan.vibio.ui.alarm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvovan.vibio.bean.Alarm
import com.zenvovan.vibio.bean.Settings
import com.zenvovan.vibio.bluetooth.BluetoothManager
import com.zenvovan.vibio.utils.AlarmScheduleUtils
import com.zenvovan.vibio.utils.BaseObserver
import com.zenvovan.vibio.utils.SPUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AlarmViewModel : ViewModel() {

    var showToolbarTag = MutableLiveData(true)
    var showToolbarTitle = MutableLiveData<Int>()
    /**
     * Posted by checkFailData: true while any alarm, setting or deletion is still pending, false
     * once all three are clear.
     */
    var showSyncFailedTag = MutableLiveData<Boolean>()
    var ringAlarm = MutableLiveData<Alarm>()
    /**
     * Stays null until syncSettingToDeviceWhenConnected first subscribes.
     */
    private var settingResend: Disposable? = null

    fun syncFailureAlarmsToDevice() {
        // Every item from the failure observable starts a fresh check from storage; the item's
        // value is ignored.
        AlarmManager.getSyncFailureObservable().subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Any>() {
                override fun onNext(value: Any) {
                    checkFailData()
                }
            })
    }

    /**
     * Checks three sources in order and posts true at the first one with pending work: a normal
     * alarm whose syncTag is not TAG_OK, settings marked TAG_UPDATE, or any stored deleted alarm.
     * Only when all are clear does it post false. For example, if every alarm is OK and settings
     * are normal but one deleted alarm is stored, the result is true.
     */
    fun checkFailData() {
        val normalAlarms = SPUtils.getNormalAlarms()
        if (normalAlarms.firstOrNull { alarm -> alarm.syncTag != Alarm.TAG_OK } != null) {
            showSyncFailedTag.postValue(true)
            return
        }
        if (SPUtils.getSettings().syncTag == Settings.TAG_UPDATE) {
            showSyncFailedTag.postValue(true)
            return
        }
        if (SPUtils.getDeleteAlarms().size > 0) {
            showSyncFailedTag.postValue(true)
            return
        }
        showSyncFailedTag.postValue(false)
    }

    /**
     * 同步所有手机闹钟到设备
     */
    private fun syncAllAlarmsToDevice() {
        AlarmManager.getAllAlarmObservable().subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : BaseObserver<Any>() {
                override fun onNext(value: Any) {
                    // The item is read as a count. A count above zero goes straight to the check,
                    // while zero first clears the stored time-zone flag.
                    val size: Int = (value as Number).toInt()
                    if (size > 0) {
                        checkFailData()
                    } else {
                        SPUtils.saveTimeZoneUpdated(false)
                        Log.d(
                            "AlarmActivity",
                            "timeZoneUpdated:" + SPUtils.isTimeZoneUpdated() + " "
                        )
                        checkFailData()
                    }
                }
            })
    }

    fun syncAllAlarmsToDeviceDelay() {
        // Waits 10 seconds, then starts the full sync from the main thread; that sync then moves
        // its own work onto io.
        Observable.timer(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe { syncAllAlarmsToDevice() }
    }

    /**
     * 同步所有闹钟到系统
     */
    fun syncAlarmToSystem() {
        // Hands the stored normal alarms to AlarmScheduleUtils on an io thread.
        Observable.create<Any> { emitter: ObservableEmitter<Any> ->
            AlarmScheduleUtils.syncAllAlarmToSystem(
                SPUtils.getNormalAlarms()
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any>() {
            })
    }

    /**
     * 当有setting 的同步需求时，等待10秒后同步
     */
    fun syncSettingToDevice() {
        // Settings are read once, so the send after the 10 second delay uses this snapshot even if
        // storage changes in the meantime.
        val settings = SPUtils.getSettings()
        if (settings.syncTag != Settings.TAG_UPDATE) {
            return
        }
        Observable.timer(10, TimeUnit.SECONDS)
            .subscribe { aLong: Long? ->
                BluetoothManager.getInstance().sendSettingCommandRx(settings)
                    .subscribe(object : BaseObserver<Any>() {
                        // Only a success result recomputes the failure flag from storage.
                        override fun onSuccess(value: Any) {
                            checkFailData()
                        }
                    })
            }
    }

    /**
     * 每隔200毫秒发送setting到设备，直到发送成功，发送成功后保存setting同步状态 为 0
     */
    fun syncSettingToDeviceWhenConnected() {
        val settings = SPUtils.getSettings()
        // Resends every 200 ms. takeUntil passes on the first true result and then completes the
        // stream. A later call replaces an earlier loop, and onCleared ends it.
        settingResend?.dispose()
        Observable.interval(200, TimeUnit.MILLISECONDS)
            .map<Any>(object : Function<Long, Boolean> {
                override fun apply(aLong: Long): Boolean {
                    // Every tick sends the same snapshot read above; a false result lets the
                    // interval keep ticking.
                    return BluetoothManager.getInstance().sendSettingCommand(settings)
                }
            })
            .takeUntil(object : Predicate<Any> {
                override fun test(o: Any): Boolean {
                    return o as Boolean
                }

            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { settingResend = it }
            .subscribe(object : BaseObserver<Any>() {
                override fun onNext(value: Any) {
                    // A false item from a failed send changes nothing; only a true one writes
                    // TAG_NORMAL back to storage.
                    val result: Boolean = value as Boolean
                    if (result) {
                        settings.syncTag = Settings.TAG_NORMAL
                        SPUtils.saveSetting(settings)
                    }
                }
            })
    }

    override fun onCleared() {
        settingResend?.dispose()
    }
}

/*
 * Finds the target device by scanning, connects over GATT and turns each app request into a framed
 * write on the command characteristic. Connecting runs as a chain of callbacks: connect, discover
 * services, enable notifications, read the firmware, then mark connected and ask for the battery.
 * Sends are serialised by one lock and block on two latches, one for the write callback and one
 * for a matching notification frame, each bounded by the timeout. Incoming frames first release a
 * waiting send and are then dispatched to LiveData, listeners or EventBus. A disconnect releases
 * any waiting send so it fails at once.
 */
package com.zenvovan.vibio.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.zenvovan.vibio.base.BaseApplication
import com.zenvovan.vibio.base.SyncException
import com.zenvovan.vibio.bean.Alarm
import com.zenvovan.vibio.bean.Settings
import com.zenvovan.vibio.bean.SyncEvent
import com.zenvovan.vibio.bluetooth.command.AllAlarmsCommandModel
import com.zenvovan.vibio.bluetooth.command.AllAlarmsModel
import com.zenvovan.vibio.bluetooth.command.AlarmModel
import com.zenvovan.vibio.bluetooth.command.BatteryCommandModel
import com.zenvovan.vibio.bluetooth.command.BatteryModel
import com.zenvovan.vibio.bluetooth.command.BindCommandModel
import com.zenvovan.vibio.bluetooth.command.CommandModel
import com.zenvovan.vibio.bluetooth.command.DeleteAlarmCommandModel
import com.zenvovan.vibio.bluetooth.command.PhoneAlertCommandModel
import com.zenvovan.vibio.bluetooth.command.SetAlarmCommandModel
import com.zenvovan.vibio.bluetooth.command.SettingsCommandModel
import com.zenvovan.vibio.bluetooth.command.SnoozeCommandModel
import com.zenvovan.vibio.bluetooth.command.TimeZoneModel
import com.zenvovan.vibio.bluetooth.command.VibrateCommandModel
import com.zenvovan.vibio.ui.alarm.AlarmManager
import com.zenvovan.vibio.utils.SPUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The app's link to the Vibio device: scans for the target device, connects, keeps the
 * connection state (0 disconnected, 1 connecting, 2 connected), and sends each command as a
 * CommandPackage frame on the command characteristic. A blocking send returns whether the device
 * answered in time; the ...Rx forms run it on the io scheduler and emit true or fail. What the
 * device reports by itself (battery, its alarm list, snooze or stop pressed) is handed on through
 * LiveData, the BleListeners and EventBus.
 */
@SuppressLint("MissingPermission")
class BluetoothManager private constructor() {

    companion object {
        private const val TAG = "BluetoothManager"
        /**
         * The three connection states, in the order a link passes through them. connectState and
         * each listener receive these values.
         */
        const val STATE_DISCONNECTED = 0
        const val STATE_CONNECTING = 1
        const val STATE_CONNECTED = 2

        /** How long a command waits for the write and then for the device's answer. */
        private const val ANSWER_TIMEOUT_MS = 2000L
        /**
         * A scan that finds nothing stops itself after 30 seconds through stopScanRunnable.
         */
        private const val SCAN_PERIOD_MS = 30_000L
        private const val RECONNECT_PERIOD_SECONDS = 10L
        private const val SYNC_DELAY_SECONDS = 3L
        /**
         * The standard client characteristic configuration descriptor. Writing the
         * enable-notification value to it makes the device push frames on the command
         * characteristic.
         */
        private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        @Volatile
        private var sInstance: BluetoothManager? = null

        /**
         * Double-checked locking: the volatile field is read without the lock. Only callers that
         * find it null enter the synchronized block, where the second check keeps a single
         * instance.
         */
        @JvmStatic
        fun getInstance(): BluetoothManager =
            sInstance ?: synchronized(this) { sInstance ?: BluetoothManager().also { sInstance = it } }

        /**
         * Renamed on the JVM because the property's getter would otherwise clash with
         * getInstance(); Kotlin callers can use either.
         */
        @get:JvmName("instance")
        val instance: BluetoothManager
            get() = getInstance()
    }

    /**
     * Renamed because its getter would clash with getConnectState(). This LiveData mirrors state
     * and is changed only through setState.
     */
    @get:JvmName("connectStateData")
    val connectState = MutableLiveData(STATE_DISCONNECTED)

    fun getConnectState(): MutableLiveData<Int> = connectState

    val batteryLiveData = MutableLiveData<BatteryModel>()
    val firmwareData = MutableLiveData<String>()

    /**
     * The value that the send and callback code checks. setState writes it before telling
     * observers, so a reader may see a new state before the LiveData does.
     */
    @Volatile
    private var state = STATE_DISCONNECTED

    /**
     * Renamed for the same reason: the getter would be isConnected(), like the function below.
     */
    @get:JvmName("isConnectedNow")
    val isConnected: Boolean
        get() = state == STATE_CONNECTED

    fun isConnected(): Boolean = state == STATE_CONNECTED

    /** The device found by the last scan, connected to by connect(). */
    @Volatile
    var mCurrentDevice: BluetoothDevice? = null

    /**
     * The setter is renamed so it does not clash with setTargetDeviceWrap. While this is null,
     * isTarget rejects every device, so no scan result leads to a connection.
     */
    @set:JvmName("assignTargetDeviceWrap")
    var targetDeviceWrap: TargetDeviceWrap? = null

    fun setTargetDeviceWrap(targetDeviceWrap: TargetDeviceWrap?) {
        this.targetDeviceWrap = targetDeviceWrap
    }

    /**
     * Copy-on-write, so listeners can be added or removed from any thread while a callback is
     * iterating them. addIfAbsent keeps each listener once.
     */
    private val listeners = CopyOnWriteArrayList<BleListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var gatt: BluetoothGatt? = null

    @Volatile
    private var commandCharacteristic: BluetoothGattCharacteristic? = null

    @Volatile
    private var timeCharacteristic: BluetoothGattCharacteristic? = null
    private var scanning = false
    private var connectTimer: Disposable? = null
    private var syncTimer: Disposable? = null

    /** One command at a time: the write, then (for most commands) the device's answer. */
    private val sendLock = Any()

    /**
     * A fresh latch for each write, counted down by onCharacteristicWrite or by releaseWaiters.
     */
    @Volatile
    private var written: CountDownLatch? = null

    @Volatile
    private var writeSucceeded = false

    /**
     * The answer the current send is waiting for, or null when nothing is awaited. There is at
     * most one because sends hold sendLock.
     */
    @Volatile
    private var awaited: Answer? = null

    private class Answer(val matches: (ByteArray) -> Boolean) {
        val latch = CountDownLatch(1)
    }

    fun addBleListener(listener: BleListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeBleListener(listener: BleListener) {
        listeners.remove(listener)
    }

    private fun adapter(): BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    /** Asks for the scan permissions, then scans for the target device. */
    fun checkPermissionAndScan(activity: FragmentActivity) {
        // Scanning starts only when the permissions were granted, and it does not restart a scan
        // that is already running.
        BluetoothUtils.checkBluetoothPermission(activity) { granted -> if (granted) scanDevice(false) }
    }

    /**
     * Scans for the target device and connects when it is found. A running scan goes on, unless
     * restart is true: then it starts over.
     */
    fun scanDevice(restart: Boolean) {
        val adapter = adapter()
        // With no adapter, the adapter off or no LE scanner, this returns quietly without
        // scanning.
        if (adapter == null || !adapter.isEnabled) return
        val scanner = adapter.bluetoothLeScanner ?: return
        if (scanning) {
            if (!restart) return
            stopScan()
        }
        scanning = true
        scanner.startScan(scanCallback)
        mainHandler.postDelayed(stopScanRunnable, SCAN_PERIOD_MS)
    }

    private val stopScanRunnable = Runnable { stopScan() }

    private fun stopScan() {
        // Removing the pending timeout first means a scan that was stopped early and then started
        // again is not cut short by the earlier timer.
        mainHandler.removeCallbacks(stopScanRunnable)
        if (!scanning) return
        scanning = false
        adapter()?.bluetoothLeScanner?.stopScan(scanCallback)
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = result.device
            // Ignores results that arrive after a stop, while a link is being made or is up, or
            // from other devices. The first matching result stops the scan and connects.
            if (!scanning || state != STATE_DISCONNECTED || !isTarget(device)) return
            stopScan()
            mCurrentDevice = device
            connect()
        }
    }

    private fun isTarget(device: BluetoothDevice): Boolean {
        val target = targetDeviceWrap ?: return false
        val address = target.address
        // A non-empty address wins and is compared ignoring letter case. Without one, the device
        // name must equal the target's name, or the default name constant when the target's name
        // is null.
        if (!address.isNullOrEmpty()) return address.equals(device.address, ignoreCase = true)
        return (target.name ?: BluetoothConstant.NAME_VIBIO) == device.name
    }

    /** Connects to the device found last, or scans for the target when there is none. */
    fun connect() {
        // Works only from the disconnected state, so a second call while connecting or connected
        // does nothing.
        if (state != STATE_DISCONNECTED) return
        val device = mCurrentDevice
        if (device == null) {
            scanDevice(false)
            return
        }
        setState(STATE_CONNECTING)
        // Connects without auto-connect over the LE transport. The handle is kept at once so
        // disConnect can close it even before the link is up; the outcome arrives in gattCallback.
        gatt = device.connectGatt(BaseApplication.getInstance(), false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    /** While not connected, connects (or scans) again every 10 seconds. */
    fun startConnectTimer() {
        // A timer that has not been disposed is left running, so repeated calls keep a single
        // timer.
        if (connectTimer?.isDisposed == false) return
        connectTimer = Observable.interval(RECONNECT_PERIOD_SECONDS, RECONNECT_PERIOD_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each tick, 10 seconds apart after a first 10-second wait, retries only while
                // disconnected with a target set. connect falls back to scanning when no device
                // has been found yet.
                if (state == STATE_DISCONNECTED && targetDeviceWrap != null) connect()
            }, { Log.e(TAG, "connect timer", it) })
    }

    fun stopConnectTimer() {
        connectTimer?.dispose()
        connectTimer = null
    }

    fun disConnect() {
        stopScan()
        val current = gatt
        // The fields are cleared before the link is closed so no new send can use it.
        // releaseWaiters then makes any blocked send return false at once rather than after its
        // timeout.
        gatt = null
        commandCharacteristic = null
        current?.disconnect()
        current?.close()
        releaseWaiters()
        setState(STATE_DISCONNECTED)
    }

    private fun setState(newState: Int) {
        // Repeated states are dropped, so observers and listeners hear each change once.
        if (state == newState) return
        state = newState
        // LiveData's value may be set only on the main thread; GATT callbacks come on other
        // threads, so there it is posted. Listeners are called on whichever thread this runs on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            connectState.value = newState
        } else {
            connectState.postValue(newState)
        }
        for (listener in listeners) listener.connectStatus(newState)
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            // Connected but not yet usable: the state stays connecting until services,
            // notifications and the firmware read are done.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                gatt = g
                g.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                g.close()
                // A disconnect from an older handle that a newer connection has replaced is closed
                // but does not tear down the current link.
                if (gatt === g || gatt == null) {
                    gatt = null
                    commandCharacteristic = null
                    releaseWaiters()
                    setState(STATE_DISCONNECTED)
                }
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            // Looks for UUID_SERVICE first, then UUID_SERVICE_OLD. A failed discovery, or a device
            // with no command characteristic in either service, is disconnected.
            val service = g.getService(BluetoothConstant.UUID_SERVICE) ?: g.getService(BluetoothConstant.UUID_SERVICE_OLD)
            val command = service?.getCharacteristic(BluetoothConstant.UUID_CHARACTERISTIC)
            if (status != BluetoothGatt.GATT_SUCCESS || command == null) {
                Log.w(TAG, "no Vibio service on ${g.device.address}")
                disConnect()
                return
            }
            commandCharacteristic = command
            timeCharacteristic = service.getCharacteristic(BluetoothConstant.UUID_TIME_CHARACTERISTIC)
            // Notifications need both this local switch and the descriptor write below. Without a
            // descriptor, the firmware read follows at once.
            g.setCharacteristicNotification(command, true)
            val config = command.getDescriptor(CLIENT_CONFIG)
            if (config == null) {
                readFirmware(g)
                return
            }
            config.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            g.writeDescriptor(config)
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // The firmware read follows whatever the status of the descriptor write.
            readFirmware(g)
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val value = characteristic.value
            // Only a value of two or more bytes is stored as the version. A failed or short read
            // still lets the link come up.
            if (status == BluetoothGatt.GATT_SUCCESS && value != null && value.size > 1) {
                val version = BluetoothUtils.bytesToAscii(value, 0, value.size)
                SPUtils.setFirmwareVersion(version)
                firmwareData.postValue(version)
            }
            onReady()
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // The flag is set before the latch is released, so the waiting write sees this write's
            // outcome.
            writeSucceeded = status == BluetoothGatt.GATT_SUCCESS
            written?.countDown()
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            if (characteristic.uuid == BluetoothConstant.UUID_CHARACTERISTIC) {
                onDeviceFrame(characteristic.value)
            }
        }
    }

    /** The firmware version comes first; the link counts as connected once it is read. */
    private fun readFirmware(g: BluetoothGatt) {
        val firmware = g.getService(BluetoothConstant.UUID_DEVICE)
            ?.getCharacteristic(BluetoothConstant.UUID_CHARACTERISTIC_FIRMWARE)
        // With no firmware characteristic, or a read that could not start, no read callback will
        // come, so the link is marked ready now.
        if (firmware == null || !g.readCharacteristic(firmware)) {
            onReady()
        }
    }

    /** Connected: the battery status is asked for at once, for batteryLiveData's observers. */
    private fun onReady() {
        setState(STATE_CONNECTED)
        // Runs in the background because send blocks until the answer or the timeout.
        sendBattery()
    }

    private fun onDeviceFrame(frame: ByteArray?) {
        // Frames that fail the package check are logged as hex and dropped, so they neither
        // release a wait nor reach listeners.
        if (!CommandPackage.isValidCommandPackage(frame)) {
            Log.w(TAG, "invalid frame " + LoggingUtil.toHexString(frame))
            return
        }
        val payload = CommandPackage.stripPackagingBytes(frame)
        // A waiting send is released before dispatch, and the frame is still dispatched. For
        // example, a battery answer both ends sendBattery's wait and reaches batteryLiveData.
        awaited?.let { if (it.matches(payload)) it.latch.countDown() }
        when {
            BatteryModel.isBatteryModel(payload) -> batteryLiveData.postValue(BatteryModel.fromBytes(payload))
            AllAlarmsModel.isAllAlarmsModel(payload) -> {
                val alarms: List<Alarm> = AllAlarmsModel.fromBytes(payload)
                for (listener in listeners) listener.readAllAlarm(alarms)
            }
            SnoozeCommandModel.isSnoozeCommand(payload) -> EventBus.getDefault().post(SnoozeCommandModel.fromBytes(payload))
        }
    }

    private fun releaseWaiters() {
        // Clearing the flag first makes a released write return false.
        writeSucceeded = false
        written?.countDown()
        awaited?.latch?.countDown()
    }

    /** Writes the bytes and waits for the write to complete; false when it failed or timed out. */
    private fun write(characteristic: BluetoothGattCharacteristic?, bytes: ByteArray): Boolean {
        val g = gatt
        if (characteristic == null || g == null) return false
        val latch = CountDownLatch(1)
        // The latch is in place before the write is queued, so a fast callback cannot miss it.
        written = latch
        writeSucceeded = false
        characteristic.value = bytes
        if (!g.writeCharacteristic(characteristic)) return false
        // The write must be acknowledged within the timeout and succeed, and the link must still
        // be up. An acknowledged write followed by a disconnect still fails.
        return latch.await(ANSWER_TIMEOUT_MS, TimeUnit.MILLISECONDS) && writeSucceeded && isConnected
    }

    /**
     * Sends the command as a frame and, when answered is given, waits for the device's answer
     * that it accepts. Returns false when not connected, or when the write or the answer fails.
     */
    private fun send(command: CommandModel, answered: ((ByteArray) -> Boolean)?): Boolean {
        if (!isConnected) return false
        // A second caller blocks here until the first one's write and answer are done, which can
        // take up to twice the timeout.
        synchronized(sendLock) {
            val answer = answered?.let { Answer(it) }
            // Set before the write, so an answer that arrives before write() returns is still
            // matched.
            awaited = answer
            try {
                val bytes = CommandPackage(command).bytes
                Log.d(TAG, "send " + LoggingUtil.toHexString(bytes))
                if (!write(commandCharacteristic, bytes)) return false
                // With no answer to wait for, a completed write counts as success.
                return answer == null || (answer.latch.await(ANSWER_TIMEOUT_MS, TimeUnit.MILLISECONDS) && isConnected)
            } finally {
                // Cleared on every exit, so frames that arrive later find nothing to release.
                awaited = null
            }
        }
    }

    /**
     * A false result becomes a SyncException error, so subscribers get true on success and any
     * failure through onError. The blocking send runs on the io scheduler, and results come back
     * on the main thread.
     */
    private fun rx(send: () -> Boolean): Observable<Boolean> =
        Observable.fromCallable { if (send()) true else throw SyncException("the device did not answer") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private fun inBackground(send: () -> Boolean) {
        // Fire and forget: the result is dropped and only thrown errors are logged.
        Observable.fromCallable(send).subscribeOn(Schedulers.io()).subscribe({}, { Log.e(TAG, "send", it) })
    }

    fun sendBindCommand(): Boolean {
        val bind = BindCommandModel()
        bind.isBind = true
        // Waits for the device to answer with a bind frame.
        return send(bind) { BindCommandModel.isBindCommandModel(it) }
    }

    fun sendSettingCommand(settings: Settings): Boolean =
        send(SettingsCommandModel.getFromSetting(settings)) { SettingsCommandModel.isSettingsCommandModel(it) }

    fun sendSettingCommandRx(settings: Settings): Observable<Boolean> = rx { sendSettingCommand(settings) }

    fun sendUpdateCommand(alarm: Alarm): Boolean {
        val model = alarm.toAlarmModel()
        // The answer must be an alarm frame whose second byte equals the model's id narrowed to a
        // byte.
        return send(SetAlarmCommandModel(model)) { AlarmModel.isAlarmModel(it) && it[1].toInt() == model.id.toByte().toInt() }
    }

    fun sendUpdateCommandRx(alarm: Alarm): Observable<Boolean> = rx { sendUpdateCommand(alarm) }

    fun sendDeleteCommand(id: Int): Boolean =
        send(DeleteAlarmCommandModel(id)) {
            // Compares ids as signed bytes: id 200 becomes -56 on both sides, so ids that differ
            // by 256 would match the same answer.
            DeleteAlarmCommandModel.isDeleteAlarmCommand(it) && it[1].toInt() == id.toByte().toInt()
        }

    fun sendDeleteCommandRx(id: Int): Observable<Boolean> = rx { sendDeleteCommand(id) }

    /** Stop (minutes 0) or snooze (minutes 1) the ringing alarm on the device. */
    fun sendSnoozeCommandRx(id: Int, minutes: Int): Observable<Boolean> = rx { send(SnoozeCommandModel(id, minutes), null) }

    /**
     * Phone alerts wait only for the write, not for an answer.
     */
    fun sendPhoneCommandRx(type: PhoneAlertCommandModel.PhoneAlertType): Observable<Boolean> =
        rx { send(PhoneAlertCommandModel(type), null) }

    fun testVibrate() {
        // Waits for the device's vibrate answer, but the result is dropped.
        inBackground { send(VibrateCommandModel()) { VibrateCommandModel.isVibrateCommand(it) } }
    }

    /** Asks for the battery status; it arrives on batteryLiveData. */
    fun sendBattery() {
        // The answer is matched by the same check that routes it to batteryLiveData.
        inBackground { send(BatteryCommandModel()) { BatteryModel.isBatteryModel(it) } }
    }

    /** Asks for the alarms stored on the device; they arrive through BleListener.readAllAlarm. */
    fun readAllAlarm(): Boolean = send(AllAlarmsCommandModel(), null)

    /** Sets the device's clock: the Unix time in seconds as text, then the time zone's offset. */
    fun sendCurrentSecond() {
        inBackground {
            // Inside the lambda, returning false ends the background call without writing.
            if (!isConnected) return@inBackground false
            synchronized(sendLock) {
                // The time write holds the lock so it cannot interleave with another command's
                // write, and its result is ignored. send takes the lock again, so another command
                // may run between the two.
                write(timeCharacteristic, (System.currentTimeMillis() / 1000).toString().toByteArray())
            }
            // The offset is in seconds at this moment, so daylight saving is included. Five hours
            // behind UTC gives -18000, sent as negative true and 18000.
            val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
            send(TimeZoneModel(offset < 0, Math.abs(offset)), null)
        }
    }

    /** A few seconds on, sends the alarm changes the device has not confirmed yet. */
    fun startSyncAlarmTimer() {
        // Each call cancels the pending timer, so a burst of changes leads to one sync three
        // seconds after the last call.
        syncTimer?.dispose()
        // A SyncEvent is posted for each item the sync-failure observable emits. An error is only
        // logged and posts nothing.
        syncTimer = Observable.timer(SYNC_DELAY_SECONDS, TimeUnit.SECONDS)
            .flatMap { AlarmManager.getSyncFailureObservable() }
            .subscribeOn(Schedulers.io())
            .subscribe({ EventBus.getDefault().post(SyncEvent()) }, { Log.e(TAG, "sync", it) })
    }
}

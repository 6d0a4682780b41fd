/*
 * Runs the device setup flow by swapping step fragments in one container. Each swap is driven by
 * integer codes that fragments post to the shared SetupViewModel, and code 7 opens a help dialog
 * instead of a fragment. After a SetupEvent arrives over EventBus, the activity watches
 * BluetoothManager's connection state. Each time the device is connected, it retries the bind
 * command every 200 ms until it succeeds, then retries the settings command the same way. One
 * second later it closes the help dialog and shows FourFragment. A DFU progress listener passes
 * firmware-update progress, success, abort and error to the update dialog.
 */
package com.zenvovan.vibio.ui.setup

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.bean.SetupEvent
import com.zenvovan.vibio.bluetooth.BluetoothManager
import com.zenvovan.vibio.databinding.ActivitySetupBinding
import com.zenvovan.vibio.dfu.DFUUtil
import com.zenvovan.vibio.utils.BaseObserver
import com.zenvovan.vibio.utils.DialogUtils
import com.zenvovan.vibio.utils.SPUtils
import com.zenvovan.vibio.view.widget.CommonDialog
import com.zenvovan.vibio.view.widget.UpdateDialog
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import no.nordicsemi.android.dfu.DfuProgressListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SetupActivity : BaseActivity() {
    private lateinit var setupViewModel: SetupViewModel
    private var helperDialog: CommonDialog? = null
    private var updateDialog: UpdateDialog? = null
    private lateinit var binding: ActivitySetupBinding
    /**
     * Stays false until the first SetupEvent, so setupSubscribe adds the connection-state observer
     * once however many events are posted.
     */
    private var isConnectStateObserved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Top padding equal to the status bar height keeps the content from being drawn under the
        // status bar.
        val barHeight = ImmersionBar.getStatusBarHeight(this)
        binding.root.setPadding(0, barHeight, 0, 0)

        // Keep the screen on during setup.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        initToolbar("")

        // Registering here, before any step runs, lets setupSubscribe receive SetupEvents;
        // onDestroy unregisters to match.
        EventBus.getDefault().register(this)

        initNavigationIcon(R.drawable.ic_close_img)

        // FirstFragment is shown before the step observer exists. commitNow runs the transaction
        // at once, and AllowingStateLoss lets it go through even after state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, FirstFragment())
            .commitNowAllowingStateLoss()

        setupViewModel = ViewModelProvider(this)[SetupViewModel::class.java]
        // Handles codes 1, 2, 3, 5 and 6 by replacing the fragment in fl_content, and code 7 by
        // showing the help dialog; any other value is ignored. Code 4 is absent because
        // showFoundView shows FourFragment directly. For example, SixFragment's left button posts
        // 5, which shows FiveFragment.
        setupViewModel.showNextLiveData.observe(this) {
            when (it) {
                1 -> supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, FirstFragment())
                    .commitNowAllowingStateLoss()

                2 -> supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, SecondFragment())
                    .commitNowAllowingStateLoss()

                3 -> supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, ThirdFragment())
                    .commitNowAllowingStateLoss()

                5 -> supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, FiveFragment())
                    .commitNowAllowingStateLoss()

                6 -> supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, SixFragment())
                    .commitNowAllowingStateLoss()

                7 -> {
                    // Each code 7 builds a new help dialog; the reference is kept so showFoundView
                    // can dismiss it once setup succeeds.
                    helperDialog = DialogUtils.getHelpSetupDialog()
                    helperDialog?.show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Starts observing the connection state once; whenever the device is connected,
     * the bind and setting commands are sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setupSubscribe(setupEvent: SetupEvent) {
        if (isConnectStateObserved) {
            return
        }
        // The observer lives as long as this activity and fires on every connection-state change.
        // Bind and settings are sent only while isConnected() is true, so each new connection
        // starts the sequence again.
        BluetoothManager.getInstance().getConnectState().observe(this,
            Observer { _: Int ->
                if (BluetoothManager.getInstance().isConnected()) {
                    sendBindAndSetting()
                }
            })
        isConnectStateObserved = true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Only drops the references held by the activity; the dialogs are not dismissed here.
        if (helperDialog != null) {
            helperDialog = null
        }
        if (updateDialog != null) {
            updateDialog = null
        }
    }

    private fun showUpdateDialog(device: BluetoothDevice) {
        // Confirming the dialog starts a firmware update addressed by the device's Bluetooth
        // address.
        updateDialog = UpdateDialog().setOnConfirmClickListener {
            DFUUtil.update(device.address)
        }
        updateDialog?.show(supportFragmentManager)
    }

    private fun dismissUpdateDialog() {
        updateDialog?.dismiss()
    }

    /**
     * Progress and completion change updateDialog only while it is visible, so callbacks that
     * arrive after it closes have no effect. Abort and error dismiss it, and every other callback
     * only logs.
     */
    private var dfuProgressListener = object : DfuProgressListener {
        override fun onDeviceConnecting(deviceAddress: String) {
            Log.d(SetupActivity.TAG, "onDeviceConnecting: $deviceAddress")
        }

        override fun onDeviceConnected(deviceAddress: String) {
            Log.d(SetupActivity.TAG, "onDeviceConnected: $deviceAddress")
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            Log.d(SetupActivity.TAG, "onDfuProcessStarting: $deviceAddress")
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            Log.d(SetupActivity.TAG, "onDfuProcessStarted: $deviceAddress")
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            Log.d(SetupActivity.TAG, "onEnablingDfuMode: $deviceAddress")
        }

        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            Log.d(SetupActivity.TAG, "onProgressChanged: $percent")
            if (updateDialog?.isVisible == true) {
                updateDialog?.setProgress(percent)
            }
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            Log.d(SetupActivity.TAG, "onFirmwareValidating: $deviceAddress")
        }

        override fun onDeviceDisconnecting(deviceAddress: String?) {
            Log.d(SetupActivity.TAG, "onDeviceDisconnecting: $deviceAddress")
        }

        override fun onDeviceDisconnected(deviceAddress: String) {
            Log.d(SetupActivity.TAG, "onDeviceDisconnected: $deviceAddress")
        }

        override fun onDfuCompleted(deviceAddress: String) {
            Log.d(SetupActivity.TAG, "onDfuCompleted: $deviceAddress")
            if (updateDialog?.isVisible == true) {
                updateDialog?.showSuccess()
            }
        }

        override fun onDfuAborted(deviceAddress: String) {
            Log.d(SetupActivity.TAG, "onDfuAborted: $deviceAddress")
            dismissUpdateDialog()
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            Log.d(SetupActivity.TAG, "onError: $message")
            dismissUpdateDialog()
        }

    }

    private fun showFoundView() {
        // Waits one second, then switches to the main thread to dismiss the help dialog if it is
        // showing and to replace the step with FourFragment. autoDispose ties the timer to this
        // activity's lifecycle.
        Observable.timer(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .to(this.autoDispose())
            .subscribe(object : BaseObserver<Long>() {
                override fun onNext(t: Long) {
                    if (helperDialog?.isVisible == true) {
                        helperDialog?.dismiss()
                    }
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, FourFragment())
                        .commitNowAllowingStateLoss()
                }
            })
    }

    private var bindDisposable: Disposable? = null

    private fun sendBindAndSetting() {
        // Cancels an earlier bind loop so that repeated connected events never leave two loops
        // sending bind commands at once.
        bindDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // The connection can drop between the state change and this call; in that case no loop is
        // started.
        if (!BluetoothManager.getInstance().isConnected()) return
        // Calls sendBindCommand every 200 ms. takeUntil passes on the first true and then
        // completes, so replies of false, false, true stop the loop after about 600 ms. If the
        // command never returns true, the loop runs until it is disposed.
        bindDisposable = Observable.interval(200, TimeUnit.MILLISECONDS)
            // 需要执行的操作
            .map {
                BluetoothManager.getInstance().sendBindCommand()
            }
            // 结束条件
            .takeUntil { it }
            .observeOn(AndroidSchedulers.mainThread())
            .to(this.autoDispose())
            .subscribe {
                // False results from failed attempts reach the subscriber too and are ignored;
                // only the final true moves on to the settings command.
                if (it) {
                    sendSetting()
                }
            }
    }

    private var settingDisposable: Disposable? = null
    private fun sendSetting() {
        settingDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Settings are read once, before the loop, so every retry sends the same values even if
        // stored settings change meanwhile.
        val setting = SPUtils.getSettings()
        // Uses the same 200 ms retry-until-true pattern as sendBindAndSetting; the first
        // successful send leads to showFoundView.
        settingDisposable = Observable.interval(200, TimeUnit.MILLISECONDS)
            // 需要执行的操作
            .map {
                BluetoothManager.getInstance().sendSettingCommand(setting)
            }
            // 结束条件
            .takeUntil { it }
            .observeOn(AndroidSchedulers.mainThread())
            .to(this.autoDispose())
            .subscribe {
                if (it) {
                    showFoundView()
                }
            }
    }

    companion object {
        const val TAG = "SetupActivity"
    }
}

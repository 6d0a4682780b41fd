/*
 * Shows the stored alarm settings and lets the user edit them, then pushes any pending change to
 * the device when the user leaves. Settings are loaded from SPUtils into the settings field. Each
 * switch writes its change back through SPUtils.saveSetting at once and marks syncTag as
 * TAG_UPDATE. The interval and vibration rows open other screens, and a SettingEvent arriving on
 * the EventBus makes this screen reload and redraw. On back, a pending TAG_UPDATE is sent over
 * Bluetooth if connected; otherwise a disconnect dialog is shown before the screen closes.
 */
package com.zenvovan.vibio.ui.menu

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.bean.SettingEvent
import com.zenvovan.vibio.bean.Settings
import com.zenvovan.vibio.bean.SyncEvent
import com.zenvovan.vibio.bluetooth.BluetoothManager
import com.zenvovan.vibio.constant.RouteConstants
import com.zenvovan.vibio.databinding.ActivitySettingBinding
import com.zenvovan.vibio.utils.BaseObserver
import com.zenvovan.vibio.utils.CommonUtils
import com.zenvovan.vibio.utils.DialogUtils
import com.zenvovan.vibio.utils.SPUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = RouteConstants.ACTIVITY_SETTING)
class SettingActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingBinding
    /**
     * Working copy read from SPUtils; the switch listeners change and save it, and
     * subscribeSetting replaces it with a fresh read.
     */
    private var settings: Settings? = null
    private var change = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        EventBus.getDefault().register(this)

        // Loaded before initView and initListener, because both dereference settings and initView
        // uses !! on it.
        settings = SPUtils.getSettings()

        initView()
        initListener()
        initToolbar(this.getString(R.string.menu_settings))
    }

    private fun initView() {
        // The label helpers accept null and fall back to a default label.
        binding.textMinute.text = getSnoozeString(settings?.snoozeInterval)
        binding.textVibrate.text = getVibrateString(settings?.vibratePower)
        binding.switchSnooze.isChecked = settings?.isSnoozeEnabled ?: true
        binding.switchPhone.isChecked = settings!!.isVibrateOnCall
        binding.switchSms.isChecked = settings!!.isVibrateOnMessage

        // The interval row and its divider are shown only while snooze is on; the snooze listener
        // applies the same rule on each toggle.
        if (binding.switchSnooze.isChecked) {
            binding.viewSnoozeDivider.visibility = View.VISIBLE
            binding.llSnoozeInterval.visibility = View.VISIBLE
        } else {
            binding.viewSnoozeDivider.visibility = View.GONE
            binding.llSnoozeInterval.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // Reads the saved copy rather than the field, so changes saved by the snooze screen are
        // included.
        val tempSettings = SPUtils.getSettings()
        // TAG_UPDATE means local changes not yet sent; with any other value the screen closes
        // without talking to the device.
        if (tempSettings.syncTag == Settings.TAG_UPDATE) {
            // Not connected: a SyncEvent is posted, and the screen closes only when the disconnect
            // dialog calls back.
            if (!BluetoothManager.instance.isConnected) {
                EventBus.getDefault().post(SyncEvent())
                DialogUtils.showDisConnectForSettingDialog(supportFragmentManager) {
                    this.finish()
                }
            } else {
                // Connected: the settings go to sendSettingCommandRx, and the screen finishes on
                // either a result or an error; autoDispose ties the subscription to this
                // activity's lifecycle.
                BluetoothManager.instance.sendSettingCommandRx(tempSettings)
                    .to(autoDispose())
                    .subscribe(object : BaseObserver<Boolean>(supportFragmentManager) {
                        override fun onSuccess(value: Boolean) {
                            this@SettingActivity.finish()
                        }

                        override fun onFailure(e: Throwable) {
                            this@SettingActivity.finish()
                        }
                    })
            }
        } else {
            finish()
        }
    }

    private fun initListener() {
        // Listeners are attached after initView's first pass, so setting the initial switch states
        // in onCreate does not trigger a save.
        binding.switchSnooze.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewSnoozeDivider.visibility = View.VISIBLE
                binding.llSnoozeInterval.visibility = View.VISIBLE
            } else {
                binding.viewSnoozeDivider.visibility = View.GONE
                binding.llSnoozeInterval.visibility = View.GONE
            }
            // Each toggle saves straight away and sets syncTag to TAG_UPDATE, which makes
            // onBackPressed send the settings.
            settings?.isSnoozeEnabled = isChecked
            settings?.syncTag = Settings.TAG_UPDATE
            SPUtils.saveSetting(settings)

            val stateAnnouncement = if (isChecked) {
                getString(R.string.alarm_view_on)
            } else {
                getString(R.string.alarm_view_off)
            }
            binding.switchSnooze.announceForAccessibility(getString(R.string.alarm_snooze))
        }

        // The snooze screen reports its change by posting a SettingEvent, which subscribeSetting
        // handles.
        binding.llSnoozeInterval.setOnClickListener {
            navigation("/vibio/snoozeActivity")
        }

        binding.llVibrate.setOnClickListener {
            navigation("/vibio/vibrateActivity")
        }

        binding.switchPhone.setOnCheckedChangeListener { _, isChecked ->
            settings?.isVibrateOnCall = isChecked
            settings?.syncTag = Settings.TAG_UPDATE
            SPUtils.saveSetting(settings)

            val stateAnnouncement = if (isChecked) {
                getString(R.string.alarm_view_on)
            } else {
                getString(R.string.alarm_view_off)
            }
            binding.switchPhone.announceForAccessibility(getString(R.string.menu_settings_alert_for_phone_calls))
        }

        binding.switchSms.setOnCheckedChangeListener { _, isChecked ->
            settings?.isVibrateOnMessage = isChecked
            settings?.syncTag = Settings.TAG_UPDATE
            SPUtils.saveSetting(settings)

            val stateAnnouncement = if (isChecked) {
                getString(R.string.alarm_view_on)
            } else {
                getString(R.string.alarm_view_off)
            }
            binding.switchSms.announceForAccessibility(getString(R.string.menu_settings_alert_for_messages))
        }
    }


    /**
     * Subscribe setting change event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeSetting(settingEvent: SettingEvent) {
        // Runs on the main thread. Because the listeners are attached by now, initView setting a
        // switch to a different stored value fires that switch's listener, which saves again with
        // TAG_UPDATE.
        settings = SPUtils.getSettings()
        initView()
    }

    /**
     * Get snooze interval string
     */
    private fun getSnoozeString(interval: Int?): String {
        // Maps the stored interval code to minutes, e.g. 0x10 gives "9 minutes"; null or any other
        // code shows 3, the same as 0x00. SnoozeActivity uses the same codes.
        val number = when (interval) {
            0x00 -> 3
            0x08 -> 6
            0x10 -> 9
            0x18 -> 12
            0x20 -> 15
            else -> 3
        }
        return "$number ${getString(R.string.minutes)}"
    }


    /**
     * Get vibrate power string
     */
    private fun getVibrateString(power: Int?): String {
        // Codes 0x01 to 0x03 pick soft, medium and strong; null or any other value shows medium.
        return when (power) {
            0x01 -> CommonUtils.getString(R.string.menu_settings_vibration_power_soft)
            0x02 -> CommonUtils.getString(R.string.menu_settings_vibration_power_medium)
            0x03 -> CommonUtils.getString(R.string.menu_settings_vibration_power_strong)
            else -> CommonUtils.getString(R.string.menu_settings_vibration_power_medium)
        }
    }

}

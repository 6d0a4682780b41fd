/*
 * Lets the user pick one of three vibration strengths and saves the choice when the screen is left
 * with back. The stored setting value (1 to 3) is turned into a list row (0 to 2) when the screen
 * opens, and the selected row is turned back into a value on back press. The settings are saved
 * through SPUtils and a sticky SettingEvent is posted only when the selection differs from the row
 * shown at start.
 */
package com.zenvovan.vibio.ui.menu

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvovan.vibio.R
import com.zenvovan.vibio.adapter.SingleSelectAdapter
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.bean.SettingEvent
import com.zenvovan.vibio.bean.Settings
import com.zenvovan.vibio.databinding.ActivityVibrateBinding
import com.zenvovan.vibio.utils.SPUtils
import org.greenrobot.eventbus.EventBus

class VibrateActivity : BaseActivity() {
    private lateinit var binding: ActivityVibrateBinding
    private val vibrateAdapter by lazy { SingleSelectAdapter() }
    private val settings by lazy { SPUtils.getSettings() }
    /**
     * Row selected when the screen opened; onBackPressed compares against it to decide whether
     * anything needs saving.
     */
    private var position: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVibrateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.initView()
        initToolbar(getString(R.string.menu_settings_wakeup_vibration))
    }

    private fun initView() {
        binding.rlv.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        binding.rlv.adapter = vibrateAdapter

        val list = listOf(
            getString(R.string.menu_settings_vibration_power_soft),
            getString(R.string.menu_settings_vibration_power_medium),
            getString(R.string.menu_settings_vibration_power_strong)
        )
        vibrateAdapter.setList(list)
        // Maps stored power 1, 2, 3 to rows 0, 1, 2, and any other stored value to row 1; for
        // example, vibratePower 3 preselects row 2, the strong entry.
        position = when (settings.vibratePower) {
            1 -> {
                0
            }
            2 -> {
                1
            }
            3 -> {
                2
            }
            else -> {
                1
            }
        }
        vibrateAdapter.selectedPosition = position
    }

    override fun onBackPressed() {
        val selectPosition = vibrateAdapter.selectedPosition
        if (position != selectPosition) {
            // Inverse of the mapping in initView, so row 0 saves 1; an out-of-range row saves 2.
            val mode = when (selectPosition) {
                0 -> {
                    1
                }
                1 -> {
                    2
                }
                2 -> {
                    3
                }
                else -> {
                    2
                }
            }
            settings.vibratePower = mode
            settings.syncTag = Settings.TAG_UPDATE
            // Picking a fixed strength here also switches smart vibration off.
            settings.isVibrateSmart = false
            SPUtils.saveSetting(settings)
            // Posted as sticky so a subscriber that registers after this moment still receives the
            // latest event.
            EventBus.getDefault().postSticky(SettingEvent())
        }

        // Runs after the save, so the settings are already stored when the activity finishes.
        super.onBackPressed()
    }
}

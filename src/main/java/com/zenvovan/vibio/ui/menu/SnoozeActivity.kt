/*
 * Lets the user pick one snooze interval from 3 to 15 minutes in a single-select list and saves it
 * on back. The stored code is turned into a list index on open, and the index is turned back into
 * a code on leave. Only a changed choice is saved with TAG_UPDATE and announced through a sticky
 * SettingEvent.
 */
package com.zenvovan.vibio.ui.menu

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvovan.vibio.R
import com.zenvovan.vibio.adapter.SingleSelectAdapter
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.bean.SettingEvent
import com.zenvovan.vibio.bean.Settings
import com.zenvovan.vibio.databinding.ActivitySnoozeBinding
import com.zenvovan.vibio.utils.SPUtils
import org.greenrobot.eventbus.EventBus

class SnoozeActivity : BaseActivity() {

    private lateinit var binding: ActivitySnoozeBinding
    /**
     * Index selected when the screen opened; onBackPressed compares against it to skip saving when
     * nothing changed.
     */
    var position =0

    private val settings: Settings by lazy { SPUtils.getSettings() }
    private val minuteAdapter: SingleSelectAdapter by lazy { SingleSelectAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySnoozeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initToolbar(this.getString(R.string.menu_settings_snooze_interval))
    }

    private fun initView() {
        binding.rlv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rlv.adapter = minuteAdapter
        val minute = this.getString(R.string.minutes)
        val minuteList = listOf(3, 6, 9, 12, 15).map { "$it $minute" }
        minuteAdapter.setList(minuteList)
        position = when (settings.snoozeInterval) {
            0x00 -> 0
            0x08 -> 1
            0x10 -> 2
            0x18 -> 3
            0x20 -> 4
            else -> 0
        }
        minuteAdapter.selectedPosition = position
    }

    override fun onBackPressed() {
        if (position != minuteAdapter.selectedPosition) {
            // Inverse of the mapping in initView, e.g. index 3 stores 0x18; the list has five
            // rows, so the else branch only covers an out-of-range selection.
            settings.snoozeInterval = when (minuteAdapter.selectedPosition) {
                0 -> 0x00
                1 -> 0x08
                2 -> 0x10
                3 -> 0x18
                4 -> 0x20
                else -> 0x00
            }
            settings.syncTag = Settings.TAG_UPDATE
            SPUtils.saveSetting(settings)
            EventBus.getDefault().postSticky(SettingEvent())
        }
        super.onBackPressed()
    }



}

/*
 * Lets the user choose repeat weekdays for an alarm. It receives the current choice as a map from
 * the "KEY_REPEAT" extra and preselects the matching rows. On back it returns the selected days as
 * a string list under the same key with RESULT_OK.
 */
package com.zenvovan.vibio.ui.alarm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.R
import com.zenvovan.vibio.adapter.MultiSelectAdapter
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.constant.Constants
import com.zenvovan.vibio.databinding.ActivityWeekSelectBinding

class WeekSelectActivity : BaseActivity() {

    private lateinit var binding: ActivityWeekSelectBinding

    // Filled from the "KEY_REPEAT" extra by WeekSelectActivity$$ARouter$$Autowired
    @JvmField
    var weekMap: MutableMap<String, Boolean>? = null
    /**
     * Created with the activity, so initView can fill it directly.
     */
    private val multiSelectAdapter = MultiSelectAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWeekSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before initView, because initView reads weekMap synchronously to set
        // the selections.
        ARouter.getInstance().inject(this)
        initView()
        initToolbar(getString(R.string.alarm_repeat))
    }

    private fun initView() {
        binding.rlv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rlv.adapter = multiSelectAdapter

        // Positions run 0 to 6 from Monday to Sunday; getSelectedPositions must return indexes in
        // this order.
        val weeks = listOf(
            getString(R.string.mondays),
            getString(R.string.tuesdays),
            getString(R.string.wednesdays),
            getString(R.string.thursdays),
            getString(R.string.fridays),
            getString(R.string.saturdays),
            getString(R.string.sundays)
        )

        multiSelectAdapter.setList(weeks)
        val selectedPositions: List<Int> = Constants.getSelectedPositions(weekMap)
        multiSelectAdapter.setSelectedPositions(selectedPositions)
    }

    override fun onBackPressed() {
        val days: ArrayList<String> = multiSelectAdapter.selectedDays
        // The result carries a list under "KEY_REPEAT", while the request carried a map under that
        // same key.
        val intent = Intent().putStringArrayListExtra("KEY_REPEAT", days)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }
}

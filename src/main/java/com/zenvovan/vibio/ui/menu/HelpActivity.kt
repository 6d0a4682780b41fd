/*
 * Shows the help menu, where each row starts one action when tapped. Five rows open an in-app web
 * page through BaseWebActivity, each with a localized title and an address taken from Constants.
 * One row starts an email using a string resource, and two rows navigate to other screens by their
 * route path.
 */
package com.zenvovan.vibio.ui.menu

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.base.BaseWebActivity
import com.zenvovan.vibio.constant.Constants
import com.zenvovan.vibio.constant.RouteConstants
import com.zenvovan.vibio.databinding.ActivityHelpBinding
import com.zenvovan.vibio.utils.CommonUtils

@Route(path = RouteConstants.ACTIVITY_HELP)
class HelpActivity : BaseActivity() {

    private lateinit var binding: ActivityHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The listeners only act on tap, so it does not matter that they are set before the
        // toolbar.
        initListener()
        initToolbar(getString(R.string.menu_help))
    }

    private fun initListener() {
         binding.llStart.setOnClickListener {
             // The title and the address are both looked up each time the row is tapped, not once
             // when the screen is created.
             BaseWebActivity.start(CommonUtils.getString(R.string.getting_started), Constants.getStartUrl())
         }
        binding.llManager.setOnClickListener {
            BaseWebActivity.start(CommonUtils.getString(R.string.managing_alarm), Constants.getManageAlarmUrl())
        }
        binding.llUserSetting.setOnClickListener {
            BaseWebActivity.start(CommonUtils.getString(R.string.using_settings), Constants.getUsingSettingUrl())
        }
        binding.llBattery.setOnClickListener {
            BaseWebActivity.start(CommonUtils.getString(R.string.battery_and_charging), Constants.getBatteryChargingUrl())
        }
        binding.llTrouble.setOnClickListener {
            BaseWebActivity.start(CommonUtils.getString(R.string.troubleshooting), Constants.getTroubleshootingUrl())
        }
        binding.llSupport.setOnClickListener {
           // A string resource id is passed here, not resolved text.
           CommonUtils.sendEmail(R.string.have_question)
        }
        binding.llAbout.setOnClickListener {
            // This literal path must equal the path the target screen declares in its @Route
            // annotation, or navigation finds no destination.
            navigation("/vibio/aboutActivity")
        }
        binding.llTeams.setOnClickListener {
            navigation("/vibio/teamsActivity")
        }
    }
}

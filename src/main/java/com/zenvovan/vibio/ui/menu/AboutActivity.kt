/*
 * Shows the about screen with the app version, the firmware version and the product model. It also
 * gives each row an accessibility description made of a localized label followed directly by its
 * value. The medical device information block is hidden for Chinese and Japanese and shown for
 * every other language.
 */
package com.zenvovan.vibio.ui.menu

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.constant.Constants
import com.zenvovan.vibio.constant.RouteConstants
import com.zenvovan.vibio.databinding.ActivityAboutBinding
import com.zenvovan.vibio.utils.CommonUtils
import com.zenvovan.vibio.utils.SPUtils

@Route(path = RouteConstants.ACTIVITY_ABOUT)
class AboutActivity : BaseActivity() {

    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(getString(R.string.about))
        initListener()
    }

    private fun initListener() {

        // This version literal appears again in the accessibility description below, so both
        // places must be changed together.
        binding.tvAppVersion.text = "4.2"
        // Only the first "V" anywhere in the string is removed, so "V1.0.3" becomes "1.0.3", and a
        // string with no "V" passes through unchanged.
        val firmwareVer = SPUtils.getFirmwareVersion().replaceFirst("V", "")
        binding.tvFirmwareVersion.text = firmwareVer

        val language = CommonUtils.getLanguage()
        // The comparison is on the whole lowercased string, so "ZH" matches but a longer tag such
        // as "zh-cn" would not.
        if (TextUtils.equals("zh", language.lowercase()) ||
            TextUtils.equals("ja", language.lowercase())
        ) {
            binding.layoutMedicalDeviceInformation.visibility = View.GONE
        } else {
            binding.layoutMedicalDeviceInformation.visibility = View.VISIBLE
        }

        // Label and value are joined with no separator, so a screen reader hears the label
        // immediately followed by the value.
        binding.llAppVersion.contentDescription =
            CommonUtils.getString(R.string.about_app_version) + "4.2"
        binding.llFmVersion.contentDescription =
            CommonUtils.getString(R.string.about_firmware_version) + firmwareVer
        binding.llProduct.contentDescription =
            CommonUtils.getString(R.string.about_transceiver_model) + "BE1221"
    }
}

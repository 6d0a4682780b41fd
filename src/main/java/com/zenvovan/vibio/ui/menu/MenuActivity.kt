/*
 * Shows the main menu. Three rows go to other screens by literal route path, and four rows open
 * external pages in the system browser rather than in the in-app web screen. The toolbar uses a
 * close icon. resetTitleSize is overridden so that when the expanded title wraps past one line,
 * the collapsing toolbar switches to a different expanded title style and a bold typeface. Dutch
 * gets its own style in that case.
 */
package com.zenvovan.vibio.ui.menu

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.constant.Constants
import com.zenvovan.vibio.constant.RouteConstants
import com.zenvovan.vibio.databinding.ActivityMenuBinding
import com.zenvovan.vibio.utils.CommonUtils
import com.google.android.material.appbar.CollapsingToolbarLayout

@Route(path = RouteConstants.ACTIVITY_MENU)
class MenuActivity : BaseActivity() {

    private lateinit var binding: ActivityMenuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initListener()
        initToolbar(getString(R.string.select_topic))
        // This replaces the default toolbar navigation icon with a close icon and runs after
        // initToolbar.
        initNavigationIcon(R.drawable.ic_close_img)
    }

    private fun initListener() {
        binding.llSetting.setOnClickListener {
            navigation("/vibio/SettingActivity")
        }

        binding.llHelp.setOnClickListener {
            navigation("/vibio/helpActivity")
        }

        binding.llSetNew.setOnClickListener {
            navigation("/vibio/setNewActivity")
        }

        binding.llBuy.setOnClickListener{
            // This opens outside the app, unlike the help pages, which load in BaseWebActivity.
            CommonUtils.gotoSystemWeb("https://vendor.example/en/find-retailers/")
        }

        binding.llWebsite.setOnClickListener{
            CommonUtils.gotoSystemWeb("https://vendor.example/")
        }

        binding.llYouTube.setOnClickListener{
            CommonUtils.gotoSystemWeb("https://www.youtube.com/user/examplevendor")
        }

        binding.llFaceBook.setOnClickListener{
            CommonUtils.gotoSystemWeb("https://www.facebook.com/ExampleVendor/")
        }
    }

    /**
     * This is a BaseActivity hook; the collapsing layout may be null, and every call on it below
     * is null-safe.
     */
    override fun resetTitleSize(
        collapsingToolbarLayout: CollapsingToolbarLayout?,
        textView: AppCompatTextView,
        title: String?
    ) {

        // A null or empty title leaves both the text view and the toolbar style untouched.
        if (TextUtils.isEmpty(title)) {
            return
        }
        textView.text = title
        // lineCount is only reliable after the text has been laid out, so the check is posted to
        // run after the next layout.
        textView.post {
            // A title that fits on one line keeps its current appearance; only wrapping titles
            // change it.
            if (textView.lineCount > 1) {
                // 大于一行
                if (CommonUtils.getLanguage() == "nl") {
                    collapsingToolbarLayout?.setExpandedTitleTextAppearance(R.style.toolbar_title_expanded_32)
                } else {
                    collapsingToolbarLayout?.setExpandedTitleTextAppearance(R.style.toolbar_title_expanded_34)
                }
                // Bold is set after the text appearance, so it is the last typeface applied.
                collapsingToolbarLayout?.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
            }
        }
    }
}

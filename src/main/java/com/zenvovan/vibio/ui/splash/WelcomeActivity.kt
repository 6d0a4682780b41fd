/*
 * Welcome screen offering three paths: an external retailer page, the alarm screen and the setup
 * flow. It logs display metrics and, when CommonUtils.isPad() is true, stretches the logo to fill
 * its view, ignoring aspect ratio. It never finishes itself, so it stays beneath whichever screen
 * a button opens.
 */
package com.zenvovan.vibio.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.databinding.ActivityWelcomeBinding
import com.zenvovan.vibio.utils.CommonUtils
import com.orhanobut.logger.Logger
import kotlin.math.min

class WelcomeActivity : BaseActivity() {
    private lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Zero resources turn off the enter transition.
        overridePendingTransition(0, 0)


        val metrics = resources.displayMetrics
        val dpi = metrics.densityDpi
        val density=metrics.density
        // Smallest side in dp, used only for the log: 1080x2340 px at density 2.75 gives 392.7 dp.
        val smallestWidthDp = min(metrics.widthPixels/metrics.density,metrics.heightPixels/metrics.density)
        Logger.d("dpi=$dpi density=$density smallestWidthDp=$smallestWidthDp".trimIndent())

        if(CommonUtils.isPad()){
            binding.imageLogo.scaleType=ImageView.ScaleType.FIT_XY
        }

        initListener()



    }




    private fun initListener() {
        binding.btnBuy.setOnClickListener {
            // ACTION_VIEW hands the web address to whatever app handles it, usually a browser.
            val uri: Uri =
                Uri.parse("https://vendor.example/en/find-retailers/")

            val intent = Intent(Intent.ACTION_VIEW, uri)

            startActivity(intent)
        }
        binding.btnTry.setOnClickListener {
            ARouter.getInstance().build("/vibio/AlarmActivity").navigation()

        }
        binding.btnSet.setOnClickListener {
            ARouter.getInstance().build("/vibio/setupActivity").navigation()
        }
    }
}

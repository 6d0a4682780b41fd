/*
 * Start screen that restores stored settings, routes the user and asks for privacy consent. If
 * importing settings throws, it requests write access and initialises MMKV again. A repeat
 * launcher start finishes at once, and a stored MAC address leads straight to the alarm screen.
 * Otherwise, consent already given or a tick in the agree box starts a 500 ms timer that saves
 * consent, opens the welcome screen and finishes. The consent text is one spannable string whose
 * second part links to the privacy policy.
 */
package com.zenvovan.vibio.ui.splash

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.base.BaseWebActivity
import com.zenvovan.vibio.constant.Constants
import com.zenvovan.vibio.databinding.ActivityStartBinding
import com.zenvovan.vibio.utils.CommonUtils
import com.zenvovan.vibio.utils.SPUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.concurrent.TimeUnit

class StartActivity:BaseActivity() {

    private lateinit var binding: ActivityStartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Storage could not be initialised: ask for write access and retry
        try {
            // ExceptionInInitializerError is an Error, not an Exception, so it needs its own
            // catch; onCreate then carries on without waiting for the permission result.
            SPUtils.importFromSP()
        } catch (exception: ExceptionInInitializerError) {
            requestWritePermission()
        }catch (exception: Exception) {
            requestWritePermission()
        }

        // Launched again from the launcher while the task already exists
        if (!isTaskRoot) {
            val action = intent.action
            // Finishing a repeated MAIN/LAUNCHER start returns the user to the task already
            // running instead of stacking a second start screen.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null) {
                if (action == Intent.ACTION_MAIN) {
                    finish()
                    return
                }
            }
        }

        // TextUtils.isEmpty treats null like an empty string, so only a non-empty stored MAC
        // address goes to the alarm screen.
        if(!TextUtils.isEmpty(SPUtils.getMACAddress())){
            ARouter.getInstance().build("/vibio/AlarmActivity").navigation()
            finish()
            return
        }


        if(SPUtils.getPrivate())
            startGoWelcomeTimer()
        else{
            binding.llPrivate.visibility=View.VISIBLE
            binding.textHello.visibility=View.VISIBLE
        }

        initPrivateText()
        initListener()

    }

    private fun requestWritePermission() {
        // Denial finishes the activity; the empty error handler ignores failures.
        RxPermissions(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribeOn(AndroidSchedulers.mainThread())
            .to(autoDispose())
            .subscribe( {
                if(it)
                    initMMKVAgain()
                else
                    finish()
            },{})
    }

    private fun initMMKVAgain() {
        // Above API 28 the app-specific external files directory is used, and the activity
        // finishes when it is null because shared storage is unavailable. Older versions use the
        // external storage root. The path ends with a separator, e.g. .../files/mmkv/.
        val rootDir = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val externalFilesDir: File? = getExternalFilesDir(null)
            if(externalFilesDir==null){
                finish()
                return
            }
            externalFilesDir.absolutePath + File.separator + "mmkv" + File.separator
        } else {
            Environment.getExternalStorageDirectory().absolutePath + File.separator + "mmkv" + File.separator
        }

        val file = File(rootDir)
        if(!file.exists())
            file.mkdirs()
        val mmkvRootDir = MMKV.initialize(applicationContext,rootDir)
        Log.d("initMMKVAgain", "initMMKVAgain: $mmkvRootDir")
    }

    private fun startGoWelcomeTimer() {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(autoDispose())
                .subscribe {
                    // Consent is stored only when the timer fires, not at the moment the box is
                    // ticked.
                    SPUtils.savePrivate(true)
                    ARouter.getInstance().build("/vibio/welcomeActivity").navigation()
                    finish()
                }
    }


    private fun initListener() {

        binding.checkboxAgree.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked)
                startGoWelcomeTimer()

        }
    }

    private fun initPrivateText() {
        val ssb = SpannableStringBuilder()
        ssb.append(getString(R.string.agree))
        ssb.append(" ")
        ssb.append(getString(R.string.condition))

        // len ends the agree text, and len+1 skips the joining space. With a 6-character agree
        // text and a 10-character condition, the string has 17 characters: gray covers 0 to 7, and
        // the link and red cover 7 to 17.
        var len = getString(R.string.agree).length
        var fontSize= CommonUtils.getDimension(R.dimen.sp_20)

        ssb.setSpan(
                AbsoluteSizeSpan(fontSize.toInt()),
                0,
                ssb.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)


        // In German the last three characters are not part of the link
        if(TextUtils.equals(CommonUtils.getLanguage(), "de")){
            // In that example the link and red cover 7 to 14 and 14 to 17 is gray; the condition
            // text needs at least three characters here.
            ssb.setSpan(
                TextClick(), len+1, ssb.length-3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(getColor(R.color.color_gray)),
                0,
                len+1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(getColor(R.color.app_red)),
                len+1,
                ssb.length-3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(getColor(R.color.color_gray)),
                ssb.length-3,
                ssb.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }else{
            ssb.setSpan(
                TextClick(), len+1, ssb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(getColor(R.color.color_gray)),
                0,
                len+1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(getColor(R.color.app_red)),
                len+1,
                ssb.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }


        binding.tvLink.text = ssb
        // LinkMovementMethod passes taps to the ClickableSpan, and the transparent highlight hides
        // the press background.
        binding.tvLink.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLink.setHighlightColor(resources.getColor(android.R.color.transparent))
    }

    /**
     * Nested, not inner, so the span holds no reference to the activity; a tap opens the
     * privacy-policy page in the web screen.
     */
    private class TextClick : ClickableSpan() {

        override fun onClick(widget: View) {
            BaseWebActivity.start(CommonUtils.getString(R.string.privacy_policy),Constants.getPrivateUrl())
        }
    }
}

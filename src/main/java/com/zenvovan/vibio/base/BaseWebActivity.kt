/*
 * Opens through the router with a title and a URL, shows the title and loads the URL in a
 * JavaScript-enabled WebView. The WebViewClient marks whether the main frame failed between a
 * page's start and its finish. On finish it shows either the WebView or an error view added beside
 * it. Retry reloads, which starts that cycle again, and back walks the WebView's history before
 * leaving.
 */
package com.zenvovan.vibio.base

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.constant.RouteConstants
import com.zenvovan.vibio.databinding.ActivityBaseWebBinding
import com.zenvovan.vibio.databinding.ViewWebErrorBinding

/**
 * In-app web page: shows the title it is opened with and loads the URL; when the page fails to
 * load, the error view covers it until a tap on retry loads it again.
 */
@Route(path = RouteConstants.ACTIVITY_WEB)
class BaseWebActivity : BaseActivity() {
    companion object {
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_URL = "KEY_URL"

        /**
         * The extras are put under KEY_TITLE and KEY_URL, the same keys onCreate reads back.
         */
        @JvmStatic
        fun start(title: String?, url: String?) {
            ARouter.getInstance().build(RouteConstants.ACTIVITY_WEB)
                .withString(KEY_TITLE, title)
                .withString(KEY_URL, url)
                .navigation()
        }
    }

    private lateinit var binding: ActivityBaseWebBinding
    private lateinit var errorBinding: ViewWebErrorBinding
    private var loadFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.textTitle.text = intent.getStringExtra(KEY_TITLE)
        binding.imgBack.setOnClickListener { onBackPressed() }

        errorBinding = ViewWebErrorBinding.inflate(layoutInflater)
        errorBinding.root.visibility = View.GONE
        (binding.webView.parent as ViewGroup).addView(errorBinding.root)
        errorBinding.textRetry.setOnClickListener { binding.webView.reload() }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // A new load, including one started by retry, clears the mark left by a failed
                // earlier attempt.
                loadFailed = false
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only main-frame errors count, so a failed image or script leaves the page shown.
                // A missing request is treated as the main frame.
                if (request == null || request.isForMainFrame) {
                    loadFailed = true
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Visibility is decided only when the page finishes, not when the error arrives.
                binding.webView.visibility = if (loadFailed) View.GONE else View.VISIBLE
                errorBinding.root.visibility = if (loadFailed) View.VISIBLE else View.GONE
            }
        }
        // A missing URL extra loads the empty string rather than passing null.
        binding.webView.loadUrl(intent.getStringExtra(KEY_URL) ?: "")
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}

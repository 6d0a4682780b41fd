/*
 * Prepares shared activity chrome: an immersive status bar, a toolbar with title, optional action
 * button and back handling, and Rx disposal tied to ON_DESTROY. Both setContentView overloads call
 * setStatusBar only after inflation, so R.id.appbar can already be found and padded. isDarkTheme
 * picks a dark or light status-bar font from the night-mode bits of the configuration. initToolbar
 * is meant to run after setContentView, since every view it wires is looked up by id. It also
 * installs a one-shot layout listener that widens the collapsed title area through reflection.
 */
package com.zenvovan.vibio.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.AutoDisposeConverter
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.R
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.internal.CollapsingTextHelper
import com.gyf.immersionbar.ImmersionBar

open class BaseActivity : AppCompatActivity() {
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setStatusBar()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        setStatusBar()
    }

    fun navigation(path: String) {
        ARouter
            .getInstance()
            .build(path)
            .navigation()
    }

    // Applies the immersive status bar and pads the app bar below it
    open fun setStatusBar() {
        // Dark font is used only in light mode, so status-bar icons stay readable against the
        // background.
        ImmersionBar.with(this).statusBarDarkFont(!isDarkTheme(this)).init()
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        findViewById<View>(R.id.appbar)?.also {
            it.setPadding(0, statusBarHeight, 0, 0)
            val layoutParams = it.layoutParams
            // The app bar grows by the status bar height while the same amount goes to top
            // padding, so its content keeps its height: a 168 px bar under a 72 px status bar
            // becomes 240 px with 72 px padding.
            layoutParams.height += statusBarHeight
            it.layoutParams = layoutParams
        }
    }

    //判断深色模式
    fun isDarkTheme(context: Context): Boolean {
        // Masks uiMode down to its night bits, so other uiMode flags such as the device type do
        // not affect the result.
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Converts Rx streams so they are disposed when this activity reaches ON_DESTROY.
     */
    protected open fun <T : Any> autoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
                this,
                Lifecycle.Event.ON_DESTROY
            )
        )
    }

    fun initToolbar(title: String?) {
        // An empty string is not null, so btn_next is still made visible, just with empty text.
        initToolbar(title, "")
    }

    fun initNavigationIcon(id: Int) {
        findViewById<ImageView>(R.id.img_back)?.let {
            it.setImageResource(id)
        }
    }

    fun initToolbar(title: String?, nextTitle: String?) {
        // Only a null nextTitle leaves btn_next untouched.
        nextTitle?.apply {
            findViewById<TextView>(R.id.btn_next)?.let {
                it.visibility = View.VISIBLE
                it.text = nextTitle
                it.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }

        val titleView = findViewById<AppCompatTextView>(R.id.text_place)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val collapsingLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsingBar)
        toolbar?.run {
            this.title = title
            setSupportActionBar(this)

            // Inside run the receiver is the Toolbar, so img_back is only searched for among the
            // toolbar's own children.
            findViewById<ImageView>(R.id.img_back)?.let {
                it.setOnClickListener {
                    onBackPressed()
                }
            }
            // Both the custom img_back and the toolbar's navigation icon lead to onBackPressed.
            setNavigationOnClickListener { onBackPressed() }

            collapsingLayout?.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
            collapsingLayout?.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
            titleView?.let {
                // Passes the smart-cast non-null titleView; the collapsing layout may still be
                // null.
                resetTitleSize(collapsingLayout, titleView, title)
            }

            collapsingLayout?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Waits for a layout pass whose bottom edge is unchanged, so the bounds are
                    // read once the height has settled.
                    if (oldBottom != bottom)
                        return
                    // Removed before the work runs, so the bounds are adjusted at most once per
                    // initToolbar call.
                    collapsingLayout.removeOnLayoutChangeListener(this)
                    try {
                        // Reads the layout's private CollapsingTextHelper by field name, because
                        // its collapsed bounds cannot be reached through the public API.
                        val collapsingTextHelperField =
                            collapsingLayout.javaClass.getDeclaredField("collapsingTextHelper")
                        collapsingTextHelperField.isAccessible = true
                        val collapsingTextHelper =
                            collapsingTextHelperField.get(collapsingLayout) as CollapsingTextHelper
                        collapsingTextHelperField.isAccessible = false
                        val collapsedBoundsField =
                            collapsingTextHelperField.type.getDeclaredField("collapsedBounds")
                        collapsedBoundsField.isAccessible = true
                        val collapsedBounds =
                            collapsedBoundsField.get(collapsingTextHelper) as Rect
                        collapsedBoundsField.isAccessible = false
                        // Keeps the computed top and bottom but stretches the collapsed title from
                        // x 0 to the layout's right edge, so it can use the full width.
                        collapsingTextHelper.setCollapsedBounds(
                            0,
                            collapsedBounds.top,
                            right,
                            collapsedBounds.bottom
                        )
                        // 重新计算
                        collapsingTextHelper.recalculate()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }
                }
            })
        }

    }

    /**
     * Measures the title in the separate text_place view to decide whether the expanded title
     * needs a different text appearance.
     */
    protected open fun resetTitleSize(
        collapsingToolbarLayout: CollapsingToolbarLayout?,
        textView: AppCompatTextView,
        title: String?
    ) {
        // With an empty title neither text_place nor the expanded appearance is changed.
        if (TextUtils.isEmpty(title)) return
        textView.text = title
        // Posted so lineCount is read after the text view has been laid out with the new text.
        textView.post {
            if (textView.lineCount > 1) {
                collapsingToolbarLayout?.setExpandedTitleTextAppearance(R.style.toolbar_title_expanded_34)
                // Bold is applied again after the appearance swap, so the expanded title keeps the
                // typeface set in initToolbar.
                collapsingToolbarLayout?.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
            }
        }
    }

}

/*
 * Shows an edit box for an alarm label, filled either from a plain string or from a string
 * resource id passed in the intent. On back it returns the edited text and a resource id to the
 * caller as an OK result. ARouter injection must run before initView reads the two fields.
 */
package com.zenvovan.vibio.ui.alarm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.databinding.ActivityLabelBinding
import com.zenvovan.vibio.utils.CommonUtils

class LabelActivity : BaseActivity() {
    private lateinit var binding: ActivityLabelBinding

    /**
     * Shown only when labelId is 0.
     */
    @JvmField
    @Autowired(name = "KEY_LABEL")
    var label: String? = null

    /**
     * Zero means no resource; any other value makes initView show that resource's text instead of
     * label.
     */
    @JvmField
    @Autowired(name = "KEY_LABEL_ID")
    var labelId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLabelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ARouter.getInstance().inject(this)
        initToolbar(getString(R.string.alarm_label))
        initView()
    }

    /**
     * 编辑框默认切换到最后一个字符,选择提供的闹钟名称
     */
    private fun initView() {
        if (labelId == 0) {
            binding.editLabel.setText(label)
        } else {
            binding.editLabel.setText(CommonUtils.getString(labelId))
        }
        // Puts the cursor after the last character, using 0 if the text read back is null.
        val length = CommonUtils.getString(binding.editLabel)?.length ?: 0
        binding.editLabel.setSelection(length)
    }

    override fun onBackPressed() {
        var string = CommonUtils.getString(binding.editLabel)
        // Empty input becomes the placeholder text, which the next check then maps to its resource
        // id.
        if (TextUtils.isEmpty(string)) {
            string = CommonUtils.getString(R.string.alarm_label_placeholder_text)
        }
        // Reset first, so any text other than the placeholder is returned with id 0; typing the
        // placeholder text by hand also yields the placeholder id.
        labelId = 0
        //如果输入的内容与默认的label 的内容相同，那么按照字符串资源id 对待
        if (TextUtils.equals(string, CommonUtils.getString(R.string.alarm_label_placeholder_text))) {
            labelId = R.string.alarm_label_placeholder_text
        }
        val intent = Intent()
        intent.putExtra("KEY_LABEL", string)
        intent.putExtra("KEY_LABEL_ID", labelId)
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }
}

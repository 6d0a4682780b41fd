/*
 * Copies the KEY_LABEL and KEY_LABEL_ID intent extras into a LabelActivity's fields when ARouter's
 * inject runs. Each field keeps its current value when its extra is missing.
 */
package com.zenvovan.vibio.ui.alarm

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LabelActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws ClassCastException if target is not a LabelActivity.
        val substitute = target as LabelActivity
        // Both the getString default and the elvis operator keep the existing label when the
        // extras or the key are absent.
        substitute.label = substitute.intent.extras?.getString("KEY_LABEL", substitute.label)
            ?: substitute.label
        substitute.labelId = substitute.intent.getIntExtra("KEY_LABEL_ID", substitute.labelId)
    }
}

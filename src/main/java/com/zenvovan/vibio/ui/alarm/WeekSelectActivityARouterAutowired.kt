/*
 * Fills WeekSelectActivity's weekMap by parsing the "KEY_REPEAT" string extra with ARouter's
 * SerializationService, keeping the looked-up service in a field.
 */
package com.zenvovan.vibio.ui.alarm

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name
class `WeekSelectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    @Suppress("DEPRECATION", "RedundantVisibilityModifier")
    override fun inject(target: Any) {
        val service = ARouter.getInstance().navigation(SerializationService::class.java)
        serializationService = service
        val substitute = target as WeekSelectActivity
        if (service != null) {
            // TypeWrapper keeps the Map<String, Boolean> type parameters for parseObject; when no
            // service exists, weekMap stays as it was and an error is logged.
            substitute.weekMap = service.parseObject(substitute.intent.getStringExtra("KEY_REPEAT"), object : TypeWrapper<MutableMap<String, Boolean>>() {}.type)
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'weekMap' in class 'WeekSelectActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}

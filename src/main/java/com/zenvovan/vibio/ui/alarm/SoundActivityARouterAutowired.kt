/*
 * Fills SoundActivity's alarmSoundItemViewModel by parsing the "KEY_SOUND" string extra with
 * ARouter's SerializationService.
 */
package com.zenvovan.vibio.ui.alarm

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.bean.AlarmSoundItemViewModel

// ARouter looks this class up by name
class `SoundActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    @Suppress("DEPRECATION", "RedundantVisibilityModifier")
    override fun inject(target: Any) {
        // The service is looked up on every inject call and kept in the field.
        val service = ARouter.getInstance().navigation(SerializationService::class.java)
        serializationService = service
        // Any target other than SoundActivity throws ClassCastException here.
        val substitute = target as SoundActivity
        if (service != null) {
            // The anonymous TypeWrapper subclass carries the full target type to parseObject;
            // without a service, the field is left untouched and only an error is logged.
            substitute.alarmSoundItemViewModel = service.parseObject(substitute.intent.getStringExtra("KEY_SOUND"), object : TypeWrapper<AlarmSoundItemViewModel>() {}.type)
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'alarmSoundItemViewModel' in class 'SoundActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}

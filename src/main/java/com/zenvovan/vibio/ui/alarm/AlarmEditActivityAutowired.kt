/*
 * Fills AlarmEditActivity.alarm from the launching intent during ARouter injection. The KEY_ALARM
 * string extra is parsed into an Alarm by the registered SerializationService; with no such
 * service, an error is logged and alarm stays unset, so the activity creates a new alarm.
 */
package com.zenvovan.vibio.ui.alarm

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.bean.Alarm

class `AlarmEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as AlarmEditActivity
        if (null != serializationService) {
            substitute.alarm = serializationService!!.parseObject(substitute.intent.getStringExtra("KEY_ALARM"), object : TypeWrapper<Alarm?>() {}.type) as Alarm?
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'alarm' in class 'AlarmEditActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}

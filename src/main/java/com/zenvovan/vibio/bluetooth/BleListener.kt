/*
 * Callback interface whose empty default bodies let implementers override only the events they
 * need.
 */
package com.zenvovan.vibio.bluetooth

import com.zenvovan.vibio.bean.Alarm

/**
 * All callback definition.
 */
interface BleListener {
    fun connectStatus(status: Int) {}

    fun readAllAlarm(list: List<Alarm>) {}
}

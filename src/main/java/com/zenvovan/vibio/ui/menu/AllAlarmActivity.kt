/*
 * Asks the connected device for all of its stored alarms and lists them. onCreate registers a
 * BleListener through initView before it sends anything, so the listener is already in place when
 * a reply arrives. It then retries the read command on a timer until a send is accepted or the
 * link drops. The reply comes back on its own through the listener, which sorts the alarms, fills
 * the adapter and updates the status text. onDestroy removes the listener from the shared manager.
 */
package com.zenvovan.vibio.ui.menu

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvovan.vibio.adapter.AlarmTestAdapter
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.bean.Alarm
import com.zenvovan.vibio.bluetooth.BleListener
import com.zenvovan.vibio.bluetooth.BluetoothManager
import com.zenvovan.vibio.constant.Constants
import com.zenvovan.vibio.constant.RouteConstants
import com.zenvovan.vibio.databinding.ActivityAllAlarmBinding
import com.zenvovan.vibio.utils.BaseObserver
import com.zenvovan.vibio.utils.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@Route(path = RouteConstants.ACTIVITY_ALL_ALARM)
class AllAlarmActivity : BaseActivity() {

    /**
     * Created on first access, which happens when initView attaches it to the list.
     */
    private val adapter: AlarmTestAdapter by lazy {
        AlarmTestAdapter()
    }
    /**
     * Kept so onDestroy can remove the same instance it added to the manager.
     */
    private var bleListener: BleListener? = null
    private lateinit var binding: ActivityAllAlarmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar("alarms in vibio")
        initView()

        val blManager = BluetoothManager.getInstance()
        binding.textDes.text = "sending command... "
        // When the device is not connected, no command is sent, so the status text stays at its
        // initial value and the progress indicator stays visible.
        if (blManager.isConnected) {
            // Retry the read command until it is accepted or the device disconnects
            Observable.interval(400, TimeUnit.MILLISECONDS)
                .take(20)
                .map {
                    // This runs off the main thread once per 400 ms tick, for at most 20 attempts,
                    // which is about 8 seconds. takeUntil passes the first true value through and
                    // then completes. It also stops early if the device disconnects, in which case
                    // the last value is false.
                    blManager.readAllAlarm()
                }
                .takeUntil { isSuccess ->
                    isSuccess || !blManager.isConnected
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(autoDispose())
                .subscribe(object : BaseObserver<Boolean>() {
                    // A true value means a send went through; the text changes again once
                    // readAllAlarm on the listener delivers the reply. A false one was not sent.
                    override fun onSuccess(value: Boolean) {
                        // The progress indicator is hidden on the first result, whatever that
                        // result is.
                        binding.progress.visibility = View.GONE
                        binding.textDes.text = if (value)
                            "sending command,success,waiting reply... "
                        else "sending command,failed,please try opening this page again"
                    }

                    // On an error the page shows the same failure text as a rejected send, with no
                    // retry.
                    override fun onFailure(e: Throwable) {
                        binding.progress.visibility = View.GONE
                        binding.textDes.text =
                            "sending command,failed,please try opening this page again"
                    }
                })
        } else {
            ToastUtils.show("vibio disconnected")
        }
    }


    /**
     * Attaches the adapter to a vertical list and registers the listener that receives the
     * device's alarm reply.
     */
    private fun initView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rlv.layoutManager = layoutManager
        binding.rlv.adapter = adapter

        bleListener = object : BleListener {

            // Connection changes only go to the default handling; a disconnect here does not
            // update this screen.
            override fun connectStatus(status: Int) {
                super.connectStatus(status)
            }

            override fun readAllAlarm(list: List<Alarm>) {
                // The callback may arrive off the main thread, so the list and text updates are
                // posted to the UI thread.
                runOnUiThread {
                    // sortedWith is stable, so alarms with equal isRepeats keep the order the
                    // device sent them in, ascending by isRepeats.
                    val sortedList = list.sortedWith { a,b-> compareValues(a.isRepeats,b.isRepeats )  }
                    // The adapter gets a new mutable copy, which replaces any earlier contents
                    // rather than adding to them.
                    adapter.setNewInstance(sortedList.toMutableList())
                    binding.textDes.text = "reply success, alarms count:" + sortedList.size
                }
            }
        }

        // The singleton manager holds this reference until onDestroy removes it.
        BluetoothManager.getInstance().addBleListener(bleListener!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check covers the case where initView never assigned the listener.
        if (bleListener != null) {
            BluetoothManager.getInstance().removeBleListener(bleListener!!)
        }
    }
}

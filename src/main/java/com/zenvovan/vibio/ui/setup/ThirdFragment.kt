/*
 * Runs a setup step that scans for the target Bluetooth device and then waits for it to connect.
 * Tapping next drops any current connection, posts a SetupEvent on the EventBus and checks
 * Bluetooth permission. Once permission is granted, it configures the shared BluetoothManager and
 * starts the scan. A one-shot 30 second timer then reports to the activity-scoped SetupViewModel
 * if no connection exists by then. The back button posts to the same LiveData at once.
 */
package com.zenvovan.vibio.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.BaseFragment
import com.zenvovan.vibio.bean.SetupEvent
import com.zenvovan.vibio.bluetooth.BluetoothManager
import com.zenvovan.vibio.bluetooth.BluetoothUtils
import com.zenvovan.vibio.bluetooth.TargetDeviceWrap
import com.zenvovan.vibio.databinding.FragmentThirdBinding
import com.zenvovan.vibio.utils.CommonUtils
import com.zenvovan.vibio.utils.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class ThirdFragment : BaseFragment() {
    private var _binding: FragmentThirdBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView
     * clears it.
     */
    private val binding get() = _binding!!
    private var disposable: Disposable? = null
    private lateinit var setupViewModel: SetupViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentThirdBinding.inflate(inflater, container, false)
        // Scoped to the activity, so every setup fragment in it shares this SetupViewModel and its
        // showNextLiveData.
        setupViewModel = ViewModelProvider(requireActivity()).get(SetupViewModel::class.java)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnLeft.setOnClickListener {
            setupViewModel.showNextLiveData.postValue(2)
        }
        binding.btnNext.setOnClickListener {
            BluetoothManager.getInstance().disConnect()
            EventBus.getDefault().post(SetupEvent())
            beginScan()
        }
    }

    private fun beginScan() {
        binding.llProgress.visibility = View.VISIBLE
        // Held so that onDestroyView can dispose it.
        disposable = BluetoothUtils.checkBluetoothPermission(activity) {
            if (it) {
                binding.llProgress.announceForAccessibility(CommonUtils.getString(R.string.setup_button_searching))
                BluetoothManager.getInstance().stopConnectTimer()
                val targetDeviceWrap = TargetDeviceWrap();
                targetDeviceWrap.name = "Vibio"
                BluetoothManager.getInstance().targetDeviceWrap = targetDeviceWrap
                BluetoothManager.getInstance().mCurrentDevice = null
                BluetoothManager.getInstance().scanDevice(false)
                // INVISIBLE keeps the button's space in the layout, and the hidden button takes no
                // taps, so another scan cannot be started from it.
                binding.btnNext.visibility = View.INVISIBLE
                startTimer()
            }
            else
                    ToastUtils.show(R.string.please_open_location_permission)
        }
    }

    // After 30 seconds without a connection, move on to the next setup page
    private fun startTimer() {
        Observable.timer(30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDispose())
            .subscribe {
                // Connection state is read when the timer fires, not when the scan starts; if a
                // connection exists, the timer ends without posting.
                if (!BluetoothManager.getInstance().isConnected)
                    setupViewModel.showNextLiveData.postValue(5)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
        _binding = null
    }
}

/*
 * The final step of the setup flow, shown inside an activity that shares a SetupViewModel with its
 * sibling steps. The back button asks the view model for step 3. The next button, when
 * BluetoothManager has a current device, saves its MAC address, clears both saved alarm lists,
 * finishes WelcomeActivity and posts a sticky ClearEvent. It then opens the AlarmActivity route
 * and finishes the host activity. While the view exists, a 40 ms timer keeps the ripple animation
 * running.
 */
package com.zenvovan.vibio.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.base.ActivityUtils
import com.zenvovan.vibio.base.BaseFragment
import com.zenvovan.vibio.bean.ClearEvent
import com.zenvovan.vibio.bluetooth.BluetoothManager
import com.zenvovan.vibio.databinding.FragmentFourBinding
import com.zenvovan.vibio.ui.splash.WelcomeActivity
import com.zenvovan.vibio.utils.SPUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class FourFragment : BaseFragment() {
    private var _binding: FragmentFourBinding? = null

    private lateinit var setupViewModel: SetupViewModel

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFourBinding.inflate(inflater, container, false)
        // Scoping to requireActivity() returns the same SetupViewModel the other setup fragments
        // use, so posted step numbers reach the host.
        setupViewModel = ViewModelProvider(requireActivity()).get(SetupViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnLeft.setOnClickListener {
            setupViewModel.showNextLiveData.postValue(3)
        }
        binding.btnNext.setOnClickListener {
            // Navigation below runs even when no device is connected; only the saved-state reset
            // depends on a device.
            var bluetoothDevice = BluetoothManager.getInstance().mCurrentDevice
            if (bluetoothDevice!=null){
                SPUtils.getMACAddress()
                SPUtils.setMACAddress(bluetoothDevice.address)
                SPUtils.saveNormalAlarms(null)
                SPUtils.saveDeleteAlarms(null)
                ActivityUtils.finishTheActivity(WelcomeActivity::class.java)
                // Sticky posting lets subscribers that register after this moment still receive
                // the ClearEvent.
                EventBus.getDefault().postSticky(ClearEvent())
            }
            ARouter.getInstance().build("/vibio/AlarmActivity").navigation()
            activity?.finish()
        }
        binding.btnTest.setOnClickListener {
            BluetoothManager.getInstance().testVibrate()
        }
        // That is about 25 ticks per second; onBackpressureLatest keeps only the newest tick when
        // the main thread falls behind.
        Flowable.interval(40, TimeUnit.MILLISECONDS).onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDispose()).subscribe({
                try {
                    // The binding getter throws if _binding is already null, for example on a tick
                    // after onDestroyView, and the catch keeps that from crashing.
                    binding.rippleView.startRipper()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) {

            }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, which the fragment may outlive.
        _binding = null
    }
}

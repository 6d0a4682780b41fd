/*
 * Setup step that starts a Bluetooth device scan two seconds after its view is created, then moves
 * to step 6 if no device is connected 30 seconds later. Both timers pass through autoDispose and
 * deliver on the main thread. The left button posts step 3 to the shared SetupViewModel.
 */
package com.zenvovan.vibio.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.BaseFragment
import com.zenvovan.vibio.bluetooth.BluetoothManager
import com.zenvovan.vibio.databinding.FragmentFiveBinding
import com.zenvovan.vibio.utils.CommonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class FiveFragment : BaseFragment() {
    private var _binding: FragmentFiveBinding? = null
    private val binding get() = _binding!!
    private lateinit var setupViewModel: SetupViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = FragmentFiveBinding.inflate(inflater, container, false)
        this.setupViewModel = ViewModelProvider(
            requireActivity()
        ).get(SetupViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnLeft.setOnClickListener {
            setupViewModel.showNextLiveData.postValue(3)
        }
        // After the two-second delay, "searching" is announced for accessibility and the scan
        // starts; startTimer is chained inside, so the 30-second window counts from the start of
        // the scan.
        Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDispose())
            .subscribe {
                binding.btnLeft.announceForAccessibility(CommonUtils.getString(R.string.setup_button_searching))
                BluetoothManager.instance.scanDevice(false)
                startTimer()
            }
    }

    private fun startTimer(){
        Observable.timer(30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDispose())
            .subscribe {
                // When a device is already connected, nothing is posted from here.
                if (!BluetoothManager.instance.isConnected()) {
                    setupViewModel.showNextLiveData.postValue(6)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, the binding getter throws until onCreateView runs again.
        _binding = null
    }
}

/*
 * Runs the scanning step of setup. Two seconds after the view is created, it announces the
 * searching text for accessibility, starts a Bluetooth scan and begins a 30-second timer. If no
 * device is connected when that timer fires, it posts code 7, which SetupActivity handles by
 * showing the help dialog. The left button posts code 5 to switch to FiveFragment.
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
import com.zenvovan.vibio.databinding.FragmentSixBinding
import com.zenvovan.vibio.utils.CommonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class SixFragment : BaseFragment() {
    private var _binding: FragmentSixBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private lateinit var setupViewModel: SetupViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSixBinding.inflate(inflater, container, false)
        // 获取与 Activity 共享的 ViewModel，用于切换设置步骤。
        setupViewModel = ViewModelProvider(requireActivity())[SetupViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnLeft.setOnClickListener {
            // postValue hands the value to the main thread later, so the fragment swap happens
            // after this click handler returns.
            setupViewModel.showNextLiveData.postValue(5)
        }
        Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .to(this.autoDispose())
            .subscribe(){
                binding.btnLeft.announceForAccessibility(CommonUtils.getString(R.string.setup_button_searching))
                BluetoothManager.getInstance().scanDevice(true)

                startTimer()
            }
    }

    // 到时间后仍未连接则跳转到步骤七，弹出提示帮助弹窗
    private fun startTimer() {
        Observable.timer(30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .to(this.autoDispose())
            .subscribe() {
                // Connection is checked only once, at the 30-second mark. A device that connected
                // and then dropped before that moment still leads to code 7.
                if (!BluetoothManager.getInstance().isConnected()) {
                    setupViewModel.showNextLiveData.postValue(7)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

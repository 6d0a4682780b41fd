/*
 * The second setup step, which only moves between pages by posting step numbers to the
 * activity-scoped SetupViewModel. The back button requests step 1 and the next button requests
 * step 3.
 */
package com.zenvovan.vibio.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zenvovan.vibio.base.BaseFragment
import com.zenvovan.vibio.databinding.FragmentSecondBinding

class SecondFragment : BaseFragment() {
    private var _binding: FragmentSecondBinding? = null

    /**
     * Stays null until onViewCreated assigns it, hence the safe calls in the click handlers.
     */
    private var setupViewModel: SetupViewModel? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSecondBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnLeft.setOnClickListener {
            setupViewModel?.showNextLiveData?.postValue(1)
        }
        binding.btnNext.setOnClickListener {
            setupViewModel?.showNextLiveData?.postValue(3)
        }
        // This is assigned after the listeners are set, but the listeners read the field only when
        // clicked, and by then it holds the shared instance.
        setupViewModel = ViewModelProvider(requireActivity()).get(SetupViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

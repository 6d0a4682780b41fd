/*
 * First setup step, which walks the user through a chain of permission explanation dialogs and,
 * when Next is pressed, moves the activity-scoped SetupViewModel to step 2 once Bluetooth
 * permission is held. The chain goes Bluetooth, SMS, phone, contacts, then call log. Each step
 * skips straight to the next when its permission is already granted, and both callbacks of each
 * dialog continue to the next step. Reaching the end stores KEY_OPENED and the contacts-dialog
 * tag, which stops the chain early on later visits. onDestroyView disposes the pending permission
 * request and drops the binding and dialog references.
 */
package com.zenvovan.vibio.ui.setup

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.BaseFragment
import com.zenvovan.vibio.databinding.FragmentFirstBinding
import com.zenvovan.vibio.utils.DialogUtils
import com.zenvovan.vibio.utils.PermissionUtils
import com.zenvovan.vibio.utils.SPUtils
import com.zenvovan.vibio.utils.ToastUtils
import com.zenvovan.vibio.view.widget.CommonDialog
import io.reactivex.rxjava3.disposables.Disposable

class FirstFragment : BaseFragment() {
    private var _binding: FragmentFirstBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private lateinit var setupViewModel: SetupViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = FragmentFirstBinding.inflate(inflater, container, false)
        this.setupViewModel = ViewModelProvider(
            requireActivity()
        ).get(SetupViewModel::class.java)
        // When Bluetooth is already granted, the chain starts at the contacts step and skips the
        // SMS and phone prompts.
        if (!PermissionUtils.checkBluetoothPermission()) {
            firstCheckBluetoothPermission()
        } else {
            checkContactsPermission()
        }
        return binding.root
    }


    /**
     * Does anything only while KEY_OPENED is unset. If the user declines the Bluetooth dialog, a
     * second dialog offers the app settings page, and gotoSettingPage lets onResume pick the chain
     * up at the SMS step on return.
     */
    private fun firstCheckBluetoothPermission() {
        val opened = SPUtils.getBoolean("KEY_OPENED")
        if (!opened) {
            if (PermissionUtils.checkBluetoothPermission()) {
                checkSmsPermission()
            } else {
                bluetoothDialog = DialogUtils.showBluetoothDialog(this, {
                    if (it) {
                        checkSmsPermission()
                    } else {
                        bluetoothSettingsDialog = DialogUtils.showBluetoothDialogTip2({ _ ->
                            gotoSettingPage = true
                            PermissionUtils.gotoApplicationSettingPage()
                        })
                        bluetoothSettingsDialog?.let {
                            // Showing can throw, for example once the fragment manager's state is
                            // saved; the exception is only printed, and the chain stops at this
                            // point.
                            try {
                                it.show(parentFragmentManager)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }, { _ ->
                    checkSmsPermission()
                })
            }
        }

    }

    /**
     * Set just before the settings page opens and cleared on the next onResume, so the SMS step
     * runs once per trip to settings.
     */
    private var gotoSettingPage = false
    override fun onResume() {
        super.onResume()
        if (gotoSettingPage) {
            gotoSettingPage = false
            checkSmsPermission()
        }
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return super.shouldShowRequestPermissionRationale(permission)
    }

    private var bluetoothDialog: CommonDialog? = null
    private var bluetoothSettingsDialog: CommonDialog? = null
    private var smsDialog: CommonDialog? = null
    private fun checkSmsPermission() {
        if (PermissionUtils.checkSMSPermission()) {
            checkPhonePermission()
        } else {
            smsDialog = DialogUtils.showSmsDialog(this, { _ ->
                checkPhonePermission()
            }, { _ ->
                checkPhonePermission()
            })
        }

    }

    private var phoneDialog: CommonDialog? = null
    private var contactsDialog: CommonDialog? = null
    private var phoneLogDialog: CommonDialog? = null
    private fun checkPhonePermission() {
        if (PermissionUtils.checkPhonePermission()) {
            checkContactsPermission()
        } else {
            phoneDialog = DialogUtils.showPhoneDialog(this, { _ ->
                checkContactsPermission()
            }, { _ ->
                checkContactsPermission()
            })
        }
    }

    private fun checkContactsPermission() {
        // Once the tag is stored, the chain ends here on every later visit.
        if (SPUtils.getRequestContactsDialogTag()) {
            return
        }
        if (PermissionUtils.checkContactsPermission()) {
            checkPhoneLogPermission()
        } else {
            contactsDialog = DialogUtils.showContactsDialog(this, { _ ->
                checkPhoneLogPermission()
            }, { _ ->
                checkPhoneLogPermission()
            })
        }
    }

    private fun checkPhoneLogPermission() {
        // The call-log prompt appears only on SDK above 25. Both callbacks store the same two
        // flags, so dismissing the dialog either way ends the chain, and on older SDKs or when the
        // permission is granted the flags are stored at once.
        if (Build.VERSION.SDK_INT > 25 && !PermissionUtils.checkPhoneLogPermission()) {
            phoneLogDialog = DialogUtils.showPhoneLogDialog(this, { _ ->
                SPUtils.putBoolean("KEY_OPENED", true)
                SPUtils.setRequestContactsDialogTag(true)
            }, { _ ->
                SPUtils.putBoolean("KEY_OPENED", true)
                SPUtils.setRequestContactsDialogTag(true)
            })
        } else {
            SPUtils.putBoolean("KEY_OPENED", true)
            SPUtils.setRequestContactsDialogTag(true)
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener {
            activity?.finish()
        }
        // Advances only while Bluetooth permission is held; otherwise it asks for the permissions
        // first.
        binding.btnNext.setOnClickListener {
            checkBluetoothPermission()
        }
    }

    private fun checkBluetoothPermission() {
        if (PermissionUtils.checkBluetoothPermission()) {
            nextStep()
        } else {
            showPermission()
        }

    }

    private fun nextStep() {
        // Sends step 2 through the view model shared with the other setup fragments; postValue can
        // be called from any thread.
        setupViewModel.showNextLiveData.postValue(2)
    }

    private var disposable: Disposable? = null
    private fun showPermission() {
        // The disposable is kept so that onDestroyView can cancel a request still pending. A
        // denial shows the location-permission toast and leaves the user on this step.
        this.disposable = PermissionUtils.requestVibioPermission(this, { granted ->
            if (granted) {
                nextStep()
            } else {
                ToastUtils.show(R.string.please_open_location_permission)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // From here on, the binding getter throws until onCreateView runs again.
        _binding = null
        if (bluetoothDialog != null)
            bluetoothDialog = null
        if (bluetoothSettingsDialog != null)
            bluetoothSettingsDialog = null
        if (smsDialog != null)
            smsDialog = null
        if (phoneDialog != null)
            phoneDialog = null
        if (contactsDialog != null)
            contactsDialog = null
        if (phoneLogDialog != null)
            phoneLogDialog = null


    }
}

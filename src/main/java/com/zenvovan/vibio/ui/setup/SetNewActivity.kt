/*
 * A screen with an untitled toolbar and a close icon, whose single button navigates to the setup
 * activity route to start the setup flow.
 */
package com.zenvovan.vibio.ui.setup

import android.os.Bundle
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.databinding.ActivitySetNewBinding

class SetNewActivity : BaseActivity() {
    private lateinit var binding: ActivitySetNewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar("")
        initNavigationIcon(R.drawable.ic_close_img)
        binding.btnNew.setOnClickListener {
            navigation("/vibio/setupActivity")
        }

    }


}

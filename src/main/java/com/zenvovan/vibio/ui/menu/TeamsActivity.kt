/*
 * Inflates the ActivityTeamsBinding layout and titles the toolbar with the user_terms string; this
 * activity itself loads and saves no data.
 */
package com.zenvovan.vibio.ui.menu

import android.os.Bundle
import com.zenvovan.vibio.R
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.databinding.ActivityTeamsBinding

class TeamsActivity : BaseActivity() {
    private lateinit var binding: ActivityTeamsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeamsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initListener()
        initToolbar(this.getString(R.string.user_terms))
    }

    private fun initListener() {

    }

}

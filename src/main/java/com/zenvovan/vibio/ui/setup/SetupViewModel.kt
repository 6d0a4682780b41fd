/*
 * Holds the setup step code shared by the activity and fragments.
 */
package com.zenvovan.vibio.ui.setup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SetupViewModel : ViewModel() {

    val showNextLiveData = MutableLiveData<Int>()

}

/*
 * Declares a ViewModel subclass with no fields or methods, so it holds no state.
 */
package com.zenvovan.vibio.ui.alarm

import androidx.lifecycle.ViewModel

class AlarmActiveModel : ViewModel(){
}

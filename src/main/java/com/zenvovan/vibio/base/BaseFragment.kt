/*
 * Base fragment offering an AutoDispose converter that disposes Rx streams when the fragment
 * reaches ON_DESTROY.
 */
package com.zenvovan.vibio.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.AutoDisposeConverter
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

open class BaseFragment : Fragment() {
    companion object {
        /**
         * A var on the companion, so a single value is shared by this class and every subclass.
         */
        var TAG = "BaseFragment"
    }

    open fun <T : Any> autoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
                this,
                Lifecycle.Event.ON_DESTROY
            )
        )
    }
    
}

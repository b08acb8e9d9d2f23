/*
 * Lazily creates a fragment's data binding on the first property read and caches it in binding for
 * later reads. When the fragment is created it starts observing viewLifecycleOwnerLiveData forever
 * with a ViewLifecycleOwnerObserver given this binder, and removes that observer when the fragment
 * is destroyed.
 */
package com.app.lulu.utils

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty
import common.ViewLifecycleOwnerObserver

class FragViewBinder<T: ViewDataBinding>(
    private val fragment: Fragment,
    private val bindingFactory: (Fragment) -> T
) {
    /**
     * Public and mutable so FragViewBinderObserver can reset it to null.
     */
    var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object: DefaultLifecycleObserver {
            val observer = ViewLifecycleOwnerObserver(1, this@FragViewBinder)
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observeForever(observer)
            }
            override fun onStart(owner: LifecycleOwner) = Unit
            override fun onResume(owner: LifecycleOwner) = Unit
            override fun onPause(owner: LifecycleOwner) = Unit
            override fun onStop(owner: LifecycleOwner) = Unit
            override fun onDestroy(owner: LifecycleOwner) = fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: fragment.viewLifecycleOwner.lifecycle.let {
            // isAtLeast(INITIALIZED) is false only for DESTROYED, so the exception fires only once
            // the view lifecycle has ended; fragment.viewLifecycleOwner itself throws earlier when
            // there is no view.
            if (it.currentState.isAtLeast(Lifecycle.State.INITIALIZED).not()) {
                throw IllegalStateException("Fragment view is destroyed.")
            } else {
                bindingFactory(thisRef).also { binding = it }
            }
        }
    }
}

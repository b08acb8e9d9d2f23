/*
 * Lifecycle observer whose only effect is setting the given FragViewBinder's cached binding to
 * null when the observed owner is destroyed, so the next read builds a fresh one.
 */
package com.app.lulu.utils

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FragViewBinderObserver(private val binder: FragViewBinder<ViewDataBinding>) :
    DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) {
        binder.binding = null
    }

}

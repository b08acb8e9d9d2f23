/*
 * Backs a fragment property with a value that a view-lifecycle observer sets to null in onDestroy.
 * So each new view starts empty and must set the value again.
 */
package com.app.lulu.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment's value that lives as long as its view: it is dropped when the view is destroyed. */
class AutoClearedValue<T : Any> : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    /**
     * Reading before the first set, or after the view is destroyed, throws.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read while the fragment has no view")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // An observer is added only while the value is empty, that is, on the first set for each
        // view, so later sets on the same view do not stack observers. viewLifecycleOwner throws
        // if the fragment has no view.
        if (this.value == null) {
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    this@AutoClearedValue.value = null
                }
            })
        }
        this.value = value
    }
}

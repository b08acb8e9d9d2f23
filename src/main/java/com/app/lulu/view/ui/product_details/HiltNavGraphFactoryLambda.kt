/*
 * Builds a Hilt view model factory from the fragment's activity and a lazily resolved back stack
 * entry. View models created through it get that entry's saved state.
 */
package com.app.lulu.view.ui.product_details

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class HiltNavGraphFactoryLambda(
    @JvmField val fragment: Fragment,
    @JvmField val backStackEntry: Lazy<NavBackStackEntry>
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only run while it is attached.
        val activity: FragmentActivity = fragment.requireActivity()
        // The first read resolves the Lazy, and later calls reuse the same entry.
        val entry: NavBackStackEntry = backStackEntry.value
        return HiltViewModelFactory(activity, entry)
    }
}

/*
 * Supplies the view model store of a back stack entry given as a Lazy, for use with a matching
 * factory supplier.
 */
package com.app.lulu.view.ui.product_details

import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class HiltNavGraphStoreLambda(@JvmField val backStackEntry: Lazy<NavBackStackEntry>) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // The first read resolves the entry; view models kept in its store are cleared when the
        // entry is popped.
        val entry: NavBackStackEntry = backStackEntry.value
        return entry.viewModelStore
    }
}

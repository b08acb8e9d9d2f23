/*
 * Looks up the details destination's back stack entry through the fragment's nav controller. The
 * factory and store suppliers here take such an entry as a Lazy.
 */
package com.app.lulu.view.ui.product_details

import androidx.fragment.app.Fragment
import com.lulu.`in`.R
import kotlin.jvm.internal.Lambda
import androidx.navigation.fragment.NavHostFragment

class HiltNavGraphBackStackEntryLambda(@JvmField val fragment: Fragment) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // Throws if the details destination is not on this controller's back stack.
        return NavHostFragment.findNavController(fragment).getBackStackEntry(R.id.detailsFragment)
    }
}

/*
 * Navigation arguments for the specifications screen. fromBundle uses getString, so a missing
 * productId key yields null instead of throwing.
 */
package com.app.lulu.view.ui.product_details

import android.os.Bundle
import androidx.navigation.NavArgs

/** The product whose rich content is looked up; without one the plain specifications show. */
data class SpecificationFragmentArgs(val productId: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SpecificationFragmentArgs(bundle.getString("productId"))
    }
}

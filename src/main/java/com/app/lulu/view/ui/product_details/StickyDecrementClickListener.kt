/*
 * Lowers the product's cart count by one from the sticky bar on product details, through the main
 * view model's updateCartQuantity, when online and not loading.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.showNoInternetSnackbar
import kotlin.jvm.internal.Lambda
import network.NetworkUtils

class StickyDecrementClickListener(private val fragment: DetailsFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        //check for internet connectivity
        if (NetworkUtils.isConnected()) {
            // Taps during a load are dropped. cartEntry must be set here, or the !! on its
            // productCode throws.
            if (!fragment.mainViewModel.isLoading) {
                // Decrements the cart request quantity by one and sends it as text. For example, 1
                // is sent as "0".
                fragment.mainViewModel.updateCartQuantity(
                    fragment.detailsViewModel.cartEntry?.productCode!!,
                    (fragment.detailsViewModel.cartEntry
                        ?.quantity?.minus(1)).toString()
                )
            }

        }
        else{
            fragment.binding.root.showNoInternetSnackbar()
        }

    }
}

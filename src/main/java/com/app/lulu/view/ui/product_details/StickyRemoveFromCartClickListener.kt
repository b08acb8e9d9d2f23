/*
 * Removes the product from the cart from the sticky bar on product details. When online and not
 * loading, it passes the cart entry's product code to the main view model's removeFromCart.
 * Offline, only the no-internet snackbar shows.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.showNoInternetSnackbar
import kotlin.jvm.internal.Lambda
import network.NetworkUtils

class StickyRemoveFromCartClickListener(private val fragment: DetailsFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        //check for internet connectivity
        if (NetworkUtils.isConnected()) {
            if (!fragment.mainViewModel.isLoading) {
                // Without a cart update request the tap does nothing. Its product code picks the
                // item to remove.
                fragment.detailsViewModel.cartEntry?.let {
                    fragment.mainViewModel.removeFromCart(
                        it.productCode
                    )
                }
            }
        } else {
            fragment.binding.root.showNoInternetSnackbar()
        }
    }
}

/*
 * Toggles the current product on the wishlist from the details screen after two gates. The first
 * is connectivity, and the second is login as reported by the view model's preferences handler.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import kotlin.jvm.internal.Lambda
import network.NetworkUtils

class WishlistToggleClickListener(private val fragment: DetailsFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        //check for internet connectivity
        if (NetworkUtils.isConnected()) {
            // Toggling the wishlist needs a logged-in user; guests get a prompt instead.
            if (fragment.detailsViewModel.preferencesHandler.isLoggedIn()) {
                // A missing product or sku makes the tap do nothing.
                val productDetails =
                    fragment.detailsViewModel.productDetailsState.value
                // The product id is what handleWishlistToggle receives as the sku.
                productDetails?.productId?.let { sku ->
                    fragment.handleWishlistToggle(sku)
                }
            } else {
                // The prompt is fixed English text, not a string resource.
                fragment.binding.root.showInfoSnackbar("Please log in to continue")
            }
        }
        else{
            fragment.binding.root.showNoInternetSnackbar()
        }

    }
}

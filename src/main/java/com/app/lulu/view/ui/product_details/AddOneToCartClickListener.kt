/*
 * Handles the one-unit add button on product details. Offline taps show a snackbar, and taps while
 * the main view model is loading do nothing. Otherwise a product already in the cart opens the
 * cart screen, and any other product is added with quantity one.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.showNoInternetSnackbar
import com.lulu.`in`.R
import kotlin.jvm.internal.Lambda
import network.NetworkUtils

class AddOneToCartClickListener(private val fragment: DetailsFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        //check for internet connectivity
        if (NetworkUtils.isConnected()) {
            // While isLoading is true, repeated taps send nothing.
            if (!fragment.mainViewModel.isLoading) {
                // A product already in the cart goes to the cart screen; otherwise exactly one unit is
                // added.
                if (fragment.detailsViewModel.isInCart.get()) {
                    fragment.navigateIfCurrent(
                        ActionOnlyNavDirections(R.id.action_detailsFragment_to_cartFragment)
                    )
                } else {
                    // The product is read from the layout binding, not from the view model state.
                    val productDetails = fragment.binding.product
                    // A missing product code ends the tap without feedback.
                    if (productDetails?.productId == null) return
                    if (!fragment.mainViewModel.isLoading) {
                        // Quantity is fixed at "1", while the other add button sends
                        // orderQuantity.
                        fragment.mainViewModel.addToCart(
                            productDetails.productId!!,
                            "1"
                        )
                    }
                }
            }
        }
        else{
            fragment.binding.root.showNoInternetSnackbar()
        }

    }
}

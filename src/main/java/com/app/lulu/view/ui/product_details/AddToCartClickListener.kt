/*
 * Handles the main add-to-cart button on product details, or opens the cart when the product is
 * already in it. It sends the product's minOrderQuantity, where the one-unit button sends "1".
 * Example: for a minimum of 3, the request quantity is "3".
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.showNoInternetSnackbar
import com.lulu.`in`.R
import kotlin.jvm.internal.Lambda
import network.NetworkUtils

class AddToCartClickListener(private val fragment: DetailsFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        //check for internet connectivity
        if (NetworkUtils.isConnected()) {
            // Taps are ignored while the main view model is loading, so cart requests never
            // overlap from here.
            if (!fragment.mainViewModel.isLoading) {
                // A product already in the cart (isInCart true) sends the user to the cart instead. A
                // null value counts as not in the cart.
                if (fragment.detailsViewModel.isInCart.get()) {
                    fragment.navigateIfCurrent(
                        ActionOnlyNavDirections(R.id.action_detailsFragment_to_cartFragment)
                    )
                } else {
                    // The product is read from the layout binding, not from the view model state.
                    val productDetails = fragment.binding.product
                    // A product without an id ends the tap without feedback.
                    if (productDetails?.productId == null) return
                    if (!fragment.mainViewModel.isLoading) {
                        // Adds the product's minimum order quantity as text.
                        fragment.mainViewModel.addToCart(
                            productDetails.productId!!,
                            productDetails.minOrderQuantity.toString()
                        )
                    }
                }
            }
        }
        else{
            // Offline, the snackbar is the only effect.
            fragment.binding.root.showNoInternetSnackbar()
        }

    }
}

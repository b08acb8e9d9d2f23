/*
 * Handles the review entry on product details. When online and not loading, it navigates with a
 * ProductDetailsDirection. That direction holds the product id, the bound product's first image
 * URL, usp and price, and false as its last value.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.showNoInternetSnackbar
import directions.ProductDetailsDirection
import kotlin.jvm.internal.Lambda
import network.NetworkUtils

/**
 * Every action here needs connectivity; when offline, a tap only shows the no-internet snackbar.
 */
class AddReviewClickListener(private val fragment: DetailsFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        //check for internet connectivity
        if (NetworkUtils.isConnected()) {
            val productDetails = fragment.binding.product
            // The product id comes from the navigation arguments, so it is set even when the bound
            // product is null.
            if (!fragment.mainViewModel.isLoading) {
                // When not loading, opens product details with the id, first image URL, name and
                // price. Null values become the text "null" through toString().
                val productDetailsDirection = ProductDetailsDirection(
                    fragment.navArgs.productId,
                    productDetails?.productImages?.getOrNull(0)?.url.toString(),
                    productDetails?.usp.toString(),
                    productDetails?.productPrice.toString(),
                    false
                )
                // Goes through navigateIfCurrent, like the other listeners on this screen.
                fragment.navigateIfCurrent(productDetailsDirection)
            } else {
                // This branch runs only while loading. A missing product code ends the tap
                // without feedback.
                if (productDetails?.productId == null) return
                if (!fragment.mainViewModel.isLoading) {
                    fragment.mainViewModel.addToCart(
                        productDetails.productId!!,
                        "1"
                    )
                }
            }
        }
        else{
            fragment.binding.root.showNoInternetSnackbar()
        }


    }
}

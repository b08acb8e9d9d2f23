/*
 * Raises the product's cart count by one from the sticky bar, but only while the shown count is
 * below the product's maxQuantity. At the cap it shows a snackbar instead.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import kotlin.jvm.internal.Lambda
import network.NetworkUtils

class StickyIncrementClickListener(private val fragment: DetailsFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        //check for internet connectivity
        if (NetworkUtils.isConnected()) {
            val productDetails =
                fragment.detailsViewModel.productDetailsState.value
            // Throws if the state or its maxQuantity is null, so the product must be loaded before
            // the bar is used.
            val maxCount = productDetails?.maxQuantity!!
            // The cap is checked against the shown number, which must parse as an integer or toInt
            // throws.
            val cartEntryNumber = fragment.binding.quantityText.text.toString().toInt()
            // Example: with stock 5, a shown 4 may rise to 5, but a shown 5 gives "Out of stock".
            if (maxCount > cartEntryNumber) {
                // cartEntry must be set too, or the !! on its productCode throws.
                if (!fragment.mainViewModel.isLoading) {
                    // The new count is the cart request quantity plus one, sent as text.
                    fragment.mainViewModel.updateCartQuantity(
                        fragment.detailsViewModel.cartEntry?.productCode!!,
                        (fragment.detailsViewModel.cartEntry
                            ?.quantity?.plus(1)).toString()
                    )
                }
            } else {
                fragment.binding.root.showInfoSnackbar("Out of stock")
            }
        }
        else{
            fragment.binding.root.showNoInternetSnackbar()
        }

    }
}

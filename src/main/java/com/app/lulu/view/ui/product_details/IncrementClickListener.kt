/*
 * Handles a tap on the quantity-increase control: offline it shows a no-internet snackbar; online
 * it checks the typed quantity against maxQuantity, then requests one more unit or reports out of
 * stock.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import network.NetworkUtils

internal class IncrementClickListener(
    private val fragment: DetailsFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (NetworkUtils.isConnected()) {
            // The comparison is strict: with maxQuantity 5, a field showing 4 proceeds and 5 gives
            // the snackbar; non-numeric text makes toInt throw.
            if (fragment.detailsViewModel.productDetailsState.value?.maxQuantity!! > fragment.binding.quantityInput.text.toString()
                    .toInt()
            ) {
                if (!fragment.mainViewModel.isLoading)
                    fragment.mainViewModel.updateCartQuantity(
                        fragment.detailsViewModel.cartEntry?.productCode!!,
                        (fragment.detailsViewModel.cartEntry?.quantity?.plus(1)).toString()
                    )
            } else {
                fragment.binding.root.showInfoSnackbar("Out of stock")
            }
        } else {
            fragment.binding.root.showNoInternetSnackbar()
        }
    }
}

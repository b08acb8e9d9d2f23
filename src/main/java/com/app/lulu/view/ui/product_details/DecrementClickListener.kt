/*
 * Lowers the cart entry's quantity by one through the main view model when online and no update is
 * loading; offline it shows a no-internet snackbar.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.showNoInternetSnackbar
import network.NetworkUtils

internal class DecrementClickListener(
    private val fragment: DetailsFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (NetworkUtils.isConnected()) {
            if (!fragment.mainViewModel.isLoading)
                // Sends the entry's quantity minus one as text, e.g. 3 gives "2"; a null entry or
                // product code throws at the !!.
                fragment.mainViewModel.updateCartQuantity(
                    fragment.detailsViewModel.cartEntry?.productCode!!,
                    (fragment.detailsViewModel.cartEntry?.quantity?.minus(1)).toString()
                )
        } else {
            fragment.binding.root.showNoInternetSnackbar()
        }
    }
}

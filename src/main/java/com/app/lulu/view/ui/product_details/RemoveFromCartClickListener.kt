package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.showNoInternetSnackbar
import network.NetworkUtils

internal class RemoveFromCartClickListener(
    private val fragment: DetailsFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (NetworkUtils.isConnected()) {
            val cartEntry = fragment.detailsViewModel.cartEntry
            // Nothing is sent while a cart update is loading or when there is no cart entry.
            if (!fragment.mainViewModel.isLoading)
                cartEntry?.let { it1 ->
                    fragment.mainViewModel.removeFromCart(
                        it1.productCode
                    )
                }
        } else {
            fragment.binding.root.showNoInternetSnackbar()
        }
    }
}

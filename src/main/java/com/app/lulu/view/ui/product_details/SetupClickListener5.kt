package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.showNoInternetSnackbar
import kotlin.jvm.internal.Lambda
import network.NetworkUtils

class SetupClickListener5(private val fragment: DetailsFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        //check for internet connectivity
        if (NetworkUtils.isConnected()) {
            if (!fragment.mainViewModel.isLoading) {
                // Without a cart update request the tap does nothing. Its productId picks the item
                // to remove.
                fragment.detailsViewModel.cartUpdateRequest?.let {
                    // Name and price come from the current product state and may be null. The
                    // fourth argument is always null.
                    fragment.mainViewModel.removeProductFromCartSimple(
                        it.productCode,
                        fragment.detailsViewModel.productDetailsState.value?.usp,
                        null,
                        fragment.detailsViewModel.productDetailsState.value?.productPrice
                    )
                }
            }
        } else {
            fragment.binding.root.showNoInternetSnackbar()
        }
    }
}

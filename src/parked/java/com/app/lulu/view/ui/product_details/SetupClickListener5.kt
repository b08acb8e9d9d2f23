package com.app.lulu.view.ui.product_details

import android.view.View
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.view.ui.main.MainViewModel
import kotlin.jvm.internal.Lambda
import network.NetworkUtils
import product.ProductDetails

class SetupClickListener5(private val fragment: DetailsFragment) : Lambda(1), (View) -> Unit {
    override fun invoke(p1: View) {
        //check for internet connectivity
        if (NetworkUtils.isConnected()) {
            if (!fragment.mainViewModel.isLoading) {
                // Without a cart update request the tap does nothing. Its productId picks the item
                // to remove.
                fragment.detailsViewModel.cartUpdateRequest?.let {
                    // Name and price come from the current product state and may be null. The
                    // fourth argument is always null.
                    MainViewModel.removeProductFromCartSimple(
                        fragment.mainViewModel,
                        it.productId,
                        (fragment.detailsViewModel.productDetailsState.currentValue as ProductDetails?)?.name,
                        null,
                        (fragment.detailsViewModel.productDetailsState.currentValue as ProductDetails?)?.price
                    )
                }
            }
        } else {
            fragment.binding.root.showNoInternetSnackbar()
        }
    }
}

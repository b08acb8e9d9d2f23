/*
 * Observes two flows of the wishlist detail screen and checks connectivity on each value first.
 * When offline, the value is not acted on and only the no-internet snackbar shows.
 */
package com.app.lulu.view.ui.account.wishlist

import androidx.lifecycle.Observer
import com.app.lulu.data.models.wishlist.Product
import com.app.lulu.utils.showNoInternetSnackbar
import network.NetworkUtils

/**
 * A wishlist's screen, by [index], when the device is online: 0 moves the product handed on to the
 * cart, 1 removes the product of that code from the wishlist.
 */
class WishlistFlowObserver(private val fragment: WishlistDetailFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Any index other than 0 counts as a removal, and the value must then be a String code.
        if (!NetworkUtils.isConnected()) fragment.binding.root.showNoInternetSnackbar()
        else if (index == 0) fragment.viewModel.moveSingleProductToCart(value as Product)
        else fragment.removeItem(value as String, fragment.args.wishList.wishlistName!!, false)
    }
}

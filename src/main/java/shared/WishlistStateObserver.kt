/*
 * Moves a wishlist to the cart and reports the move. Index 0 observes the move's result and shows
 * it as a snackbar. Any other index takes a wishlist and moves it, but only while a connection
 * exists.
 */
package shared

import androidx.lifecycle.Observer
import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.data.remote.responses.account.WishlistApi.WishListMoveToCartResponse
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.view.ui.account.wishlist.WishlistFragment
import com.app.lulu.view.ui.account.wishlist.cartMessage
import network.NetworkUtils

/**
 * The wishlist screen's move to the cart, by [index]: 0 its result, 1 a wishlist to move, moved
 * when the device is online.
 */
class WishlistStateObserver(private val fragment: WishlistFragment, private val index: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        if (index == 0) {
            (value as BaseResult<WishListMoveToCartResponse>?)?.let {
                fragment.binding.root.showInfoSnackbar(it.cartMessage(fragment.requireContext()))
            }
        } else if (NetworkUtils.isConnected()) {
            fragment.viewModel.moveToCart(value as WishListModel)
        } else fragment.binding.root.showNoInternetSnackbar()
    }
}

/*
 * Turns three LiveData streams of the wishlist detail screen, chosen by index, into view updates:
 * the adapter's product list or a snackbar. cartMessage picks the text for a move-to-cart result.
 */
package com.app.lulu.view.ui.account.wishlist

import android.content.Context
import androidx.lifecycle.Observer
import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.data.remote.responses.account.WishlistApi.WishListMoveToCartResponse
import com.app.lulu.data.remote.responses.account.WishlistApi.WishListMoveToCartResponse.ItemAddedState
import com.app.lulu.utils.showInfoSnackbar
import com.lulu.`in`.R

/**
 * A wishlist's screen, by [index]: 0 the wishlists, of which it shows its own products, 1 an error
 * message, 2 the result of moving a product to the cart.
 */
class WishlistStateObserver(private val fragment: WishlistDetailFragment, private val index: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (index) {
            // The screen's own wishlist is found by name among all the lists. A null list or no
            // match leaves the adapter empty.
            0 -> fragment.wishlistDetailAdapter.products = (value as List<WishListModel>?)
                ?.find { it.wishlistName == fragment.args.wishList.wishlistName }?.products.orEmpty()
            // A null message is passed to the snackbar as it is.
            1 -> fragment.binding.root.showInfoSnackbar(value as String?)
            else -> (value as BaseResult<WishListMoveToCartResponse>?)?.let {
                fragment.binding.root.showInfoSnackbar(it.cartMessage(fragment.requireContext()))
            }
        }
    }
}

/** What the user is told of a move to the cart: its error, or how many products could not be added. */
internal fun BaseResult<WishListMoveToCartResponse>.cartMessage(context: Context): String? = when {
    status == BaseResult.Status.ERROR -> message
    // A success that is not fully added falls through. Example: itemsNotAdded 3 formats 3 into the
    // not-added string, and a missing count gives 0.
    data?.itemAddedState == ItemAddedState.FULLY_ADDED -> context.getString(R.string.wishlist_moved_to_cart)
    else -> context.getString(R.string.wishlist_not_added, data?.itemsNotAdded ?: 0)
}

/*
 * Reacts to a wishlist item's removal by fetching again or by reporting the error. Loading is
 * ignored.
 */
package com.app.lulu.view.ui.account.address

import androidx.lifecycle.Observer
import com.app.lulu.base.BaseResult
import com.app.lulu.view.ui.account.wishlist.WishlistDetailFragment

/**
 * The removal of a product from a wishlist: on success the wishlists are fetched again, which
 * updates the screen; an error is shown and a row swiped away ([fromSwipe]) comes back.
 */
class RemoveItemObserver(
    index: Int,
    private val fragment: WishlistDetailFragment,
    private val fromSwipe: Boolean
) : Observer<BaseResult<Any?>> {
    override fun onChanged(value: BaseResult<Any?>) {
        if (value.status == BaseResult.Status.SUCCESS) {
            // The empty observer only subscribes to the returned LiveData for the view's lifetime;
            // its values are not handled here.
            fragment.viewModel.fetchWishlist().observe(fragment.viewLifecycleOwner) {}
        } else if (value.status == BaseResult.Status.ERROR) {
            fragment.viewModel.run { send(errorFlow, value.message) }
            // Rebinding every row redraws the swiped row in place.
            if (fromSwipe) fragment.wishlistDetailAdapter.notifyDataSetChanged()
        }
    }
}

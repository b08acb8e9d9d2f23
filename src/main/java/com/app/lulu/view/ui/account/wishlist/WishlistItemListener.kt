/*
 * Row actions for the wishlists screen. Opening navigates to the detail screen with the wishlist
 * packed as its argument bundle; moving to the cart sends the wishlist into the view model's
 * loadingFlow.
 */
package com.app.lulu.view.ui.account.wishlist

import androidx.navigation.fragment.findNavController
import com.app.lulu.data.models.wishlist.WishListModel
import com.lulu.`in`.R

/** What a wishlist row does: opens the wishlist, or hands it on to be moved to the cart. */
class WishlistItemListener(private val fragment: WishlistFragment) {
    fun onOpen(wishlist: WishListModel) = fragment.findNavController().navigate(
        R.id.action_wishlistFragment_to_wishlistDetailFragment, WishlistDetailFragmentArgs(wishlist).toBundle()
    )

    fun onMoveToCart(wishlist: WishListModel) = fragment.viewModel.run { send(loadingFlow, wishlist) }
}

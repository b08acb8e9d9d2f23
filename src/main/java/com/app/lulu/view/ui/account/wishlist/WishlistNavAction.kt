/*
 * Navigation to the product details action. The bundle is rebuilt on every read of arguments, and
 * forHome is stored under the navigateToCartFragment key.
 */
package com.app.lulu.view.ui.account.wishlist

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lulu.`in`.R

/** From a wishlist to the details of one of its products. */
data class WishlistNavAction(val productId: String, val forHome: Boolean) : NavDirections {
    override val actionId = R.id.action_wishlistDetailFragment_to_detailsFragment
    override val arguments get() = bundleOf("productId" to productId, "navigateToCartFragment" to forHome)
}

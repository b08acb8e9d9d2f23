/*
 * Rebuilds the recently viewed list from a snapshot of cart entries and the wishlist code map. It
 * posts copies that carry updated wishlist and cart flags.
 */
package com.app.lulu.view.ui.product_details

import cart.CartEntry

class RecentlyViewedRefresh(
    private val viewModel: DetailsViewModel,
    private val items: List<CartEntry>
) {
    suspend operator fun invoke() {
        viewModel.recentlyViewed.postValue(
            viewModel.recentlyViewed.value?.map { productDetails ->
                val cartEntry = items.find { product ->
                    product.productCode == productDetails.code
                }
                // A product found in no wishlist and matching no cart entry gets false, false and
                // 0. If there is no current list, an empty list is posted.
                productDetails.copy(
                    isWishListed =
                    viewModel.wishlistProductCodes.flatMap { it.value }
                        .contains(productDetails.code),
                    isInCart = cartEntry != null,
                    countInCart = cartEntry?.quantity ?: 0
                )
            } ?: listOf()
        )
    }
}

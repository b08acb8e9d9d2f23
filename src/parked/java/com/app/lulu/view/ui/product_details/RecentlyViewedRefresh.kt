package com.app.lulu.view.ui.product_details

import cart.CartEntry

class RecentlyViewedRefresh(
    private val viewModel: DetailsViewModel,
    private val items: List<CartEntry>
) {
    /**
     * Matches recently viewed items to the cart by product code. Items not in the cart get
     * isInCart false and a count of 0. A missing list posts an empty one.
     */
    suspend operator fun invoke() {
        viewModel.getRecentlyViewed().postValue(
            viewModel.getRecentlyViewed().value?.map { productDetails ->
                val cartEntry = items.find { product ->
                    product.productCode == productDetails.id
                }
                productDetails.copy(
                    isWishListed =
                    viewModel.getWishlistByCategory().flatMap { it.value }
                        .contains(productDetails.id),
                    isInCart = cartEntry != null,
                    countInCart = cartEntry?.quantity ?: 0
                )
            } ?: listOf()
        )
    }
}

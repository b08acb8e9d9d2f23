/*
 * Rebuilds the current recommended products result so that each reference's target carries
 * up-to-date wishlist and cart flags. It then posts the new references wrapped by withData on that
 * same result.
 */
package com.app.lulu.view.ui.product_details

import cart.CartEntry
import com.app.lulu.base.withData
import com.app.lulu.data.models.product_details.RecommendedProductResponse

class RecommendedRefresh(
    private val viewModel: DetailsViewModel,
    private val items: List<CartEntry>
) {
    suspend operator fun invoke() {
        // This stays null when there is no current result, data or reference list. A reference
        // whose target is null is copied with its target still null.
        val references =
            viewModel.recommendedProductsResult.value?.data?.references?.map { productDetailsResult ->
                val cartEntry = items.find { product ->
                    product.productCode == productDetailsResult.target?.code
                }
                productDetailsResult.copy(
                    target = productDetailsResult.target?.copy(
                        isWishListed = viewModel.wishlistProductCodes.flatMap { it.value }
                            .contains(productDetailsResult.target!!.code),
                        isInCart = cartEntry != null,
                        countInCart = cartEntry?.quantity ?: 0
                    )
                )
            }?.toMutableList()
        // When there is no current result, the safe call posts null.
        viewModel.recommendedProductsResult.postValue(
            viewModel.recommendedProductsResult.value?.withData(
                RecommendedProductResponse(
                    references
                )
            )
        )
    }
}

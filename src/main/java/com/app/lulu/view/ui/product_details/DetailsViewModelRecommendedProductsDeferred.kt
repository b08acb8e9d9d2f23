/*
 * Returns the repository's recommended-products result for the product unchanged, with no
 * wrapping.
 */
package com.app.lulu.view.ui.product_details

internal suspend fun DetailsViewModel.recommendedProductsDeferred(productId: String) =
    mainRepository.recommendedProducts(productId)

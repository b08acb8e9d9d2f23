package com.app.lulu.view.ui.product_details

/**
 * Returns the repository's wishlist fetch directly, with no loading state or wrapping.
 */
internal suspend fun DetailsViewModel.wishlistDeferred() = mainRepository.fetchWishlist()

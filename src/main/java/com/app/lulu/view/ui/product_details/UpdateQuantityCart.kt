/*
 * Stores a product's cart quantity, as a string, through the cart repository.
 */
package com.app.lulu.view.ui.product_details

suspend fun updateCartQuantity(viewModel: DetailsViewModel, productId: String, quantity: Int) {
    viewModel.cartRepository.cacheCartPair(productId, quantity.toString())
}

/*
 * Collects the cart entry flow for one product code, passing every emission to
 * ProductCodeCollector.
 */
package com.app.lulu.view.ui.product_details

class ProductCodeChanged(private val viewModel: DetailsViewModel, private val productCode: String) {
    suspend operator fun invoke() {
        viewModel.cartRepository.observeCartItem(productCode)
            .collect(ProductCodeCollector(viewModel))
    }
}

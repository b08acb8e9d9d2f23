package com.app.lulu.view.ui.product_details

import cart.CartEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies the cart entry for one product code into the view model on each emission.
 */
class ProductCodeCollector(private val viewModel: DetailsViewModel) :
    FlowCollector<CartEntry?> {
    override suspend fun emit(entry: CartEntry?) {
        viewModel.setCartUpdateRequest(entry)
        entry?.apply {
            viewModel.getQuantity().value = entry.quantity.toString()
            viewModel.getIsBusy().set(entry.quantity <= viewModel.getProductDetailsState().value?.maxQuantity!!)
            viewModel.setRetryCount(entry.quantity)
            viewModel.setPageIndex(entry.entryNumber)
        }
        // This also runs for a null entry, which sets the flag false.
        viewModel.getIsWishlisted().set(viewModel.getCartUpdateRequest() != null)
    }
}

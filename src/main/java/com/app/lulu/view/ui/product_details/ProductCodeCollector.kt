/*
 * Copies each emitted cart entry into the view model's cart fields. A null emission means the
 * product is not in the cart.
 */
package com.app.lulu.view.ui.product_details

import cart.CartEntry
import kotlinx.coroutines.flow.FlowCollector

class ProductCodeCollector(private val viewModel: DetailsViewModel) :
    FlowCollector<CartEntry?> {
    override suspend fun emit(entry: CartEntry?) {
        viewModel.cartEntry = entry
        // This is set only while it is still null, so later cart changes leave it as it is. An
        // empty cart gives "0".
        viewModel.initialQuantity = viewModel.initialQuantity ?: (entry?.quantity ?: 0).toString()
        entry?.apply {
            viewModel.quantity.value = entry.quantity.toString()
            viewModel.isWithinMaxQuantity.set(entry.quantity <= viewModel.productDetailsState.value?.maxQuantity!!)
            viewModel.cartQuantity = entry.quantity
            viewModel.cartSyncedCount = entry.syncedCount
        }
        viewModel.isInCart.set(viewModel.cartEntry != null)
    }
}

/*
 * Snapshots the cart items once and refreshes the recently viewed and recommended lists from it in
 * two concurrent coroutines on the default dispatcher.
 */
package com.app.lulu.view.ui.product_details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RefreshListWithWishlist(
    private val scope: CoroutineScope,
    private val viewModel: DetailsViewModel
) {
    suspend operator fun invoke() {
        // first() ends collection after one list.
        val items = viewModel.cartRepository.observeCartItems().first()
        scope.launch(Dispatchers.Default) {
            RecentlyViewedRefresh(viewModel, items)()
        }
        scope.launch(Dispatchers.Default) {
            RecommendedRefresh(viewModel, items)()
        }
    }
}

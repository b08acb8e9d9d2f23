/*
 * Sets countInCart on recently viewed items whose code matches productId and publishes a fresh
 * list that copies all other items.
 */
package com.app.lulu.view.ui.product_details

fun updateRecentlyViewedQuantity(viewModel: DetailsViewModel, productId: String, quantity: Int) {

    val updatedRecentlyViewed =
        viewModel.recentlyViewed.value?.map { item ->
            if (item.code == productId)
                item.copy(
                    countInCart = quantity
                )
            else
                item.copy()
        }
    // A null current value becomes an empty list.
    viewModel.recentlyViewed.value =
        updatedRecentlyViewed ?: emptyList()
}

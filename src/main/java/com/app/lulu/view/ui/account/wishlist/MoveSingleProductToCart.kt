/*
 * Sends one wishlist product to the server's move-to-cart call for the stored user, classifies the
 * reply and posts it on the view model's singleMoveToCartResult. On a 200 success it sets
 * itemAddedState and itemsNotAdded on the response before posting it. Then, if at least one entry
 * had no stock problem, it copies every returned cart entry into the local cart repository as
 * already synced. Errors are posted with their data, message and code, and all state it reads and
 * writes lives on the passed view model.
 */
package com.app.lulu.view.ui.account.wishlist

import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.wishlist.Product
import com.app.lulu.data.remote.responses.account.WishlistApi.WishListMoveToCartRequest
import com.app.lulu.data.remote.responses.account.WishlistApi.WishListMoveToCartResponse
import cart.CartEntry

import network.ApiResult

internal class MoveSingleProductToCart(
    private val viewModel: WishlistViewModel,
    private val product: Product
) {

    /**
     * Suspends on the repository call, so it must run in a coroutine; the view model builds a new
     * instance for each request and calls it once.
     */
    suspend operator fun invoke() {
        val userId = viewModel.preferencesHandler.getUid()

        val productId = product.code
        val entries: MutableList<WishListMoveToCartRequest.Entry?> = ArrayList()
        entries.add(
            WishListMoveToCartRequest.Entry(
                productId
            )
        )
        val wishListMoveToCartRequest = WishListMoveToCartRequest(
            userId,
            entries
        )
        val apiResult =
            viewModel.mainRepository.wishListToCart(wishListMoveToCartRequest)
        when (apiResult) {
            is ApiResult.Success -> {
                // A success with any other code, or with a null body, posts nothing, so observers
                // of singleMoveToCartResult see no change.
                if (apiResult.code == 200) {
                    val wishListMoveToCartResponse = apiResult.data
                    wishListMoveToCartResponse?.let {
                        // entries without a stock problem count as added
                        val addedCount = it.cartModification?.count { modification ->
                            modification.statusCode !in listOf("lowStock", "maxOrderQuantityExceeded", "noStock")
                        } ?: 0
                        // With one product, zero trouble-free entries maps to PARTIALLY_ADDED and
                        // one or more maps to FULLY_ADDED; this class has no separate state for
                        // nothing added.
                        it.itemAddedState =
                            if (addedCount < 1) {
                                WishListMoveToCartResponse.ItemAddedState.PARTIALLY_ADDED
                            } else {
                                WishListMoveToCartResponse.ItemAddedState.FULLY_ADDED
                            }
                        // For example, a single "noStock" entry gives addedCount 0 and
                        // itemsNotAdded 1, and a response without entries also gives 1.
                        it.itemsNotAdded = 1 - addedCount

                        // The result is posted before the local cart write, so observers can react
                        // before saveCartItems has run; setting value directly works because
                        // viewModelScope runs on the main thread.
                        viewModel.singleMoveToCartResult.value =
                            BaseResult(BaseResult.Status.SUCCESS, it, null, apiResult.code)

                        if (addedCount > 0) {
                            val items = arrayListOf<CartEntry>()
                            // Every returned modification is saved, including those with a
                            // stock-problem status; a missing product code becomes an empty string
                            // and a missing quantity becomes 0.
                            it.cartModification?.forEach { modification ->
                                val cartItem =
                                    CartEntry(
                                        productCode = modification.entry.product?.code ?: "",
                                        quantity = modification.entry.quantity ?: 0,
                                        isSynced = true,
                                        syncedCount = modification.entry.quantity ?: 0,
                                    )

                                // isSynced true and syncedCount equal to quantity mark each line
                                // as already matching the server.
                                items.add(cartItem)
                            }

                            viewModel.cartRepository.saveCartItems(items)
                        }
                    }
                }
            }
            is ApiResult.Error -> {
                // On failure the server's data, message and code go to observers unchanged.
                viewModel.singleMoveToCartResult.value =
                    BaseResult(
                        BaseResult.Status.ERROR,
                        apiResult.data,
                        apiResult.message,
                        apiResult.code
                    )
            }
        }
    }
}

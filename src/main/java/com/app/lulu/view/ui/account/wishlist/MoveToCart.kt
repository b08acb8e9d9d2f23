/*
 * Moves every product of one wishlist to the cart in a single server request and posts the
 * classified reply on the view model's moveToCartResult. Request entries are built from the
 * product codes. On a 200 success the response gets the wishlist name, an added state that
 * compares trouble-free entries with the product count, and the number not added, and is then
 * posted. If anything was added, all returned entries are stored in the local cart as synced.
 * Errors are posted as they arrive.
 */
package com.app.lulu.view.ui.account.wishlist

import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.data.remote.responses.account.WishlistApi.WishListMoveToCartRequest
import com.app.lulu.data.remote.responses.account.WishlistApi.WishListMoveToCartResponse
import cart.CartEntry

import network.ApiResult

internal class MoveToCart(
    private val viewModel: WishlistViewModel,
    private val wishListModel: WishListModel
) {
    suspend operator fun invoke() {
        val userId = viewModel.preferencesHandler.getUid()

        // A null product list gives null entries, and the request is then sent with a null entry
        // list.
        val entries = wishListModel.products?.map {
            WishListMoveToCartRequest.Entry(
                it.code
            )
        }

        val wishListMoveToCartRequest = WishListMoveToCartRequest(
            userId,
            entries?.toMutableList()
        )

        val apiResult =
            viewModel.mainRepository.wishListToCart(wishListMoveToCartRequest)
        when (apiResult) {
            is ApiResult.Success -> if (apiResult.code == 200) {
                val wishListMoveToCartResponse = apiResult.data
                wishListMoveToCartResponse?.let {
                    // Copies the wishlist name onto the response so that observers get it together
                    // with the result.
                    it.wishListName = wishListModel.wishlistName
                    // total counts products in the model, not entries in the reply. An empty
                    // wishlist gives total 0, so addedCount 0 is not below it: the state is
                    // FULLY_ADDED and itemsNotAdded is 0.
                    val total = wishListModel.products?.size ?: 0

                    // entries without a stock problem count as added
                    val addedCount = it.cartModification?.count { modification ->
                        modification.statusCode !in listOf("lowStock", "maxOrderQuantityExceeded", "noStock")
                    } ?: 0

                    // For example, 3 products with 2 trouble-free entries give PARTIALLY_ADDED and
                    // itemsNotAdded 1, and a response with no entries counts all products as not
                    // added.
                    it.itemAddedState = if (addedCount < total) {
                        WishListMoveToCartResponse.ItemAddedState.PARTIALLY_ADDED
                    } else {
                        WishListMoveToCartResponse.ItemAddedState.FULLY_ADDED
                    }

                    it.itemsNotAdded = total - addedCount

                    viewModel.moveToCartResult.value =
                        BaseResult(BaseResult.Status.SUCCESS, it, null, apiResult.code)

                    if (addedCount > 0) {
                        val items = arrayListOf<CartEntry>()
                        // All returned modifications are stored, even those with stock-problem
                        // statuses, each with its quantity as both count and synced count.
                        it.cartModification?.forEach { modification ->
                            val cartItem =
                                CartEntry(
                                    productCode = modification.entry.product?.code ?: "",
                                    quantity = modification.entry.quantity ?: 0,
                                    syncedCount = modification.entry.quantity ?: 0,
                                    isSynced = true
                                )

                            items.add(cartItem)
                        }

                        // Runs only after the result has been posted, so the UI may update before
                        // the local cart does.
                        viewModel.cartRepository.saveCartItems(items)
                    }
                }
            }
            is ApiResult.Error -> viewModel.moveToCartResult.value = BaseResult(
                BaseResult.Status.ERROR, apiResult.data, apiResult.message, apiResult.code
            )
        }
    }
}

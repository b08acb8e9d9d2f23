/*
 * Moves all of a wishlist's products into the cart in one request and reports the outcome through
 * moveToCartResult. A 200 success response is annotated with the wishlist id, an added state and a
 * not-added count, then posted, and its entries are then copied into cartRepository. Errors are
 * posted with their data, message and code.
 */
package com.app.lulu.view.ui.product_details

import com.app.lulu.base.BaseResult
import com.app.lulu.base.BaseResult.Status
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.data.remote.responses.account.WishlistApi.WishListMoveToCartRequest
import com.app.lulu.data.remote.responses.account.WishlistApi.WishListMoveToCartRequest.Entry
import com.app.lulu.data.remote.responses.account.WishlistApi.WishListMoveToCartResponse.ItemAddedState
import cart.CartEntry
import network.ApiResult

internal suspend fun DetailsViewModel.moveToCart(wishlist: WishListModel) {
    // Each product is requested with quantity 1 against the stored cart id, and a null products
    // list gives null entries.
    val request = WishListMoveToCartRequest(
        preferencesHandler.getCartId(),
        wishlist.products?.map { Entry(1, it.productId) }
    )
    mainRepository.wishListToCart(request)
        .run {
            if (this is ApiResult.Success) {
                // A success with any code other than 200, or with null data, posts nothing.
                if (this.code == 200) data?.let { response ->
                    val totalCount = wishlist.products?.size ?: 0
                    response.wishlistId = wishlist.wishlistId
                    val addedItems = response.entries?.size ?: 0
                    // Fewer returned entries than requested products means some items were not added
                    response.itemAddedState =
                        if (addedItems < totalCount) ItemAddedState.PARTIALLY_ADDED else ItemAddedState.FULLY_ADDED
                    // For example, 5 wishlist products and 3 returned entries give PARTIALLY_ADDED
                    // and a notAddedCount of 2.
                    response.notAddedCount = totalCount - addedItems
                    moveToCartResult.j(BaseResult(Status.SUCCESS, response, null, code  = this.code))
                    // Runs only after the result is posted, and is skipped when no entry came
                    // back.
                    if (addedItems > 0)
                        cartRepository.updateCartEntries(
                            response.entries?.map {
                                CartEntry(
                                    it.cartEntry.quantity ?: 0,
                                    it.cartEntry.quantity ?: 0,
                                    it.cartEntry.product?.name ?: "",
                                    true
                                )
                            }
                        )
                }

            } else if (this is ApiResult.Error) {
                moveToCartResult.j(
                    BaseResult(
                        Status.ERROR,
                        this.data,
                        this.message,
                        code = this.code
                    )
                )
            }
        }
}

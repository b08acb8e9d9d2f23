/*
 * Removes one product from a wishlist on the server and reports progress into a liveData block:
 * first a loading result, then a success or error carrying the server's data, message and code.
 */
package com.app.lulu.view.ui.account.wishlist

import androidx.lifecycle.LiveDataScope

import com.app.lulu.base.BaseResult

import network.ApiResult

internal class RemoveFromWishlist(
    private val viewModel: WishlistViewModel,
    private val wishlistId: String,
    private val productId: String
) {
    /**
     * Each emit on collector reaches observers of the LiveData that the caller built.
     */
    suspend operator fun invoke(collector: LiveDataScope<BaseResult<Any?>>) {
        collector.emit(BaseResult.LoadingFactory.loading())
        when (val apiResult = viewModel.mainRepository.removeFromWishlist(wishlistId, productId)) {
            is ApiResult.Success -> collector.emit(BaseResult(BaseResult.Status.SUCCESS, apiResult.data, null, apiResult.code))
            is ApiResult.Error -> {
                collector.emit(BaseResult(BaseResult.Status.ERROR, apiResult.data, apiResult.message, apiResult.code))
            }
        }
    }
}

/*
 * Deletes a whole wishlist on the server and reports progress into a liveData block: first a
 * loading result, then a success or error carrying the server's data, message and code.
 */
package com.app.lulu.view.ui.account.wishlist

import androidx.lifecycle.LiveDataScope

import com.app.lulu.base.BaseResult

import network.ApiResult

internal class RemoveWishlist(
    private val viewModel: WishlistViewModel,
    private val wishlistId: String
) {
    suspend operator fun invoke(collector: LiveDataScope<BaseResult<Any?>>) {
        collector.emit(BaseResult.LoadingFactory.loading())
        // There is no retry, and only one final result follows the loading result.
        when (val apiResult = viewModel.mainRepository.removeWishlist(wishlistId)) {
            is ApiResult.Success -> collector.emit(BaseResult(BaseResult.Status.SUCCESS, apiResult.data, null, apiResult.code))
            is ApiResult.Error -> {
                collector.emit(BaseResult(BaseResult.Status.ERROR, apiResult.data, apiResult.message, apiResult.code))
            }
        }
    }
}

/*
 * Removes one product from a wishlist through the main repository. It emits a loading result
 * first, then a success or error BaseResult to the LiveData scope.
 */
package com.app.lulu.view.ui.product_details

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import network.ApiResult

class RemoveFromWishlist(
    private val collector: LiveDataScope<BaseResult<Any?>>,
    private val viewModel: DetailsViewModel,
    private val productCode: String,
    private val wishlistId: String
) {
    suspend operator fun invoke() {
        // This is emitted before the request so observers can show progress while it runs.
        collector.emit(BaseResult.loading())
        // The code and data are carried over in both branches, and the message only in the error
        // branch.
        when (val result =
            viewModel.mainRepository
                .removeFromWishlist(wishlistId, productCode)) {
            is ApiResult.Success ->
                collector.emit(
                    BaseResult(
                        status = BaseResult.Status.SUCCESS,
                        data = result.data,
                        code = result.code
                    )
                )
            is ApiResult.Error ->
                collector.emit(
                    BaseResult(
                        status = BaseResult.Status.ERROR,
                        data = result.data,
                        message = result.message,
                        code = result.code
                    )
                )
        }
    }
}

/*
 * Fetches products frequently bought with a product, emitting loading and then a success or error
 * result, and a success also stores the data into recommendedProducts.
 */
package com.app.lulu.view.ui.product_details

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import com.app.lulu.base.BaseResult.Status
import network.ApiResult

internal suspend fun DetailsViewModel.getFrequentlyBoughtProducts(productId: String, collector: LiveDataScope<BaseResult<Any?>>) {
     collector.emit(BaseResult.loading())
    mainRepository.getFrequentlyBoughtProducts(productId).run {
        if (this is ApiResult.Success) {
            // Runs before the emit, so recommendedProducts is already set when collectors see
            // success, and null data here throws before the success emission.
            recommendedProducts.setValue(data!!)
            collector.emit(BaseResult(Status.SUCCESS, data, null, code  = code))
        }
        else if (this is ApiResult.Error) collector.emit(
            BaseResult(
                Status.ERROR,
                data,
                message,
                code = this.code
            )
        )

    }
}

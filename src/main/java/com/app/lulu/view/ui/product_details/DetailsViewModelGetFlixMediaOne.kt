/*
 * Emits a loading state, then fetches the FlixMediaOne response for a product from the repository
 * and emits it as a success or error result, each carrying the response code.
 */
package com.app.lulu.view.ui.product_details

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import com.app.lulu.base.BaseResult.Status
import com.app.lulu.data.remote.responses.product_details.FlixMediaOneApi
import network.ApiResult

internal suspend fun DetailsViewModel.getFlixMediaOne(productId: String, collector: LiveDataScope<BaseResult<FlixMediaOneApi.FlixMediaOneApiResponse>>) {
     collector.emit(BaseResult.loading())
    mainRepository.getFlixMediaOne(productId).run {
        // Any other ApiResult kind emits nothing more, so loading stays the last value.
        if (this is ApiResult.Success) collector.emit(
            BaseResult(
                Status.SUCCESS,
                data, null, code  = code

            )
        )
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

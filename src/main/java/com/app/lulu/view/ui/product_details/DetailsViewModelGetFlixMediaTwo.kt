/*
 * Follows the same loading-then-result flow as getFlixMediaOne but with a plain String payload,
 * and the error result keeps any returned data alongside the message and code.
 */
package com.app.lulu.view.ui.product_details

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import com.app.lulu.base.BaseResult.Status
import network.ApiResult

internal suspend fun DetailsViewModel.getFlixMediaTwo(productId: String, collector: LiveDataScope<BaseResult<String>>) {
     collector.emit(BaseResult.loading())
    mainRepository.getFlixMediaTwo(productId).run {
        // Other ApiResult kinds fall through without a final emission.
        if (this is ApiResult.Success) collector.emit(
            BaseResult(
                Status.SUCCESS,
                this.data, null, code  = this.code

            )
        )
        else if (this is ApiResult.Error) collector.emit(
            BaseResult(
                Status.ERROR,
                this.data,
                this.message,
                code = this.code
            )
        )

    }
}

/*
 * Loads the payment providers for the cart; emits loading, then maps the repository's ApiResult
 * onto a success or error result, so a call that completes yields two values.
 */
package com.app.lulu.view.ui.payment

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.repository.CartRepository
import network.ApiResult

class GetPaymentProvidersAction(
    private val cartRepository: CartRepository
) {
    suspend operator fun invoke(collector: LiveDataScope<BaseResult<Any>>) {
        collector.emit(BaseResult.loading())
        when (val res = cartRepository.getPaymentProviders()) {
            is ApiResult.Success -> collector.emit(BaseResult.success(res.data, res.code))
            is ApiResult.Error -> collector.emit(BaseResult.error(res.statusCode, res.message, res.errorApiResponse))
        }
    }
}

/*
 * Applies loyalty points to the cart: emits loading, calls the repository with the optional
 * amount, then emits a success carrying the data and code, or an error carrying status, message
 * and error body.
 */
package com.app.lulu.view.ui.payment

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.repository.CartRepository
import network.ApiResult

class ApplyHappinessPointsAction(
    private val cartRepository: CartRepository,
    private val amount: String?
) {
    suspend operator fun invoke(collector: LiveDataScope<BaseResult<Any>>) {
        collector.emit(BaseResult.loading())
        when (val res = cartRepository.applyHappinessPoints(amount)) {
            is ApiResult.Success -> collector.emit(BaseResult.success(res.data, res.code))
            is ApiResult.Error -> collector.emit(BaseResult.error(res.statusCode, res.message, res.errorApiResponse))
        }
    }
}

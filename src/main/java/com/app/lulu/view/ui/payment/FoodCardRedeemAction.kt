/*
 * Redeems a food card by number alone, with no pin or amount: emits loading, waits for the
 * repository, then emits success with its data and code or error with its status, message and
 * body.
 */
package com.app.lulu.view.ui.payment

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.repository.CartRepository
import network.ApiResult

class FoodCardRedeemAction(
    private val cartRepository: CartRepository,
    private val cardNumber: String
) {
    suspend operator fun invoke(collector: LiveDataScope<BaseResult<Any>>) {
        collector.emit(BaseResult.loading())
        when (val res = cartRepository.foodCardRedeem(cardNumber)) {
            is ApiResult.Success -> collector.emit(BaseResult.success(res.data, res.code))
            is ApiResult.Error -> collector.emit(BaseResult.error(res.statusCode, res.message, res.errorApiResponse))
        }
    }
}

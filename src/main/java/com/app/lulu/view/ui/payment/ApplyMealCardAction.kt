/*
 * Applies a meal card to the cart, following the gift-card flow with its own request type: loading
 * first, then a single success or error result from the repository's outcome.
 */
package com.app.lulu.view.ui.payment

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.payment.ValidateMealCardRequest
import com.app.lulu.data.repository.CartRepository
import network.ApiResult

class ApplyMealCardAction(
    private val cardNumber: String,
    private val pin: String,
    private val amount: String?,
    private val cartRepository: CartRepository
) {
    suspend operator fun invoke(collector: LiveDataScope<BaseResult<Any>>) {
        collector.emit(BaseResult.loading())
        // The amount may be null; it is forwarded into the request as given.
        val request = ValidateMealCardRequest("", cardNumber, pin, amount)
        when (val res = cartRepository.applyMealCard(request)) {
            is ApiResult.Success -> collector.emit(BaseResult.success(res.data, res.code))
            is ApiResult.Error -> collector.emit(BaseResult.error(res.statusCode, res.message, res.errorApiResponse))
        }
    }
}

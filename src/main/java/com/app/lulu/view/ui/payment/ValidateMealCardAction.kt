/*
 * Checks a meal card's number and pin through the repository before it is applied; the collector
 * gets loading, then success with the returned data and code or error with status, message and
 * body.
 */
package com.app.lulu.view.ui.payment

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.payment.ValidateMealCardRequest
import com.app.lulu.data.repository.CartRepository
import network.ApiResult

class ValidateMealCardAction(
    private val cardNumber: String,
    private val pin: String,
    private val cartRepository: CartRepository
) {
    suspend operator fun invoke(collector: LiveDataScope<BaseResult<Any>>) {
        collector.emit(BaseResult.loading())
        // No amount is set, unlike the request built in ApplyMealCardAction.
        val request = ValidateMealCardRequest("", cardNumber, pin, null)
        when (val res = cartRepository.validateMealCard(request)) {
            is ApiResult.Success -> collector.emit(BaseResult.success(res.data, res.code))
            is ApiResult.Error -> collector.emit(BaseResult.error(res.statusCode, res.message, res.errorApiResponse))
        }
    }
}

/*
 * Applies a gift card to the cart in two steps: a loading result first, then one success or error
 * result mapped from the repository's API outcome.
 */
package com.app.lulu.view.ui.payment

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.payment.ValidateGiftCardRequest
import com.app.lulu.data.repository.CartRepository
import network.ApiResult

class ApplyGiftCardAction(
    private val cardNumber: String,
    private val pin: String,
    private val amount: String?,
    private val cartRepository: CartRepository
) {
    suspend operator fun invoke(collector: LiveDataScope<BaseResult<Any>>) {
        collector.emit(BaseResult.loading())
        // The amount stays nullable and goes into the request as given.
        val request = ValidateGiftCardRequest("", cardNumber, pin, amount)
        when (val res = cartRepository.applyGiftCard(request)) {
            is ApiResult.Success -> collector.emit(BaseResult.success(res.data, res.code))
            is ApiResult.Error -> collector.emit(BaseResult.error(res.statusCode, res.message, res.errorApiResponse))
        }
    }
}

/*
 * Removes one gift card from the cart by sending a rebuilt copy of the given card to the
 * repository, after emitting loading and before emitting the mapped success or error result.
 */
package com.app.lulu.view.ui.payment

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.cart.CartApi.CartApiResponse.GiftCardTransactions
import com.app.lulu.data.repository.CartRepository
import network.ApiResult

class RemoveOneGiftCardAction(
    private val transactions: GiftCardTransactions?,
    private val cartRepository: CartRepository
) {
    suspend operator fun invoke(collector: LiveDataScope<BaseResult<Any>>) {
        collector.emit(BaseResult.loading())
        // Rebuilds the card; the fields not passed here keep their defaults
        val updated = GiftCardTransactions(
            balance = transactions?.balance,
            cardNumber = transactions?.cardNumber,
            cardPin = transactions?.cardPin,
            cardId = transactions?.cardId,
            transactionId = transactions?.transactionId,
            currency = transactions?.currency
        )
        // A null card is not rejected: every copied field becomes null and the request is still
        // sent, so the repository's response decides the result.
        when (val res = cartRepository.removeOneGiftCard(updated)) {
            is ApiResult.Success -> collector.emit(BaseResult.success(res.data, res.code))
            is ApiResult.Error -> collector.emit(BaseResult.error(res.statusCode, res.message, res.errorApiResponse))
        }
    }
}

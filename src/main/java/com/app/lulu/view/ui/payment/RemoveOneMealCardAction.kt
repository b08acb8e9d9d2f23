/*
 * Removes one meal card from the cart: emits loading, copies the given card's fields into a new
 * LuluMealCardTransactions, sends that to the repository and emits the mapped success or error
 * result.
 */
package com.app.lulu.view.ui.payment

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.cart.CartApi.CartApiResponse.LuluMealCardTransactions
import com.app.lulu.data.repository.CartRepository
import network.ApiResult

class RemoveOneMealCardAction(
    private val transactions: LuluMealCardTransactions?,
    private val cartRepository: CartRepository
) {
    suspend operator fun invoke(collector: LiveDataScope<BaseResult<Any>>) {
        collector.emit(BaseResult.loading())
        // The arguments are positional, so their order must match the constructor's parameter
        // order; a null card gives an object whose nine passed values are all null.
        val updated = LuluMealCardTransactions(
            transactions?.amount,
            transactions?.balance,
            transactions?.usedAmount,
            transactions?.cardId,
            transactions?.transactionId,
            transactions?.cardNumber,
            transactions?.cardPin,
            transactions?.cardType,
            transactions?.currency
        )
        when (val res = cartRepository.removeOneMealCard(updated)) {
            is ApiResult.Success -> collector.emit(BaseResult.success(res.data, res.code))
            is ApiResult.Error -> collector.emit(BaseResult.error(res.statusCode, res.message, res.errorApiResponse))
        }
    }
}

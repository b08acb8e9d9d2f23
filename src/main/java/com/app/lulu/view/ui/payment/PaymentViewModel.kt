/*
 * Hilt view model for the payment screen: each public call builds a fresh action with the shared
 * cart repository and runs it inside a new LiveData, which emits loading and then the result. It
 * also keeps the chosen payment method for the payment_status analytics event and passes the cart
 * code to preferences.
 */
package com.app.lulu.view.ui.payment

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.cart.CartApi.CartApiResponse.GiftCardTransactions
import com.app.lulu.data.remote.responses.cart.CartApi.CartApiResponse.LuluMealCardTransactions
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.repository.CartRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import logging.AppLog

@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val preferencesHandler: PreferencesHandler
): ViewModel () {


    /**
     * Starts as null; as a StateFlow it replays only the latest status to new collectors.
     */
    val paymentStatus = MutableStateFlow<String?>(null)
    /**
     * Builds and logs a payment_status analytics event; any exception thrown while reading
     * preferences or logging is caught and sent to AppLog, so tracking does not crash the payment
     * flow.
     */
    fun trackPaymentStatus(status: String) {
        val prefs = preferencesHandler
        try {
            val bundle = Bundle()

            // user_id is added only when a user id is stored, while location and payment_method
            // fall back to an empty string when missing.
            if (prefs.getUserId() != null) bundle.putString("user_id", prefs.getUserId())

            val location = prefs.getLocation()
            bundle.putString("location", location ?: "")

            bundle.putString("source", "ANDROID")

            // Reads the current value of the paymentMethod LiveData below, so a method has to be
            // set before this is called for it to show up in the event.
            val paymentMethod = paymentMethod.value
            bundle.putString("payment_method", paymentMethod ?: "")

            bundle.putString("status", status)


            AnalyticsTracker.getInstance()
                .logEvent(bundle, "payment_status")
        } catch (e: Exception) {
            AppLog.logException(e)
        }
    }
    // Track the selected payment method (for payment_status event)
    val paymentMethod = MutableLiveData<String?>()

    // The payment screen's calls, each a LiveData of its loading and then its result: gift, meal
    // and food cards, loyalty points, and the providers that take the rest.
    private fun call(action: suspend (LiveDataScope<BaseResult<Any>>) -> Unit) = liveData { action(this) }

    /**
     * Each of these returns a new LiveData whose action runs once it gains an observer; calling
     * again starts a new request rather than reusing the previous one.
     */
    fun validateGiftCard(number: String, pin: String) = call { ValidateGiftCardAction(number, pin, cartRepository)(it) }
    fun applyGiftCard(number: String, pin: String, amount: String?) = call { ApplyGiftCardAction(number, pin, amount, cartRepository)(it) }
    fun removeGiftCard(card: GiftCardTransactions?) = call { RemoveOneGiftCardAction(card, cartRepository)(it) }
    fun validateMealCard(number: String, pin: String) = call { ValidateMealCardAction(number, pin, cartRepository)(it) }
    fun applyMealCard(number: String, pin: String, amount: String?) = call { ApplyMealCardAction(number, pin, amount, cartRepository)(it) }
    fun removeMealCard(card: LuluMealCardTransactions?) = call { RemoveOneMealCardAction(card, cartRepository)(it) }
    fun redeemFoodCard(number: String) = call { FoodCardRedeemAction(cartRepository, number)(it) }
    fun removeFoodCard() = call { RemoveFoodCardAction(cartRepository)(it) }
    fun happinessBalance() = call { GetHappinessBalanceAction(cartRepository)(it) }
    fun applyHappinessPoints(points: String?) = call { ApplyHappinessPointsAction(cartRepository, points)(it) }
    fun removeHappinessPoints() = call { RemoveHappinessPointsAction(cartRepository)(it) }
    fun fullPaymentForHappiness() = call { FullPaymentForHappinessAction(cartRepository)(it) }
    fun paymentProviders() = call { GetPaymentProvidersAction(cartRepository)(it) }

    /** An order takes its cart's code: kept for the order-confirmation screen. */
    fun saveOrderId(cartCode: String?) = preferencesHandler.saveOrderId(cartCode)
}

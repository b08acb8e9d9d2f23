package com.app.lulu.view.ui.payment

import analytics.AnalyticsFactory
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.repository.CartRepository
import kotlinx.coroutines.flow.MutableStateFlow
import logging.AppLog

class PaymentViewModel(
    private val cartRepository: CartRepository,
    private val preferencesHandler: PreferencesHandler
): ViewModel () {


    val paymentStatus = MutableStateFlow<String?>(null)
    fun trackPaymentStatus(status: String) {
        val prefs = preferencesHandler
        try {
            val bundle = Bundle()

            // user_id is left out of the event when absent, while location and payment_method
            // below are sent as empty strings instead.
            if (prefs.getUserId() != null) bundle.putString("user_id", prefs.getUserId())

            val location = prefs.getLocation()
            bundle.putString("location", location ?: "")

            bundle.putString("source", "ANDROID")

            // Read at call time, so the event carries the method last set, or empty if none was
            // set.
            val paymentMethod = paymentMethod.value
            bundle.putString("payment_method", paymentMethod ?: "")

            bundle.putString("status", status)


            AnalyticsFactory.getInstance()
                .trackGAEvent(bundle, "payment_status")
        } catch (e: Exception) {
            // Exceptions are logged and not rethrown, so an analytics failure does not reach the
            // caller.
            AppLog.logException(e)
        }
    }
    // Track the selected payment method (for payment_status event)
    val paymentMethod = MutableLiveData<String?>()
}

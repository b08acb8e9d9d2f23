/*
 * Defines the body of a place-order payment request as a serializable value. The outer class only
 * scopes the nested body class. Every field in the body is an optional string that defaults to
 * null.
 */
package com.app.lulu.data.models.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class PlaceOrderRequestJson {
    /**
     * The explicit serial name fixes the name kotlinx.serialization uses for this type, so moving
     * or renaming the class leaves that name unchanged.
     */
    @Serializable
    @SerialName("com.app.lulu.data.models.payment.PlaceOrderRequestJson.PlaceOrderRequestJsonBody")
    data class PlaceOrderRequestJsonBody(
        val amount: String? = null,
        val bankId: String? = null,
        val bankName: String? = null,
        val cardHolderName: String? = null,
        val cardNumber: String? = null,
        val creditCardType: String? = null,
        val currency: String? = null,
        val paymentMethod: String? = null,
        val paymentProvider: String? = null,
        val requestId: String? = null,
        val trackId: String? = null,
        val transactionRefNumber: String? = null,
        val transactionStatus: String? = null,
        val transactionType: String? = null,
        val validToMonth: String? = null,
        val validToYear: String? = null
    )
}

package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OrderDetailsResponse {
    /**
     * Every field defaults to null, so a key missing from the JSON decodes to null instead of
     * failing. The JSON key isAvailableForExpress is read into availableForExpress.
     */
    @Serializable
    data class Entry(
        val allowSubstitution: Boolean? = null,
        val basePrice: BasePrice? = null,
        val entryNumber: Int? = null,
        @SerialName("isAvailableForExpress")
        val availableForExpress: Boolean? = null,
        val product: Product? = null,
        val quantity: Int? = null,
        val totalPrice: TotalPrice? = null,
        val updateable: Boolean? = null
    ) {
        @Serializable
        data class TotalPrice(
            val currencyIso: String? = null,
            val formattedValue: String? = null,
            val priceType: String? = null,
            val value: Double? = null
        )
    }

    /**
     * Same fields as Entry.TotalPrice, yet a separate type.
     */
    @Serializable
    data class OrderDiscounts(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * Expiry month and year stay strings, so whatever format arrives passes through unparsed.
     */
    @Serializable
    data class PaymentInfo(
        val accountHolderName: String? = null,
        val billingAddress: BillingAddress? = null,
        val cardNumber: String? = null,
        val cardType: CardType? = null,
        val defaultPayment: Boolean? = null,
        val expiryMonth: String? = null,
        val expiryYear: String? = null,
        val id: String? = null,
        val saved: Boolean? = null
    )
}

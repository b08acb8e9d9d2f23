package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON decodes to null instead of
 * failing. The elements of entries are non-null, so a null inside that array fails decoding,
 * unlike the elements of the other lists.
 */
@Serializable
data class OrderDetailsResponse(
    val appliedOrderPromotions: List<AppliedOrderPromotion?>? = null,
    val isCancellable: Boolean? = null,
    val code: String? = null,
    val consignments: List<Consignment?>? = null,
    val status: String? = null,
    val deliveryAddress: DeliveryAddress? = null,
    val deliveryCost: DeliveryCost? = null,
    val totalItems: Int? = null,
    val status_Oc: String? = null,
    val statusDisplay: String? = null,
    val entries: List<Entry>? = null,
    val currencyIso: String? = null,
    val paymentInfo: PaymentInfo? = null,
    val subTotal: SubTotal? = null,
    val totalPrice: TotalPrice? = null,
    val totalTax: TotalTax? = null
) {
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

    @Serializable
    data class ProductDiscounts(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * value and formattedValue are separate nullable fields, so either can be null while the other
     * is set.
     */
    @Serializable
    data class SubTotal(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )
}

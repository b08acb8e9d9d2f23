package com.app.lulu.data.remote.responses.orders

/**
 * Every field defaults to null, so a key missing from the JSON decodes as null instead of failing.
 * List elements are nullable too, so readers must null-check both the list and each item.
 */
@kotlinx.serialization.Serializable
data class OrderDetailsResponse(
    val appliedOrderPromotions: List<AppliedOrderPromotion?>? = null,
    val cancellable: Boolean? = null,
    val code: String? = null,
    val consignments: List<Consignment?>? = null,
    val deliveryCost: DeliveryCost? = null,
    val status2: String? = null,
    val customerName: String? = null,
    val entries: List<Entry?>? = null,
    val currencyCode: String? = null,
    val paymentInfo: PaymentInfo? = null,
    val subTotal: SubTotal? = null,
    val totalDiscounts: TotalDiscounts? = null,
    val totalPrice: TotalPrice? = null,
    val totalPriceWithTax: TotalPriceWithTax? = null,
    val totalTax: TotalTax? = null,
    val totalUnitCount: Int? = null,
) {

    @kotlinx.serialization.Serializable
    data class TotalDiscounts(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    @kotlinx.serialization.Serializable
    data class TotalPriceWithTax(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    @kotlinx.serialization.Serializable
    data class TotalPrice(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    /**
     * Unlike the other price types, value here is an Int, so a tax amount sent with a fractional
     * part won't decode into it.
     */
    @kotlinx.serialization.Serializable
    data class TotalTax(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Int? = null
    )
}

package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a payload missing any key still decodes and
 * callers must null-check each value.
 */
@Serializable
data class OrderDetailsResponse(
    val appliedOrderPromotions: List<AppliedOrderPromotion>? = null,
    val calculated: Boolean? = null,
    val code: String? = null,
    val consignments: List<Consignment>? = null,
    val created: String? = null,
    val deliveryAddress: DeliveryAddress? = null,
    val deliveryCost: DeliveryCost? = null,
    val itemsQuantity: Int? = null,
    val status: String? = null,
    val statusDisplay: String? = null,
    val entries: List<Entry>? = null,
    val site: String? = null,
    val paymentInfo: PaymentInfo? = null,
    val subTotal: SubTotal? = null,
    val totalPrice: TotalPrice? = null,
    val totalTax: TotalTax? = null,
) {
    /**
     * Entries allow null elements, so a JSON null inside the array decodes instead of failing.
     */
    @Serializable
    data class DeliveryOrderGroup(
        val entries: List<Entry?>? = null,
        val totalPriceWithTax: TotalPriceWithTax? = null,
    ) {
        @Serializable
        data class Entry(
            val allowSubstitution: Boolean? = null,
            val basePrice: BasePrice? = null,
            val entryNumber: Int? = null,
            val isAvailableForExpress: Boolean? = null,
            val product: Product? = null,
            val quantity: Int? = null,
            val totalPrice: TotalPrice? = null,
            val updateable: Boolean? = null,
        ) {
            /**
             * Inside Entry, TotalPrice names this nested class, not the outer response's
             * totalPrice type.
             */
            @Serializable
            data class TotalPrice(
                val currencyIso: String? = null,
                val formattedValue: String? = null,
                val priceType: String? = null,
                val value: Double? = null,
            )
        }

        @Serializable
        data class TotalPriceWithTax(
            val currencyIso: String? = null,
            val formattedValue: String? = null,
            val priceType: String? = null,
            val value: Double? = null,
        )
    }
}

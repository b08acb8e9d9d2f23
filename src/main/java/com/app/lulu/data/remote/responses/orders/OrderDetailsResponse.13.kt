package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

/**
 * Every property is nullable but has no default, so with default Json settings each key must be
 * present in the payload, though its value may be null. Consignments also allows null elements
 * inside the list.
 */
@Serializable
data class OrderDetailsResponse(
    val appliedOrderPromotions: List<AppliedOrderPromotion>?,
    val isCancellable: Boolean?,
    val code: String?,
    val consignments: List<Consignment?>?,
    val status: String?,
    val deliveryAddress: DeliveryAddress?,
    val deliveryCost: DeliveryCost?,
    val totalItems: Int?,
    val status2: String?,
    val deliveryOrderGroups: List<DeliveryOrderGroup>?,
    val deliveryStatus: String?,
    val customerName: String?,
    val entries: List<Entry>?,
    val isCancellable2: Boolean?,
    val currencyCode: String?,
    val isPaid: Boolean?,
    val isReturnable: Boolean?,
    val orderDiscounts: OrderDiscounts?,
    val paymentInfo: PaymentInfo?,
    val subTotal: SubTotal?,
    val totalPrice: TotalPrice?,
    val totalTax: TotalTax?
) {
    /**
     * Unlike the outer response, every field defaults to null, so an address missing any key still
     * decodes.
     */
    @Serializable
    data class DeliveryAddress(
        val addressTitle: String? = null,
        val country: Country? = null,
        val defaultAddress: Boolean? = null,
        val firstName: String? = null,
        val formattedAddress: String? = null,
        val id: String? = null,
        val lastName: String? = null,
        val line1: String? = null,
        val line2: String? = null,
        val luluArea: LuluArea? = null,
        val luluCity: LuluCity? = null,
        val phone: String? = null,
        val postalCode: String? = null,
        val region: Region? = null,
        val shippingAddress: Boolean? = null,
        val title: String? = null,
        val titleCode: String? = null,
        val town: String? = null,
        val visibleInAddressBook: Boolean? = null
    ) {
        @Serializable
        data class Country(
            val isAppEnabled: Boolean? = null,
            val isCncEnabled: Boolean? = null,
            val isocode: String? = null,
            val name: String? = null
        )
    
        /**
         * An empty object decodes to all nulls.
         */
        @Serializable
        data class LuluArea(
            val code: String? = null,
            val expressServiceable: Boolean? = null,
            val isocode: String? = null,
            val name: String? = null
        )
    }
}

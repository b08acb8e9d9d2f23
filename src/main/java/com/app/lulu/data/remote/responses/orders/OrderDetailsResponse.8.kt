package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a response missing any key still decodes. Absent objects and
 * lists become null, and absent flags become false.
 */
@Serializable
class OrderDetailsResponse{

    /**
     * An absent trackingId decodes to an empty string, not null like the other strings.
     */
    @Serializable
    data class Consignment(
        val code: String?=null,
        val deliveryMode: DeliveryMode?=null,
        val entries: List<Entry>?=null,
        val status: String?=null,
        val shippingAddress: ShippingAddress?=null,
        val carrierName: String?=null,
        val trackingId: String?="",
    ) {

        /**
         * The address flags decode to false when absent, so false may also mean the key was not
         * sent.
         */
        @Serializable
        data class ShippingAddress(
            val addressTitle: String?=null,
            val country: Country?=null,
            val defaultAddress: Boolean?=false,
            val firstName: String?=null,
            val formattedAddress: String?=null,
            val lastName: String?=null,
            val line2: String?=null,
            val phone: String?=null,
            val isBillingAddress: Boolean?=false,
            val isShippingAddress : Boolean?=false
        ) {

            @Serializable
            data class LuluCity(
                val code: String?=null,
                val expressServiceable: Boolean?=null,
                val isocode: String?=null,
                val isocodeShort: String ?=null,
                val name: String?=null,
            )

            @Serializable
            data class LuluArea(
                val code: String?=null,
                val expressServiceable: Boolean?=null,
                val isocode: String?=null,
                val name: String?=null
            )

            @Serializable
            data class Country(
                val isAppEnabled: Boolean?=null,
                val isCncEnabled: Boolean?=null,
                val isocode: String?=null,
                val name: String?=null
            )
        }
    }

    val appliedOrderPromotions: List<AppliedOrderPromotion>?=null
    /**
     * When the key is absent, the order reads as not cancellable.
     */
    val isCancellable: Boolean?=false
    val code: String?=null
    val consignments: List<Consignment>?=null
    val status: String?=null
    val deliveryCost: DeliveryCost?=null
    val status2: String?=null
    val customerName: String?=null
    val currencyCode: String?=null
    val paymentInfo: PaymentInfo?=null
    val subTotal: SubTotal?=null
    val totalPrice: TotalPrice?=null
    val totalTax: TotalTax?=null
}

package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so an absent key decodes as null and callers must
 * handle null for each value.
 */
@Serializable
data class OrderDetailsResponse(
    val appliedOrderPromotions: List<AppliedOrderPromotion>? = null,
    val isCancellable: Boolean? = null,
    val code: String? = null,
    val deliveryCost: DeliveryCost? = null,
    val status: String? = null,
    val customerName: String? = null,
    val currencyCode: String? = null,
    val isPaid: Boolean? = null,
    val paymentInfo: PaymentInfo? = null,
    val subTotal: SubTotal? = null,
    val totalPrice: TotalPrice? = null,
    val totalPriceWithTax: TotalPriceWithTax? = null,
    val totalTax: TotalTax? = null
) {
    @kotlinx.serialization.Serializable
    data class Consignment(
        val code: String? = null,
        val deliveryMode : DeliveryMode? = null,
        val entries: List<Entry>? = null,
        val carrierDetails: CarrierDetails? = null,
        val deliveryPointOfService: DeliveryPointOfService? = null,
        val estimatedDeliveryTime: EstimatedTime? = null,
        val status: String? = null,
        val statusTracking : StatusTracking? = null,
        val statusDate: String? = null
    ){
        /**
         * Unlike the other response classes, delivered, ordered and packed have no defaults and
         * are non-null, so JSON missing any of these keys or holding null for them fails to decode
         * instead of yielding null.
         */
        @kotlinx.serialization.Serializable
        data class StatusTracking(

            val delivered: Delivered,

            val ordered: Ordered,

            val packed: Packed,

        ){
            @kotlinx.serialization.Serializable
            data class Delivered (

                val entry : List<Entry>? = null
            ){
                @kotlinx.serialization.Serializable
                data class Entry (
                    val key : String? = null,
                    val value : String? = null
                )
            }

            @kotlinx.serialization.Serializable
            data class Ordered (

                val entry : List<Entry>? = null
            ){
                /**
                 * This is a separate type from Delivered.Entry despite the identical shape, so
                 * values of one cannot be passed as the other.
                 */
                @kotlinx.serialization.Serializable
                data class Entry (

                    val key : String? = null,
                    val value : String? = null
                )
            }

        }

    }
}

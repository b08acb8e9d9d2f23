package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

/**
 * Every field is nullable but has no default, so kotlinx.serialization still requires each key to
 * be present, even if its value is null, unless the Json instance sets explicitNulls = false.
 */
@Serializable
data class OrderDetailsResponse(
    val appliedOrderPromotions: List<AppliedOrderPromotion?>?,
    val isCancellable: Boolean?,
    val code: String?,
    val deliveryCost: DeliveryCost?,
    val status: String?,
    val customerName: String?,
    val currencyCode: String?,
    val isPaid: Boolean?,
    val paymentInfo: PaymentInfo?,
    val subTotal: SubTotal?,
    val totalPrice: TotalPrice?,
    val totalTax: TotalTax?,
   

) {
    @Serializable
    data class Consignment(
        val code: String?,
        val deliveryMode: DeliveryMode?,
        val entries: List<Entry?>?,
        val carrierName: String?,
        val trackingId: String?,
        
    ) {
        @Serializable
        data class StatusTracking(
            val delivered: Delivered?,
            val ordered: Ordered?,
            val packed: Packed?,
            val shipped:Shipped?,
            

        ) {

            /**
             * Here entry defaults to null, so a missing key decodes to null instead of failing.
             * Items inside the list may also be JSON null.
             */
            @Serializable
            data class Packed(
                val entry: List<Entry?>? = null
            ) {
                @Serializable
                data class Entry(
                    val key: String? = null,
                    val value: String? = null
                )
            }
            @Serializable
            data class Shipped(
                val entry: List<Entry?>? = null
            ) {
                @Serializable
                data class Entry(
                    val key: String? = null,
                    val value: String? = null
                )
            }
        }
    }

}

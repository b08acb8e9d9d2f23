package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailsResponse(
    val appliedOrderPromotions: List<AppliedOrderPromotion>? = null,
    val isCancellable: Boolean? = null,
    val code: String? = null,
    val consignments: List<Consignment>? = null,
    val status: String? = null,
    val deliveryAddress: DeliveryAddress? = null,
    val deliveryCost: DeliveryCost? = null,
    val totalItems: Int? = null,
    val status2: String? = null,
    val customerName: String? = null,
    val currencyCode: String? = null,
    val paymentInfo: PaymentInfo? = null,
    val subTotal: SubTotal? = null,
    val totalPrice: TotalPrice? = null,
    val totalTax: TotalTax? = null
) {
    @Serializable
    data class AppliedOrderPromotion(
        val description: String? = null,
        val promotion: Promotion? = null
    ) {
        @Serializable
        data class Promotion(
            val code: String? = null,
            val description: String? = null,
            val endDate: String? = null,
            val promotionType: String? = null,
            val title: String? = null
        )
    }

    @Serializable
    data class Consignment(
        val code: String? = null,
        val deliveryMode: DeliveryMode? = null,
        val entries: List<Entry>? = null,
        val expectedDelivery: String? = null,
        val shippingAddress: ShippingAddress? = null,
        val status: String? = null,
        val statusDate: String? = null,
        val statusTracking: StatusTracking? = null,
        val trackingID: String? = null,
    ) {
        @Serializable
        data class DeliveryMode(
            val code: String? = null,
            val name: String? = null
        )

        /**
         * Entry's quantity and orderEntry.quantity are decoded independently, and nothing here
         * keeps them equal.
         */
        @Serializable
        data class Entry(
            val orderEntry: OrderEntry? = null,
            val quantity: Int? = null,
            val shippedQuantity: Int? = null
        ) {
            @Serializable
            data class OrderEntry(
                val allowSubstitution: Boolean? = null,
                val basePrice: BasePrice? = null,
                val entryNumber: Int? = null,
                val purchasable: Boolean? = null,
                val product: Product? = null,
                val quantity: Int? = null,
                val totalPrice: TotalPrice? = null,
                val updateable: Boolean? = null
            )
        }
    }
}

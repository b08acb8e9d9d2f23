package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes as null
 * instead of failing. Lists may also hold null elements, so readers must filter them.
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
    val totalItems2: Int? = null,
    val status2: String? = null,
    val deliveryOrderGroups: List<DeliveryOrderGroup?>? = null,
    val deliveryStatus: String? = null,
    val customerName: String? = null,
    val entries: List<Entry?>? = null,
    val isCancellable2: Boolean? = null,
    val currencyCode: String? = null,
    val isPaid: Boolean? = null,
    val isReturnable: Boolean? = null,
    val orderDiscounts: OrderDiscounts? = null,
    val paymentInfo: PaymentInfo? = null,
    val subTotal: SubTotal? = null,
    val totalPrice: TotalPrice? = null,
    val totalTax: TotalTax? = null
) {

    /**
     * Entry here resolves to the outer Entry type, not the key/value Entry nested in
     * ExpectedDelivery.
     */
    @Serializable
    data class Consignment(
        val code: String? = null,
        val deliveryMode: DeliveryMode? = null,
        val entries: List<Entry?>? = null,
        val expectedDelivery: String? = null,
        val shippingAddress: ShippingAddress? = null,
        val status: String? = null,
        val statusDate: String? = null,
        val statusTracking: StatusTracking? = null,
        val trackingID: String? = null
    ) {

        @Serializable
        data class StatusTracking(
            val delivered: Delivered? = null,
            val ordered: Ordered? = null,
            val packed: Packed? = null,
            val shipped: Shipped? = null,
            val expectedDelivery: ExpectedDelivery? = null
        ) {

            /**
             * The annotation fixes the JSON key as "entry", so renaming the property does not
             * change what is read.
             */
            @Serializable
            data class ExpectedDelivery(
                @SerialName("entry")
                val entry: List<Entry?>? = null
            ) {

                /**
                 * Inside ExpectedDelivery, this nested Entry shadows the outer one. Either half of
                 * a pair may be null.
                 */
                @Serializable
                data class Entry(
                    val key: String? = null,
                    val value: String? = null
                )
            }
        }
    }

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
        val shippingAddress2: Boolean? = null
    )
}

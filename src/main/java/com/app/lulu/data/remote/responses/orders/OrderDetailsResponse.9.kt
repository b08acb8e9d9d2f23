package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so decoding succeeds when any key is absent or
 * sent as null. Lists can be null, and so can each element inside them, so callers must check
 * both.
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
    val totalTax: TotalTax? = null,
) {
    /**
     * Entries and status here are read from each consignment's own JSON object. Nothing in this
     * class links them to the order-level fields.
     */
    @Serializable
    data class Consignment(
        val code: String? = null,
        val deliveryMode: DeliveryMode? = null,
        val entries: List<Entry?>? = null,
        val status: String? = null,
        val shippingAddress: ShippingAddress? = null,
        val trackingNumber: String? = null,
        val carrierName: String? = null,
        val statusTracking: StatusTracking? = null,
        val trackingId: String? = null
    ) {
        @Serializable
        data class ShippingAddress(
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
            val visibleInAddressBook: Boolean? = null,
        ) {
            /**
             * This class is used only as ShippingAddress.region; all of its codes may be null.
             */
            @Serializable
            data class Region(
                val countryIso: String? = null,
                val isocode: String? = null,
                val isocodeShort: String? = null,
                val name: String? = null,
            )
        }

        /**
         * A stage is null both when its key is missing and when it is sent as null. The two cases
         * cannot be told apart after decoding.
         */
        @Serializable
        data class StatusTracking(
            val delivered: Delivered? = null,
            val ordered: Ordered? = null,
            val packed: Packed? = null,
            val shipped: Shipped? = null,
            val expectedDelivery: ExpectedDelivery? = null,
        )
    }
}

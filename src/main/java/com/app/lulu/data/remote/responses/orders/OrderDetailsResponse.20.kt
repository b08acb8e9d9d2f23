package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a payload missing any key still decodes, and
 * every reader has to handle null.
 */
@Serializable
class OrderDetailsResponse(
    val appliedOrderPromotions: List<AppliedOrderPromotion>? = null,
    val calculated: Boolean? = null,
    val code: String? = null,
    val consignments: List<Consignment>? = null,
    val created: String? = null,
    val deliveryAddress: DeliveryAddress? = null,
    val deliveryCost: DeliveryCost? = null,
    val deliveryItemsQuantity: Int? = null,
    val deliveryModeCode: String? = null,
    val deliveryOrderGroups: List<DeliveryOrderGroup>? = null,
    val deliveryStatus: String? = null,
    val deliveryStatusDisplay: String? = null,
    val entries: List<Entry>? = null,
    val guestCustomer: Boolean? = null,
    val currencyCode: String? = null,
    val isPaid: Boolean? = null,
    val isReturnable: Boolean? = null,
    val paymentInfo: PaymentInfo? = null,
    val subTotal: SubTotal? = null,
    val totalPrice: TotalPrice? = null,
    val totalTax: TotalTax? = null,
) {
    /**
     * Uses the same Entry type as the order-level list.
     */
    @Serializable
    class DeliveryOrderGroup(
        val entries: List<Entry>? = null,
        val totalPriceWithTax: TotalPriceWithTax? = null,
    )

    /**
     * A data class, unlike the outer class and DeliveryOrderGroup, so two entries with equal
     * fields compare equal and can be copied with changes.
     */
    @Serializable
    data class Entry(
        val allowSubstitution: Boolean? = null,
        val basePrice: BasePrice? = null,
        val entryNumber: Int? = null,
        val isAvailableForExpress: Boolean? = null,
        val product: Product? = null,
        val quantity: Int? = null,
        val totalPrice: TotalPrice? = null,
        val updateable: Boolean? = null
    ) {
        /**
         * The numeric value and formattedValue are decoded separately, so neither is derived from
         * the other here.
         */
        @Serializable
        data class BasePrice(
            val currencyIso: String? = null,
            val formattedValue: String? = null,
            val priceType: String? = null,
            val value: Double? = null
        )

        @Serializable
        data class Product(
            val availableForPickup: Boolean? = null,
            val averageRating: Double? = null,
            val badgeIcons: List<BadgeIcon>? = null,
            val brand: String? = null,
            val categories: List<Category>? = null,
            val code: String? = null,
            val courierDeliveryTime: String? = null,
            val deliveryModes: List<DeliveryMode>? = null,
            val eanCode: String? = null,
            val exclusiveBadge: ExclusiveBadge? = null,
            val images: List<Image>? = null,
            val isAvailableForExpress: Boolean? = null,
            val name: String? = null,
            val orderType: String? = null,
            val purchasable: Boolean? = null,
            val stock: Stock? = null,
            val url: String? = null,
        )
    }
}

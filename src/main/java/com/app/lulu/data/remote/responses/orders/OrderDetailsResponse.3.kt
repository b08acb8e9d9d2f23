package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

// This file is one section of the OrderDetailsResponse class. It holds the top-level order
// fields and the consignment tree: consignments, their entries, and each order entry with its
// base price and product details. The members below are used here but declared
// in other sections of the class:
// class AppliedOrderPromotion
// class DeliveryAddress
// class DeliveryCost
// class DeliveryOrderGroup
// class Entry
// class PaymentInfo
// class SubTotal
// class TotalPrice
// class TotalTax
// class DeliveryMode
// class ShippingAddress
// class StatusTracking
// class BadgeIcon
// class Category
// class ExclusiveBadge
// class Image
// class Stock
@Serializable
data class OrderDetailsResponse(
    val appliedOrderPromotions: List<AppliedOrderPromotion>? = null,
    val isCancellable: Boolean? = null,
    val code: String? = null,
    val consignments: List<Consignment>? = null,
    val status: String? = null,
    val deliveryAddress: DeliveryAddress? = null,
    val deliveryCost: DeliveryCost? = null,
    val totalItems2: Int? = null,
    val status2: String? = null,
    val deliveryOrderGroups: List<DeliveryOrderGroup>? = null,
    val deliveryStatus: String? = null,
    val customerName: String? = null,
    val entries: List<Entry>? = null,
    val isCancellable2: Boolean? = null,
    val currencyCode: String? = null,
    val isPaid: Boolean? = null,
    val isReturnable: Boolean? = null,
    val paymentInfo: PaymentInfo? = null,
    val subTotal: SubTotal? = null,
    val totalPrice: TotalPrice? = null,
    val totalTax: TotalTax? = null,
) {
    /**
     * Every field is nullable with a null default, so a consignment missing any key still decodes.
     * Callers must handle null throughout, and must treat an absent entries list apart from an
     * empty one.
     */
    @Serializable
    data class Consignment(
        val code: String? = null,
        val deliveryMode: DeliveryMode? = null,
        val entries: List<Entry>? = null,
        val status: String? = null,
        val shippingAddress: ShippingAddress? = null,
        val trackingNumber: String? = null,
        val carrierName: String? = null,
        val statusTracking: StatusTracking? = null,
        val trackingId: String? = null,
    ) {
        /**
         * Inside Consignment, this nested Entry shadows the outer Entry type, so
         * Consignment.entries decodes into this shape, not the one used by
         * OrderDetailsResponse.entries. Renaming or moving it would silently switch which class
         * the consignment entries use.
         */
        @Serializable
        data class Entry(
            val orderEntry: OrderEntry? = null,
            val quantity: Int? = null,
            val entryNumber: Int? = null,
        ) {
            /**
             * quantity and entryNumber also appear on the enclosing Entry. Each copy is decoded on
             * its own, and nothing here keeps them equal. totalPrice uses the same TotalPrice type
             * as the order total.
             */
            @Serializable
            data class OrderEntry(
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
                 * value and formattedValue are read separately, and neither is derived from the
                 * other, so either may be null while the other is set.
                 */
                @Serializable
                data class BasePrice(
                    val currencyIso: String? = null,
                    val formattedValue: String? = null,
                    val priceType: String? = null,
                    val value: Double? = null,
                )

                /**
                 * deliveryModes holds the same DeliveryMode type as Consignment.deliveryMode.
                 */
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
    }
}

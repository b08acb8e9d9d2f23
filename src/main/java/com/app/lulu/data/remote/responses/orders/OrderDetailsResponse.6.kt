package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a payload that omits any key still decodes
 * and leaves that field null. Property names are the JSON keys, so renaming one, including the
 * numbered ones like status2, changes which key is read.
 */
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
     * Consignment defines its own Entry, so entries here decode as Consignment.Entry.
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
        @Serializable
        data class Entry(
            val orderEntry: OrderEntry? = null,
            val quantity: Int? = null,
            val entryNumber: Int? = null,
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
                val isUpdateable: Boolean? = null,
            ) {
                @Serializable
                data class Product(
                    @SerialName("availableForPickup")
                    val available: Boolean? = null,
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

                /**
                 * Inside OrderEntry this nested TotalPrice takes precedence over any outer
                 * TotalPrice, so OrderEntry.totalPrice decodes with this shape.
                 */
                @Serializable
                data class TotalPrice(
                    val currencyIso: String? = null,
                    val formattedValue: String? = null,
                    val priceType: String? = null,
                    val value: Double? = null,
                )
            }
        }
    }

}

package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

@Serializable
class OrderDetailsResponse {

    @Serializable
    class Entry {

        @Serializable
        class Product {
            val availableForPickup: Boolean? = null
            val averageRating: Double? = null
            @Serializable
            data class BadgeIcon(
                val url: String? = null
            )

            @Serializable
            data class ExclusiveBadge(
                val url: String? = null
            )

            @Serializable
            data class Category(
                val code: String? = null,
                val name: String? = null,
                val url: String? = null
            )
            /**
             * Null means the key was absent, while an empty list means it was sent with no items.
             */
            val badgeIcons: List<BadgeIcon>? = null
            val brand: String? = null
            val courierDeliveryTime: String? = null
            val eanCode: String? = null
            @Serializable
            data class DeliveryMode(
                val code: String? = null
            )

            @Serializable
            data class Image(
                val altText: String? = null,
                val format: String? = null,
                val imageType: String? = null,
                val url: String? = null
            )

            val isAvailableForExpress: Boolean? = null
            val purchasable: Boolean? = null

        }

        val allowSubstitution: Boolean? = null
        val basePrice: BasePrice? = null
        val entryNumber: Int? = null
        val availableForExpress: Boolean? = null
        val totalPrice: TotalPrice? = null
    }

    val appliedOrderPromotions: List<AppliedOrderPromotion>? = null
    val isCancellable: Boolean? = null
    val code: String? = null
    val consignments: List<Consignment>? = null

    val deliveryCost: DeliveryCost? = null
    val status2: String? = null
    val customerName: String? = null
    val currencyCode: String? = null
    val paymentInfo: PaymentInfo? = null
    val subTotal: SubTotal? = null
    val totalPrice: TotalPrice? = null
    val totalTax: TotalTax? = null
}

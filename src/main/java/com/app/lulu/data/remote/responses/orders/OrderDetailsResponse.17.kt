package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

// This file is part of the OrderDetailsResponse class, not the whole of it. It covers the
// top-level order fields and the delivery order group with its entries, products and product parts.
// Members used here and declared in other parts of the class:
// public static final class AppliedOrderPromotion
// public static final class Consignment
// public static final class DeliveryCost
// public static final class BasePrice
// public static final class BadgeIcon
// public static final class PaymentInfo
// public static final class SubTotal
// public static final class TotalPrice
// public static final class TotalPriceWithTax
// public static final class TotalTax

@Serializable
data class OrderDetailsResponse(
    val appliedOrderPromotions: List<AppliedOrderPromotion>? = null,
    val isCancellable: Boolean? = null,
    val code: String? = null,
    val consignments: List<Consignment>? = null,
    val deliveryCost: DeliveryCost? = null,
    val status2: String? = null,
    val customerName: String? = null,
    val currencyCode: String? = null,
    val paymentInfo: PaymentInfo? = null,
    val subTotal: SubTotal? = null,
    val totalPrice: TotalPrice? = null,
    val totalTax: TotalTax? = null,
) {

    /**
     * Every property defaults to null, so a key missing from the payload decodes as null instead
     * of failing. Callers must treat null entries apart from an empty list.
     */
    @Serializable
    data class DeliveryOrderGroup(
        val entries: List<Entry>? = null,
        val totalPriceWithTax: TotalPriceWithTax? = null,
    ) {
        /**
         * A missing quantity stays null rather than becoming zero, and a missing
         * isAvailableForExpress stays null rather than false.
         */
        @Serializable
        data class Entry(
            val allowSubstitution: Boolean? = null,
            val basePrice: BasePrice? = null,
            val quantity: Int? = null,
            val isAvailableForExpress : Boolean?=null,
            val totalPrice: TotalPrice? = null,
        ) {

            /**
             * isAvailableForExpress here is decoded separately from the flag of the same name on
             * Entry. Nothing keeps the two in step.
             */
            @Serializable
            data class Product(
                val availableForPickup: Boolean? = null,
                val averageRating: Double? = null,
                val badgeIcons: List<BadgeIcon>? = null,
                val brand: String? = null,
                val courierDeliveryTime: String? = null,
                val eanCode: String? = null,
                val isAvailableForExpress: Boolean? = null,
                val purchasable: Boolean? = null,
            ) {

                @Serializable
                data class Category(
                    val code: String? = null,
                    val name: String? = null,
                    val url: String? = null,
                )

                @Serializable
                data class DeliveryMode(
                    val code: String? = null,
                )

                @Serializable
                data class ExclusiveBadge(
                    val url: String? = null,
                )

                /**
                 * All four image fields are optional, so a url may be null even when format or
                 * imageType is present.
                 */
                @Serializable
                data class Image(
                    val altText: String? = null,
                    val format: String? = null,
                    val imageType: String? = null,
                    val url: String? = null,
                )
            }
        }
    }

}

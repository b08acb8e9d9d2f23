package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a response missing any key still decodes,
 * with that field left null. Private constructor properties are still part of the serialized form.
 */
@Serializable
data class OrderDetailsResponse(
    private val appliedOrderPromotions: List<AppliedOrderPromotion?>? = null,
    private val isCancellable: Boolean? = null,
    private val code: String? = null,
    private val deliveryCost: DeliveryCost? = null,
    private val status: String? = null,
    private val customerName: String? = null,
    private val currencyCode: String? = null,
    private val paymentInfo: PaymentInfo? = null,
    private val subTotal: SubTotal? = null,
    private val totalPrice: TotalPrice? = null,
    private val totalTax: TotalTax? = null
) {

/**
 * Both the list and its elements are nullable, so a null entries array or a null item inside it
 * decodes without failing.
 */
@Serializable
data class Consignment(
    private val code: String? = null,
    private val deliveryMode: DeliveryMode? = null,
    private val entries: List<Entry?>? = null,
    private val carrierName: String? = null,
    private val trackingId: String? = null
) {
    /**
     * A missing quantity or entryNumber decodes as null, not zero.
     */
    @Serializable
    data class Entry(
        private val orderEntry: OrderEntry? = null,
        private val quantity: Int? = null,
        private val entryNumber: Int? = null
    ) {
        /**
         * The property entryNum is bound to the JSON key "entryNumber", the same key Entry reads
         * one level up. Renaming the property leaves the wire key unchanged.
         */
        @Serializable
        data class OrderEntry(
            private val allowSubstitution: Boolean? = null,
            private val basePrice: BasePrice? = null,
            @SerialName("entryNumber")
            private val entryNum: Int? = null,
            private val totalPrice: TotalPrice? = null,
            private val product: Product? = null
        ) {
            @Serializable
            data class Product(
                private val averageRating: Double? = null,
                private val badgeIcons: List<BadgeIcon?>? = null,
                private val categories: List<Category?>? = null,
                private val code: String? = null,
                @SerialName("isAvailableForExpress")
                private val isAvailableForExpressDelivery: Boolean? = null,
                private val deliveryMode: DeliveryMode? = null,
                private val name: String? = null,
                private val qtyAvailable: Int? = null,
                private val courierDeliveryTime: String? = null,
                private val mediumImageUrl: String? = null,
                private val exclusiveBadge: ExclusiveBadge? = null,
                private val productMedia: List<ProductMedia?>? = null,
                private val purchasable: Boolean? = null,
                private val available: Boolean? = null,
                private val eanCode: String? = null
            ) {
                @Serializable
                data class BadgeIcon(
                    private val url: String? = null
                )

                @Serializable
                data class Category(
                    private val code: String? = null,
                    private val name: String? = null,
                    private val url: String? = null
                )

                @Serializable
                data class DeliveryMode(
                    private val code: String? = null
                )

                @Serializable
                data class ExclusiveBadge(
                    private val url: String? = null
                )

                @Serializable
                data class ProductMedia(
                    private val altText: String? = null,
                    private val format: String? = null,
                    private val url: String? = null
                )
            }
        }
    }
}

}

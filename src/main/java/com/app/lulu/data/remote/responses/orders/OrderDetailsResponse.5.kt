package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON decodes to null instead of
 * failing. The lists also accept null elements. Unlike the nested types, this is not a data class,
 * so equality is by reference.
 */
@Serializable
class OrderDetailsResponse(
    @SerialName("appliedOrderPromotions")
    val appliedOrderPromotions: List<AppliedOrderPromotion?>? = null,
    @SerialName("cancellable")
    val isCancellable: Boolean? = null,
    @SerialName("code")
    val code: String? = null,
    @SerialName("consignments")
    val consignments: List<Consignment?>? = null,
    @SerialName("deliveryCost")
    val deliveryCost: DeliveryCost? = null,
    @SerialName("customer_name")
    val customerName: String? = null,
    @SerialName("currency_code")
    val currencyCode: String? = null,
    @SerialName("guid")
    val guid: String? = null,
    @SerialName("paymentInfo")
    val paymentInfo: PaymentInfo? = null,
    @SerialName("subTotal")
    val subTotal: SubTotal? = null,
    @SerialName("totalPrice")
    val totalPrice: TotalPrice? = null,
    @SerialName("totalTax")
    val totalTax: TotalTax? = null
) {
    /**
     * The wire key "trackingID" maps to trackingId and "cancellable" above maps to isCancellable.
     * Properties can be renamed freely, but editing a SerialName stops that field from being read.
     */
    @Serializable

    data class Consignment(
        @SerialName("code") val code: String? = null,
        @SerialName("deliveryMode") val deliveryMode: DeliveryMode? = null,
        @SerialName("entries") val entries: List<Entry?>? = null,
        @SerialName("status") val status: String? = null,
        @SerialName("carrierName") val carrierName: String? = null,
        @SerialName("trackingID") val trackingId: String? = null
    ) {
        /**
         * Entry and its orderEntry each carry their own entryNumber. Both are read independently,
         * and nothing here checks that they match.
         */
        @Serializable

        data class Entry(
            @SerialName("orderEntry") val orderEntry: OrderEntry? = null,
            @SerialName("quantity") val quantity: Int? = null,
            @SerialName("entryNumber") val entryNumber: Int? = null
        ) {
            @Serializable

            data class OrderEntry(
                @SerialName("allowSubstitution") val allowSubstitution: Boolean? = null,
                @SerialName("basePrice") val basePrice: BasePrice? = null,
                @SerialName("entryNumber") val entryNumber: Int? = null,
                @SerialName("purchasable") val purchasable: Boolean? = null,
                @SerialName("totalPrice") val totalPrice: TotalPrice? = null
            ) {
                @Serializable

                data class Product(
                    @SerialName("available") val available: Boolean? = null,
                    @SerialName("averageRating") val averageRating: Double? = null,
                    @SerialName("badgeIcons") val badgeIcons: List<BadgeIcon?>? = null,
                    @SerialName("brand") val brand: String? = null,
                    @SerialName("courierDeliveryTime") val courierDeliveryTime: String? = null,
                    @SerialName("eanCode") val eanCode: String? = null,
                    @SerialName("isAvailableForExpress") val isAvailableForExpress: Boolean? = null,
                    @SerialName("purchasable") val purchasable: Boolean? = null
                ) {
                    @Serializable

                    data class Image(
                        @SerialName("altText") val altText: String? = null,
                        @SerialName("format") val format: String? = null,
                        @SerialName("imageType") val imageType: String? = null,
                        @SerialName("url") val url: String? = null
                    )

                    /**
                     * A null stockLevel means the key was absent, which differs from a reported
                     * level of 0.
                     */
                    @Serializable

                    data class Stock(
                        @SerialName("stockLevel") val stockLevel: Int? = null,
                        @SerialName("stockLevelStatus") val stockLevelStatus: String? = null
                    )
                }
            }
        }
    }
}

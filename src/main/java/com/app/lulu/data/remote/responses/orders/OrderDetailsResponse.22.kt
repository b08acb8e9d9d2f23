package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property here lacks a default, so with default Json settings each key must be present,
 * even if its value is null, or decoding fails. The key "created" fills status and the key
 * "status" fills status2. isCancellable2 has no SerialName, so it reads a key named
 * "isCancellable2".
 */
@Serializable
data class OrderDetailsResponse(
    @SerialName("appliedOrderPromotions")
    val appliedOrderPromotions: List<AppliedOrderPromotion>?,
    @SerialName("cancellable")
    val isCancellable: Boolean?,
    @SerialName("code")
    val code: String?,
    @SerialName("consignments")
    val consignments: List<Consignment?>?,
    @SerialName("created")
    val status: String?,
    @SerialName("deliveryAddress")
    val deliveryAddress: DeliveryAddress?,
    @SerialName("deliveryCost")
    val deliveryCost: DeliveryCost?,
    @SerialName("totalUnitCount")
    val totalItems2: Int?,
    @SerialName("status")
    val status2: String?,
    @SerialName("deliveryOrderGroups")
    val deliveryOrderGroups: List<DeliveryOrderGroup?>?,
    @SerialName("deliveryStatusDisplay")
    val deliveryStatus: String?,
    @SerialName("name")
    val customerName: String?,
    @SerialName("entries")
    val entries: List<Entry?>?,
    val isCancellable2: Boolean?,
    @SerialName("currency")
    val currencyCode: String?,
    @SerialName("paid")
    val isPaid: Boolean?,
    @SerialName("returnable")
    val isReturnable: Boolean?,
    @SerialName("paymentInfo")
    val paymentInfo: PaymentInfo?,
    @SerialName("subTotal")
    val subTotal: SubTotal?,
    @SerialName("totalPrice")
    val totalPrice: TotalPrice?,
    @SerialName("totalTax")
    val totalTax: TotalTax?
) {
    /**
     * As in the outer class, no field has a default, so under default Json settings an entry
     * object missing any of these keys fails to decode.
     */
    @Serializable
    data class Entry(
        @SerialName("allowSubstitution")
        val allowSubstitution: Boolean?,
        @SerialName("basePrice")
        val basePrice: BasePrice?,
        @SerialName("entryNumber")
        val entryNumber: Int?,
        @SerialName("isAvailableForExpress")
        val availableForExpress: Boolean?,
        @SerialName("product")
        val product: Product?,
        @SerialName("quantity")
        val quantity: Int?,
        @SerialName("totalPrice")
        val totalPrice: TotalPrice?,
        @SerialName("updateable")
        val updateable: Boolean?
    ) {
        /**
         * Every field defaults to null, so a product object with absent keys still decodes. The
         * key "isAvailableForExpress" fills availableForExpress.
         */
        @Serializable
        data class Product(
            @SerialName("availableForPickup")
            val availableForPickup: Boolean? = null,
            @SerialName("averageRating")
            val averageRating: Double? = null,
            @SerialName("badgeIcons")
            val badgeIcons: List<BadgeIcon?>? = null,
            @SerialName("brand")
            val brand: String? = null,
            @SerialName("categories")
            val categories: List<Category?>? = null,
            @SerialName("code")
            val code: String? = null,
            @SerialName("courierDeliveryTime")
            val courierDeliveryTime: String? = null,
            @SerialName("deliveryModes")
            val deliveryModes: List<DeliveryMode?>? = null,
            @SerialName("eanCode")
            val eanCode: String? = null,
            @SerialName("exclusiveBadge")
            val exclusiveBadge: ExclusiveBadge? = null,
            @SerialName("images")
            val images: List<Image?>? = null,
            @SerialName("isAvailableForExpress")
            val availableForExpress: Boolean? = null,
            @SerialName("name")
            val name: String? = null,
            @SerialName("orderType")
            val orderType: String? = null,
            @SerialName("purchasable")
            val purchasable: Boolean? = null,
            @SerialName("stock")
            val stock: Stock? = null,
            @SerialName("url")
            val url: String? = null
        ) {
            /**
             * Both fields default to null, so an empty stock object decodes to Stock(null, null).
             */
            @Serializable
            data class Stock(
                @SerialName("stockLevel")
                val stockLevel: Int? = null,
                @SerialName("stockLevelStatus")
                val stockLevelStatus: String? = null
            )
        }
    }
}

package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

/**
 * This class has no properties of its own. It only groups the nested serializable types, and an
 * instance encodes as an empty object.
 */
@Serializable
class OrderDetailsResponse {

    /**
     * Every field is nullable and defaults to null, so decoding still succeeds when a key is
     * absent from the JSON. A null here can mean either an absent key or an explicit null.
     */
    @Serializable
    data class DeliveryOrderGroup(
        val entries: List<Entry>? = null,
        val totalPriceWithTax: TotalPriceWithTax? = null
    ) {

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
             * value holds the numeric amount, and formattedValue is kept as a separate string.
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
                val url: String? = null
            ) {

                @Serializable
                data class BadgeIcon(
                    val url: String? = null
                )
            }
        }
    }

}

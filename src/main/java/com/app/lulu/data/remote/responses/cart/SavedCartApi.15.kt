package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {

    /**
     * Every field defaults to null, so a response missing any key still decodes, and callers must
     * handle null on each.
     */
    @Serializable
    data class Product(
        val availableForPickup: Boolean? = null,
        val averageRating: Double? = null,
        val brand: String? = null,
        val categories: List<SavedCartApi.Category>? = null,
        val code: String? = null,
        val courierDeliveryTime: String? = null,
        val deliveryModes: List<SavedCartApi.DeliveryMode>? = null,
        val images: List<SavedCartApi.Image>? = null,
        val isAvailableForExpress: Boolean? = null,
        val name: String? = null,
        val orderType: String? = null,
        val purchasable: Boolean? = null,
        val stock: SavedCartApi.Stock? = null,
        val url: String? = null
    )

    /**
     * value and formattedValue are decoded separately; nothing here keeps them consistent.
     */
    @Serializable
    data class ProductDiscounts(

        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

}

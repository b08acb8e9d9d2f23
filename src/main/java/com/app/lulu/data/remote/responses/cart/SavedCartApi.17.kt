package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

/**
 * Outer class only groups nested response types; it holds no state.
 */
class SavedCartApi {
    /**
     * Every field defaults to null, so keys missing from the JSON decode as null rather than
     * failing.
     */
    @Serializable
    data class ProductXX(
        val availableForPickup: Boolean? = null,
        val averageRating: Double? = null,
        val badgeIcons: List<BadgeIconXX>? = null,
        val brand: String? = null,
        val categories: List<CategoryXX>? = null,
        val code: String? = null,
        val courierDeliveryTime : String? = null,
        val deliveryModes: List<DeliveryModeXX>? = null,
        val images: List<ImageXX>? = null,
        val isAvailableForExpress: Boolean? = null,
        val name: String? = null,
        val orderType: String? = null,
        val purchasable: Boolean? = null,
        val stock: StockXX? = null,
        val url: String? = null
    )
}

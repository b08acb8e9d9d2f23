package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {
    /**
     * Every field has a default, so missing JSON keys still decode. minOrderQuantity becomes 1
     * only when its key is absent, and an explicit null stays null.
     */
    @Serializable
    data class ProductX(
        val availableForPickup: Boolean? = null,
        val averageRating: Double? = null,
        val badgeIcons: List<BadgeIconX>? = null,
        val brand: String? = null,
        val categories: List<CategoryX>? = null,
        val code: String? = null,
        val courierDeliveryTime: String? = null,
        val deliveryModes: List<DeliveryModeX>? = null,
        val images: List<ImageX>? = null,
        val isAvailableForExpress: Boolean? = null,
        val name: String? = null,
        val orderType: String? = null,
        val purchasable: Boolean? = null,
        val stock: StockX? = null,
        val url: String? = null,
        val minOrderQuantity: Int? = 1
    )
}

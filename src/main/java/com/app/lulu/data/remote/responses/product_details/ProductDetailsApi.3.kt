package com.app.lulu.data.remote.responses.product_details

import kotlinx.serialization.Serializable

/**
 * The outer class holds no state and is not serializable itself; it only groups the nested
 * response type.
 */
class ProductDetailsApi {
    /**
     * Every field defaults, so a body missing any key still decodes. minOrderQuantity becomes 1
     * only when the key is absent; an explicit JSON null still gives null.
     */
    @Serializable
    data class ProductDetailsApiResponse(
        val availableForPickup: Boolean? = null,
        val averageRating: Double? = null,
        val badgeIcons: List<BadgeIcon>? = null,
        val brand: String? = null,
        val categories: List<Category>? = null,
        val classifications: List<Classification>? = null,
        val code: String? = null,
        val courierDeliveryTime: String? = null,
        val deliveryModes: List<DeliveryMode>? = null,
        val description: String? = null,
        val discountValue: String? = null,
        val images: List<Image>? = null,
        val isAvailableForExpress: Boolean? = null,
        val name: String? = null,
        val numberOfReviews: Int? = null,
        val orderType: String? = null,
        val price: Price? = null,
        val priceRange: PriceRange? = null,
        val purchasable: Boolean? = null,
        val reviews: List<Review>? = null,
        val stock: Stock? = null,
        val summary: String? = null,
        val url: String? = null,
        val wasPrice: String? = null,
        val wasPriceNF: String? = null,
        val eanCode: String? = null,
        val variantType: String? = null,
        val exclusiveBadge: ExclusiveBadge? = null,
        val variantOptions: List<VariantOptions>? = null,
        val baseOptions: List<BaseOptions>? = null,
        val minOrderQuantity: Int? = 1
    )
}

/*
 * Holds one product's serializable details, with nullable fields defaulting to null, and derives
 * an image address and a discount flag from them.
 */
package com.app.lulu.data.models.product_details

import androidx.databinding.BaseObservable
import kotlinx.serialization.Serializable

/**
 * isSelected is the only var, so it can change after construction.
 */
@Serializable
data class Targets(
    val availableForPickup: Boolean? = null,
    val averageRating: Double? = null,
    val categories: List<Categories>? = null,
    val code: String? = null,
    val courierDeliveryTime: String? = null,
    val description: String? = null,
    val discountValue: String? = null,
    val images: List<Images>? = null,
    val isAvailableForExpress: Boolean? = null,
    val name: String? = null,
    val numberOfReviews: Int? = null,
    val orderType: String? = null,
    val price: Price? = null,
    val stock: Stock? = null,
    val summary: String? = null,
    val url: String? = null,
    val wasPrice: String? = null,
    val wasPriceNF: String? = null,
    var isSelected: Boolean? = false,
    val isLast: Boolean? = null,
    val isWishListed: Boolean = false,
    val isInCart: Boolean = false,
    val countInCart: Int = 0,
) : BaseObservable() {
    // Falls back to a placeholder image when no "product" image is present.
    fun getProductImageUrl(): String {
        // Takes the first image whose format is exactly "product"; a null list or no match gives
        // null.
        val url = images?.firstOrNull { it.format == "product" }?.url
        return url?.let { "https://www.storefront-in.example/$it" }
            ?: "https://www.storefront.example/_ui/responsive/theme-alpha/images/missing_product_EN_300x300.jpg"
    }

    /**
     * A null or non-numeric discountValue counts as 0.0, so "abc" gives false, "0" and "-2" give
     * false, and "5" gives true.
     */
    fun hasDiscount(): Boolean = (discountValue?.toDoubleOrNull() ?: 0.0) > 0.0

}

/*
 * Holds one recently viewed product's display data as a serializable value; every property has a
 * default, so decoding accepts input with any key missing.
 */
package com.app.lulu.data.models.product_details

import kotlinx.serialization.Serializable

/**
 * Wishlist and cart state are non-null, defaulting to false and zero when absent, unlike the
 * nullable product fields.
 */
@Serializable
data class RecentlyViewedModel(
    val id: Int? = null,
    val image: String? = null,
    val productTitle: String? = null,
    val productVariant: String? = null,
    val finalPrice: String? = null,
    val originalPrice: String? = null,
    val discountPercentage: String? = null,
    val code: String? = null,
    val expressAvailable: Boolean? = null,
    val badgeOne: String? = null,
    val badgeTwo: String? = null,
    val badgeThree: String? = null,
    val badgeFour: String? = null,
    val exclusiveBadge: String? = null,
    val isWishListed: Boolean = false,
    val isInCart: Boolean = false,
    val countInCart: Int = 0

)

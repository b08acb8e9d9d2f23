package com.app.lulu.data.remote.responses.product_details

import kotlinx.serialization.Serializable

class ProductDetailsApi {
    /**
     * Every field defaults to null, so a review missing any key still decodes, and callers must
     * handle null for each value.
     */
    @Serializable
    data class Review(
        val alias: String? = null,
        val comment: String? = null,
        val date: String? = null,
        val disLikeCount: Int? = null,
        val displayDate: String? = null,
        val headline: String? = null,
        val id: String? = null,
        val likeCount: Int? = null,
        val principal: Principal? = null,
        val rating: Double? = null,
        val reviewImages: List<ReviewImages>? = null
    )

    @Serializable
    data class ReviewImages(
        val url: String? = null
    )

    @Serializable
    data class Stock(
        val stockLevel: Int? = null,
        val stockLevelStatus: String? = null
    )
}

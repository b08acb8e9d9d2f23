package com.app.lulu.data.remote.responses.offers

import kotlinx.serialization.Serializable

class OffersApi {
    @Serializable
    data class ExclusiveBadge(val url: String? = null)

    @Serializable
    data class Stock(val stockLevel: Int? = null, val stockLevelStatus: String? = null)

    /**
     * Every field defaults to null, so a response missing any key still decodes; only value is
     * numeric, while quantities and wasPrice stay strings.
     */
    @Serializable
    data class Price(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val maxQuantity: String? = null,
        val minQuantity: String? = null,
        val priceType: String? = null,
        val value: Double? = null,
        val wasPrice: String? = null
    )

    @Serializable
    data class Image(
        val altText: String? = null,
        val format: String? = null,
        val galleryIndex: String? = null,
        val imageType: String? = null,
        val url: String? = null
    )
}

package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {
    /**
     * Every field defaults to null, so a payload missing either key still decodes instead of
     * throwing.
     */
    @Serializable
    data class StockX(
        val stockLevel: Int? = null,
        val stockLevelStatus: String? = null
    )

    @Serializable
    data class StockXX(
        val stockLevel: Int? = null,
        val stockLevelStatus: String? = null
    )

    @Serializable
    data class StockXXX(
        val stockLevel: Int? = null,
        val stockLevelStatus: String? = null
    )

    /**
     * A missing format or url key decodes to null.
     */
    @Serializable
    data class StoreImage(
        val format: String? = null,
        val url: String? = null
    )

    @Serializable
    data class StoreImageX(
        val format: String? = null,
        val url: String? = null
    )
}

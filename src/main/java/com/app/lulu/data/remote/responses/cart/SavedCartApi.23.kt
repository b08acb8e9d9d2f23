package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {
    /**
     * Every property defaults to null, so a payload that omits a key still decodes instead of
     * throwing.
     */
    @Serializable
    data class StoreImageXX(
        val format: String? = null,
        val url: String? = null
    )

    @Serializable
    data class StoreImageXXX(
        val format: String? = null,
        val url: String? = null
    )

    /**
     * A null value is possible even when other price fields are present.
     */
    @Serializable
    data class SubTotal(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    @Serializable
    data class TotalDiscounts(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )
}

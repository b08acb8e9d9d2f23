package com.app.lulu.data.remote.responses.home

import kotlinx.serialization.Serializable

class HomeApi {

    /**
     * Every field defaults to null, so missing JSON keys decode without error.
     */
    @Serializable
    data class Price(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val maxQuantity: String? = null,
        val minQuantity: String? = null,
        val priceType: String? = null,
        val value: Double? = null,
        val wasPrice: String? = null,
    )
}

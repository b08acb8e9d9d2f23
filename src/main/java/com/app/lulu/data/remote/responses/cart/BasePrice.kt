package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so any missing price key decodes without error.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.BasePrice")
data class BasePrice(
    val currencyIso: String? = null,
    val formattedValue: String? = null,
    val priceType: String? = null,
    val value: Double? = null
)

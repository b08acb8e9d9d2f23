package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Mirrors BasePrice field for field; only the serial name differs between them.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.BasePriceX")
data class BasePriceX(
    val currencyIso: String? = null,
    val formattedValue: String? = null,
    val priceType: String? = null,
    val value: Double? = null
)

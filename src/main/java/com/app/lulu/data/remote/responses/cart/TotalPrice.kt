package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode; absent value stays null, not zero.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.TotalPrice")
data class TotalPrice(
    val currencyIso: String? = null,
    val formattedValue: String? = null,
    val priceType: String? = null,
    val value: Double? = null
)

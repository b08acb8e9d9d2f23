package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.BasePriceXX")
data class BasePriceXX(
    @SerialName("currencyIso") val currencyIso: String? = null,
    @SerialName("formattedValue") val formattedValue: String? = null,
    @SerialName("priceType") val priceType: String? = null,
    @SerialName("value") val value: Double? = null
)

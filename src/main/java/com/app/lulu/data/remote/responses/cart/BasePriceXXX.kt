package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same fields as BasePriceXX; its own class serial name keeps the two serial descriptors distinct.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.BasePriceXXX")
data class BasePriceXXX(
    @SerialName("currencyIso") val currencyIso: String? = null,
    @SerialName("formattedValue") val formattedValue: String? = null,
    @SerialName("priceType") val priceType: String? = null,
    @SerialName("value") val value: Double? = null
)

package com.app.lulu.data.remote.responses.product_details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so omitted keys decode without error.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.Price")
data class Price(
    val currencyIso: String? = null,
    val formattedValue: String? = null,
    val priceType: String? = null,
    val value: Double? = null
)

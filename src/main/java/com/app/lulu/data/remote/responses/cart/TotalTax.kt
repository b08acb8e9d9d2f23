package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing value decodes as null, not zero, so check before adding it up.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.TotalTax")
data class TotalTax(
    val currencyIso: String ?= null,
    val formattedValue: String? = null,
    val priceType: String? = null,
    val value: Double? = null
)

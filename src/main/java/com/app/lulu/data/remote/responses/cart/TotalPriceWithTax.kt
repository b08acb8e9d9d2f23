package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name sets descriptor and polymorphic type tags, not JSON field names.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.TotalPriceWithTax")
data class TotalPriceWithTax(
    val currencyIso: String? = null,
    val formattedValue: String? = null,
    val priceType: String? = null,
    val value: Double? = null
)

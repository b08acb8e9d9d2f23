package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields mirror TotalPrice; its own serial name keeps the types apart in polymorphic
 * serialization.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.TotalPriceWithTaxX")
data class TotalPriceWithTaxX(
    val currencyIso: String? = null,
    val formattedValue: String? = null,
    val priceType: String? = null,
    val value: Double? = null
)

package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing either key still decodes.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.DeliveryOrderGroup")
data class DeliveryOrderGroup(
    val entries: List<SavedCartApi.Entry>? = null,
    val totalPriceWithTax: SavedCartApi.TotalPriceWithTax? = null
)

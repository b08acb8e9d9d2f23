package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name stays distinct from the other OpeningTime classes despite identical
 * fields.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.OpeningTimeX")
data class OpeningTimeX(
    val formattedHour: String? = null,
    val hour: Int? = null,
    val minute: Int? = null
)

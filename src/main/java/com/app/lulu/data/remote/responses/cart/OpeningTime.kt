package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name stays fixed if the class moves; absent fields decode as null.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.OpeningTime")
data class OpeningTime(
    val formattedHour: String? = null,
    val hour: Int? = null,
    val minute: Int? = null
)

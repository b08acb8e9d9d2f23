package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so a missing key decodes without error.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.OpeningTimeXXX")
data class OpeningTimeXXX(
    val formattedHour: String? = null,
    val hour: Int? = null,
    val minute: Int? = null
)

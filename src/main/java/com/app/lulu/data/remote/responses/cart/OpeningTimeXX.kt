package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is pinned, so renaming this class leaves the serialized identity unchanged.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.OpeningTimeXX")
data class OpeningTimeXX(
    val formattedHour: String? = null,
    val hour: Int? = null,
    val minute: Int? = null
)

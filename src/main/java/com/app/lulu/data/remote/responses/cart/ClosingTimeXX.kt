package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing any key still decodes.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.ClosingTimeXX")
data class ClosingTimeXX(

    @SerialName("formattedHour")
    val formattedHour: String? = null,

    @SerialName("hour")
    val hour: Int? = null,

    @SerialName("minute")
    val minute: Int? = null
)

package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields match ClosingTimeXX, but the distinct class serial name keeps their descriptors apart.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.ClosingTimeXXX")
data class ClosingTimeXXX(

    @SerialName("formattedHour")
    val formattedHour: String? = null,

    @SerialName("hour")
    val hour: Int? = null,

    @SerialName("minute")
    val minute: Int? = null
)

package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so absent coordinates decode without error.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.GeoPointX")
data class GeoPointX(
    val latitude: Double? = null,
    val longitude: Double? = null
)

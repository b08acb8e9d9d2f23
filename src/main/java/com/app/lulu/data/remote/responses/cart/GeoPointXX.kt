package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name survives renaming or moving this class.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.GeoPointXX")
data class GeoPointXX(
    val latitude: Double? = null,
    val longitude: Double? = null
)

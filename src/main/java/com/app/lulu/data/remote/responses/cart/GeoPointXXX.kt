package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A distinct serial name keeps this identical shape apart from its siblings.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.GeoPointXXX")
data class GeoPointXXX(
    val latitude: Double? = null,
    val longitude: Double? = null
)

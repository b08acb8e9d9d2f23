package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Adds isocodeShort beyond the area classes' fields; any absent key decodes as null.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.LuluCity")
data class LuluCity(
    val code: String? = null,
    val expressServiceable: Boolean? = null,
    val isocode: String? = null,
    val isocodeShort: String? = null,
    val name: String? = null,
)

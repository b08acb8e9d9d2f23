package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same fields as LuluAreaXX, but its own serial name keeps the two descriptors distinct.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.LuluAreaXXX")
data class LuluAreaXXX(
    val code: String? = null,
    val expressServiceable: Boolean? = null,
    val isocode: String? = null,
    val name: String? = null,
)

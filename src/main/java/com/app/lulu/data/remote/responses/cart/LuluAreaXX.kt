package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing any key still decodes.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.LuluAreaXX")
data class LuluAreaXX(
    val code: String? = null,
    val expressServiceable: Boolean? = null,
    val isocode: String? = null,
    val name: String? = null,
)

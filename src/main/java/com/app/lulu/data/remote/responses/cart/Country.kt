package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null; the class serial name does not change JSON keys.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.Country")
data class Country(

    @SerialName("isAppEnabled")
    val isAppEnabled: Boolean? = null,

    @SerialName("isCncEnabled")
    val isCncEnabled: Boolean? = null,

    @SerialName("isocode")
    val isocode: String? = null,

    @SerialName("name")
    val name: String? = null
)

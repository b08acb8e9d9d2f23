package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

object SavedCartApi{
    /**
     * Each field defaults to null, so decoding succeeds when the JSON omits that key.
     */
    @Serializable
    data class LuluCityX(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )

    /**
     * Same fields as LuluCityX, yet a distinct type, so one can't be assigned where the other is
     * expected.
     */
    @Serializable
    data class LuluCityXX(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )

    @Serializable
    data class LuluCityXXX(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )

}

/*
 * Models a decoded location lookup as nested serializable classes: the response holds a City, the
 * City a District, and the District a State. Every property is nullable and defaults to null, so
 * absent fields decode to null instead of failing.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

object GpsLocationPinCodeApi {

    @Serializable
    data class City(
        val code: String? = null,
        val countryIso: String? = null,
        val district: District? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )

    @Serializable
    data class District(
        val code: String? = null,
        val countryIso: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null,
        val state: State? = null
    )

    /**
     * Top-level result: the postal code sits here, and district and state are reached only through
     * city.
     */
    @Serializable
    data class GpsLocationPinCodeApiResponse(
        val city: City? = null,
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val name: String? = null,
        val postalCode: String? = null,
        val type: String? = null
    )

    /**
     * Innermost level of the chain, with no further nested object.
     */
    @Serializable
    data class State(
        val code: String? = null,
        val countryIso: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )
}

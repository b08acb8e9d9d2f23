/*
 * Describes the JSON shape of a user-preferences response so kotlinx.serialization can decode it
 * into nested data classes. Data flows one way, from the top-level response down through
 * preference, current location, city and district to state. Every property is nullable with a null
 * default, so absent keys decode as null instead of failing.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

/**
 * Holds no state and is not itself serializable; it only groups the nested response types.
 */
class UserPreferencesApi {
    /**
     * Decode this type, not the outer class, because only the nested classes carry the
     * serialization annotation.
     */
    @Serializable
    data class UserPreferencesApiResponse(
        val cities: List<City>? = null,
        val currency: Currency? = null,
        val isAppEnabled: Boolean? = null,
        val isCncEnabled: Boolean? = null,
        val isocode: String? = null,
        val luluWebStoreUrl: String? = null,
        val name: String? = null,
        val preference: Preference? = null
    ) {
        /**
         * Entries of the top-level city list, which lack the district link that CityX has.
         */
        @Serializable
        data class City(
            val code: String? = null,
            val countryIso: String? = null,
            val expressServiceable: Boolean? = null,
            val isocode: String? = null,
            val isocodeShort: String? = null,
            val name: String? = null
        )

        @Serializable
        data class Currency(
            val active: Boolean? = null,
            val digits: Int? = null,
            val isocode: String? = null,
            val name: String? = null,
            val symbol: String? = null
        )

        /**
         * Keeps deliveryMethod as a raw string, so any value the server sends decodes without
         * validation.
         */
        @Serializable
        data class Preference(
            val currentLocation: CurrentLocation? = null,
            val deliveryMethod: String? = null
        ) {
            @Serializable
            data class CurrentLocation(
                val city: CityX? = null,
                val code: String? = null,
                val expressServiceable: Boolean? = null,
                val isocode: String? = null,
                val name: String? = null,
                val postalCode: String? = null
            ) {
                /**
                 * A separate type from City because it adds the district link, which in turn leads
                 * to the state.
                 */
                @Serializable
                data class CityX(
                    val code: String? = null,
                    val countryIso: String? = null,
                    val district: District? = null,
                    val expressServiceable: Boolean? = null,
                    val isocode: String? = null,
                    val isocodeShort: String? = null,
                    val name: String? = null
                ) {
                    @Serializable
                    data class District(
                        val code: String? = null,
                        val countryIso: String? = null,
                        val expressServiceable: Boolean? = null,
                        val isocode: String? = null,
                        val isocodeShort: String? = null,
                        val name: String? = null,
                        val state: State? = null
                    ) {
                        /**
                         * Ends the chain; reading it takes a null-safe path such as
                         * preference?.currentLocation?.city?.district?.state.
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
                }
            }
        }
    }
}

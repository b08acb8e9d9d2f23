package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {
    /**
     * Every field defaults to null, so a region object missing any key still decodes.
     */
    @Serializable
    data class Region(
        val countryIso: String? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )

    /**
     * Same shape as Region, but a separate type that cannot be assigned to it.
     */
    @Serializable
    data class RegionX(
        val countryIso: String? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )

    @Serializable
    data class RegionXX(
        val countryIso: String? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null
    )


}

package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {
    /**
     * Every field is nullable and defaults to null, so a payload that omits any key still decodes
     * instead of throwing.
     */
    @Serializable
    data class AddressX(
        val country: CountryX? = null,
        val defaultAddress: Boolean? = null,
        val formattedAddress: String? = null,
        val id: String? = null,
        val line1: String? = null,
        val line2: String? = null,
        val luluArea: LuluAreaX? = null,
        val luluCity: LuluCityX? = null,
        val postalCode: String? = null,
        val region: RegionX? = null,
        val shippingAddress: Boolean? = null,
        val town: String? = null,
        val visibleInAddressBook: Boolean? = null
    )
}

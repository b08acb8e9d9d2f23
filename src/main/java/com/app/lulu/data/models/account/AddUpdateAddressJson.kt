package com.app.lulu.data.models.account

import kotlinx.serialization.Serializable

/**
 * Holds no state of its own and only groups the nested body types.
 */
class AddUpdateAddressJson {

    /**
     * Every field defaults to null, so a missing key decodes to null, and unset fields are omitted
     * when encoding unless encodeDefaults is enabled.
     */
    @Serializable
    data class AddAddressJsonBody(
        val addressTitle: String? = null,
        val country: Country? = null,
        val defaultAddress: Boolean? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val line1: String? = null,
        val line2: String? = null,
        val luluArea: LuluArea? = null,
        val luluCity: LuluCity? = null,
        val phone: String? = null,
        val shippingAddress: Boolean? = null,
        val titleCode: String? = null,
        val id: String? = null,
        val town: String? = null,
        val longitude: String? = null,
        val latitude: String? = null,
    ) : java.io.Serializable

    @Serializable
    data class Country(
        val isocode: String? = null,
        val name: String? = null,
    ) : java.io.Serializable

    @Serializable
    data class LuluArea(
        val code: String? = null,
        val name: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
    ) : java.io.Serializable

    /**
     * Kept separate from LuluArea, so an area cannot be passed as a city.
     */
    @Serializable
    data class LuluCity(
        val code: String? = null,
        val expressServiceable: Boolean? = null,
        val isocode: String? = null,
        val isocodeShort: String? = null,
        val name: String? = null,
    ) : java.io.Serializable
}

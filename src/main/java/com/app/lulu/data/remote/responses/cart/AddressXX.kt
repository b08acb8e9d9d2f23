package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error; the serial name keeps
 * the nested SavedCartApi form, not the top-level class name.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.AddressXX")
data class AddressXX(
    val country: SavedCartApi.CountryXX? = null,
    val defaultAddress: Boolean? = null,
    val formattedAddress: String? = null,
    val id: String? = null,
    val line1: String? = null,
    val line2: String? = null,
    val luluArea: SavedCartApi.LuluAreaXX? = null,
    val luluCity: SavedCartApi.LuluCityXX? = null,
    val postalCode: String? = null,
    val region: SavedCartApi.RegionXX? = null,
    val shippingAddress: Boolean? = null,
    val town: String? = null,
    val visibleInAddressBook: Boolean? = null
)

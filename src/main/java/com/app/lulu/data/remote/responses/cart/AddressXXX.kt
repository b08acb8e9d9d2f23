package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes; SerialName replaces
 * the class name as its serial name.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.AddressXXX")
data class AddressXXX(
    val country: CountryXXX? = null,
    val defaultAddress: Boolean? = null,
    val formattedAddress: String? = null,
    val id: String? = null,
    val line1: String? = null,
    val line2: String? = null,
    val luluArea: LuluAreaXXX? = null,
    val luluCity: LuluCityXXX? = null,
    val postalCode: String? = null,
    val region: RegionXXX? = null,
    val shippingAddress: Boolean? = null,
    val town: String? = null,
    val visibleInAddressBook: Boolean? = null
)

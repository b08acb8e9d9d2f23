package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a region missing any key still decodes.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.RegionXXX")
data class RegionXXX(
	val countryIso: String? = null,
	val isocode: String? = null,
	val isocodeShort: String? = null,
	val name: String? = null
)

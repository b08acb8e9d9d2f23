package com.app.lulu.data.remote.responses.product_details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Plain class rather than data class, since a data class needs a property.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.PriceRange")
class PriceRange

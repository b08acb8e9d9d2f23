package com.app.lulu.data.remote.responses.product_details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing any key still decodes.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.Image")
data class Image(
    val altText: String? = null,
    val format: String? = null,
    val galleryIndex: Int? = null,
    val imageType: String? = null,
    val url: String? = null
)

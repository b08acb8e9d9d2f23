package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.Image")
data class Image(
    val altText: String? = null,
    val format: String? = null,
    val imageType: String? = null,
    val url: String? = null
)

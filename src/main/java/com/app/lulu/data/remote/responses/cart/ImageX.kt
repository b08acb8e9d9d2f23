package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its own serial name keeps this descriptor distinct from Image's identical shape.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.ImageX")
data class ImageX(
    val altText: String? = null,
    val format: String? = null,
    val imageType: String? = null,
    val url: String? = null
)

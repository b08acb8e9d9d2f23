package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name only labels the class; JSON keys stay the property names.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.ImageXX")
data class ImageXX(
    val altText: String? = null,
    val format: String? = null,
    val imageType: String? = null,
    val url: String? = null
)

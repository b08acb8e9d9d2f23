package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three strings default to null when the key is absent.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.Category")
data class Category(
    @SerialName("code") val code: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("url") val url: String? = null
)

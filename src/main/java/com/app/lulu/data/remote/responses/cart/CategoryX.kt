package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same shape as Category, but a different class serial name keeps descriptors separate.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.CategoryX")
data class CategoryX(
    @SerialName("code") val code: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("url") val url: String? = null
)

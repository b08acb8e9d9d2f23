package com.app.lulu.data.remote.responses.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so entries missing any key still decode.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.ItemXXX")
data class ItemXXX(
    val categoryCode: String? = null,
    val linkName: String? = null,
    val url: String? = null
)

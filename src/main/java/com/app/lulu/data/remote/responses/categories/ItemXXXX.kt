package com.app.lulu.data.remote.responses.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name stays the same even if this class is renamed or moved.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.ItemXXXX")
data class ItemXXXX(
    val categoryCode: String? = null,
    val linkName: String? = null,
    val url: String? = null
)

package com.app.lulu.data.remote.responses.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name only matters for polymorphic decoding; JSON keys follow property names.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.Entry")
data class Entry(
    val item: Item? = null,
    val itemtype: String? = null,
    val name: String? = null,
    val uid: String? = null
)

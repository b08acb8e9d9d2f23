package com.app.lulu.data.remote.responses.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names are the JSON keys, so keep itemtype lowercase. Absent fields decode as null.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.LuluNavigationNode")
data class LuluNavigationNode(
    val children: List<CategoriesApi.Children>? = null,
    val entries: List<CategoriesApi.EntryXXXX>? = null,
    val imageUrl: String? = null,
    val itemtype: String? = null,
    val name: String? = null,
    val title: String? = null,
    val uid: String? = null
)

package com.app.lulu.data.remote.responses.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name of the type nested in CategoriesApi
@Serializable
@SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.Children")
data class Children(
    val children: List<ChildrenX>? = null,
    val entries: List<EntryXXX>? = null,
    val imageUrl: String? = null,
    val itemtype: String? = null,
    val name: String? = null,
    val title: String? = null,
    val uid: String? = null
)

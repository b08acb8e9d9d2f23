package com.app.lulu.data.remote.responses.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode as null instead of failing.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.ChildrenXX")
data class ChildrenXX(
    val children: List<ChildrenXXX>? = null,
    val entries: List<EntryX>? = null,
    val itemtype: String? = null,
    val name: String? = null,
    val title: String? = null,
    val uid: String? = null
)

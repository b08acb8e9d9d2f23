package com.app.lulu.data.remote.responses.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Has no children field, so nesting stops here; entries hold Entry, not EntryX.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.ChildrenXXX")
data class ChildrenXXX(

    val entries: List<Entry>? = null,
    val itemtype: String? = null,
    val name: String? = null,
    val title: String? = null,
    val uid: String? = null
)

package com.app.lulu.data.remote.responses.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name of the type nested in CategoriesApi
@Serializable
@SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.CategoriesApiResponse")
data class CategoriesApiResponse(
    val luluNavigationNodes: List<LuluNavigationNode>? = null
) {
    // Serialized, but not part of equals, hashCode or toString
    var id: Int = 0
}

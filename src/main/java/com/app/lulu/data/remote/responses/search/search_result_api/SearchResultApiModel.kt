/*
 * Describes a search response decoded with kotlinx.serialization: nullable lists of categories and
 * products, each product holding nullable images, with defaults so that missing keys decode as
 * null.
 */
package com.app.lulu.data.remote.responses.search.search_result_api

import kotlinx.serialization.Serializable

@Serializable
data class SearchResultApiModel(
    val categories: List<Category?>? = null,
    val products: List<Product?>? = null
) {
    /**
     * Only keyWord is mutable and non-null, defaulting to an empty string when the key is absent.
     */
    @Serializable
    data class Category(
        val code: String? = null,
        val name: String? = null,
        var keyWord: String = ""
    )

    @Serializable
    data class Product(
        val code: String? = null,
        val images: List<Image?>? = null,
        val name: String? = null
    ) {
        @Serializable
        data class Image(
            val format: String? = null,
            val imageType: String? = null,
            val url: String? = null
        )
    }
}

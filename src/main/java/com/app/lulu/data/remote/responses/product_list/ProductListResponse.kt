package com.app.lulu.data.remote.responses.product_list

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing any key still decodes, and callers must
 * handle each one being absent.
 */
@Serializable
data class ProductListResponse(
    val breadcrumbs: List<Breadcrumb>? = null,
    val currentQuery: CurrentQuery? = null,
    val facets: List<Facet>? = null,
    val freeTextSearch: String? = null,
    val keywordRedirectUrl: String? = null,
    val pagination: Pagination? = null,
    val products: List<Product>? = null,
    val sorts: List<Sort>? = null,
    val spellingSuggestion: SpellingSuggestion? = null,
    val type: String? = null
) {
    @Serializable
    data class CurrentQuery(
        val query: Query? = null,
        val url: String? = null
    ) {
        @Serializable
        data class Query(
            val value: String? = null
        )
    }

}

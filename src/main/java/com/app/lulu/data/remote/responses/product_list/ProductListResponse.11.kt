package com.app.lulu.data.remote.responses.product_list

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing any key still decodes. The keyword property
 * is read from the JSON key keywordRedirectUrl.
 */
@Serializable
data class ProductListResponse(
    val breadcrumbs: List<Breadcrumb>? = null,
    val currentQuery: CurrentQuery? = null,
    val facets: List<Facet>? = null,
    val freeTextSearch: String? = null,
    @SerialName("keywordRedirectUrl")
    val keyword: String? = null,
    val pagination: Pagination? = null,
    val products: List<Product>? = null,
    val sorts: List<Sort>? = null,
    val spellingSuggestion: SpellingSuggestion? = null,
    val type: String? = null
){
    @Serializable
    data class Sort(
        val code: String? = null,
        val name: String? = null,
        val selected: Boolean? = null
    )

    @Serializable
    data class SpellingSuggestion(
        val query: String? = null,
        val suggestion: String? = null
    )
}

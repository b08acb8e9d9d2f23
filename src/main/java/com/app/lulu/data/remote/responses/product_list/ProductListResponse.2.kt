package com.app.lulu.data.remote.responses.product_list

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes. List entries are
 * nullable too, so callers must skip null items.
 */
@Serializable
data class ProductListResponse(
    @SerialName("breadcrumbs")
    val breadcrumbs: List<Breadcrumb?>? = null,
    @SerialName("currentQuery")
    val currentQuery: CurrentQuery? = null,
    @SerialName("facets")
    val facets: List<Facet?>? = null,
    @SerialName("keyword")
    val keyword: String? = null,
    @SerialName("spellingSuggestion")
    val spellingSuggestion: SpellingSuggestion? = null
) {
    /**
     * Any breadcrumb field may be absent, so check for null before using a code or name as a key
     * or label.
     */
    @Serializable
    data class Breadcrumb(
        @SerialName("facetCode")
        val facetCode: String? = null,
        @SerialName("facetName")
        val facetName: String? = null,
        @SerialName("facetValueCode")
        val facetValueCode: String? = null,
        @SerialName("facetValueName")
        val facetValueName: String? = null,
        @SerialName("removeQuery")
        val removeQuery: RemoveQuery? = null
    ) {
        @Serializable
        data class RemoveQuery(
            @SerialName("query")
            val query: Query? = null,
            @SerialName("url")
            val url: String? = null
        ) {
            @Serializable
            data class Query(
                @SerialName("value")
                val value: String? = null
            )
        }
    }
}

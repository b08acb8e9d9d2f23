package com.app.lulu.data.remote.responses.product_list

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a response missing any of these keys still
 * decodes.
 */
@Serializable
data class ProductListResponse(
    val breadcrumbs: List<Breadcrumb>? = null,
    val currentQuery: CurrentQuery? = null,
    val facets: List<Facet>? = null,
    val keyword: String? = null,
    val pagination: Pagination? = null,
    val spellingSuggestion: SpellingSuggestion? = null
) {
    /**
     * The values list may hold null entries as well as being null itself, so callers must skip
     * nulls element by element.
     */
    @Serializable
    data class Facet(
        val category: Boolean? = null,
        val multiSelect: Boolean? = null,
        val name: String? = null,
        val priority: Int? = null,
        val values: List<Value?>? = null,
        val visible: Boolean? = null
    ) {
        /**
         * Only selected is a var, so a value's selection can be changed in place without copying
         * it.
         */
        @Serializable
        data class Value(
            val count: Int? = null,
            val name: String? = null,
            val query: Query? = null,
            var selected: Boolean? = null
        ) {
            @Serializable
            data class Query(
                val query: ProductListResponse.Facet.Value.Query.Query? = null,
                val url: String? = null
            ) {
                // The nested type shares its outer type's name; its serial name ends in "Query.Query".
                @Serializable
                data class Query(
                    val value: String? = null
                )
            }
        }
    }
}

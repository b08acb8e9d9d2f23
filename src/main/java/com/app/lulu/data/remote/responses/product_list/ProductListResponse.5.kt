package com.app.lulu.data.remote.responses.product_list

import kotlinx.serialization.Serializable

/**
 * No field has a default, so kotlinx.serialization fails on any missing key unless the Json
 * instance relaxes that; an explicit null is accepted.
 */
@Serializable
data class ProductListResponse(
    val breadcrumbs: List<Breadcrumb?>?,
    val currentQuery: CurrentQuery?,
    val facets: List<Facet?>?,
    val spellingSuggestion: SpellingSuggestion?
) {
    /**
     * Unlike the nested badge, image and price classes, these fields have no defaults.
     */
    @Serializable
    data class Product(
        val averageRating: Double?,
        val available: Boolean?,
        val baseProduct: String?,
        val isAvailableForExpress: Boolean?,
        val sizeVariants: List<SizeVariant>?,
        val variantOptions: List<VariantOption>?
    ) {

        @Serializable
        data class BadgeIcon(
            val url: String? = null,
        )

        @Serializable
        data class ExclusiveBadge(
            val url: String? = null,
        )

        /**
         * Defaults let absent keys decode as null.
         */
        @Serializable
        data class Image(
            val format: String? = null,
            val imageType: String? = null,
            val url: String? = null
        )

        @Serializable
        data class Price(
            val currencyIso: String? = null,
            val formattedValue: String? = null,
            val priceType: String? = null,
            val value: Double? = null
        )
    }
}

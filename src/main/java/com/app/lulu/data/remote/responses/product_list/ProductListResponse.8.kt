package com.app.lulu.data.remote.responses.product_list

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional and a missing
 * key decodes to null rather than failing. Callers must handle null for each field.
 */
@Serializable
class ProductListResponse(
    val breadcrumbs: List<Breadcrumb>? = null,
    val currentQuery: CurrentQuery? = null,
    val facets: List<Facet>? = null,
    val freeTextSearch: String? = null,
    val keyword: String? = null,
    val pagination: Pagination? = null,
    val products: List<Product>? = null,
    val spellingSuggestion: SpellingSuggestion? = null
) {

    /**
     * Product is a plain class, so two decoded products compare by identity. VariantOption and
     * PriceData are data classes and compare by value.
     */
    @Serializable
    class Product(
        val averageRating: Double? = null,
        val available: Boolean? = null,
        val baseProduct: String? = null,
        val code: String? = null,
        val departmentType: String? = null,
        val discountValue: String? = null,
        val exclusiveBadge: ExclusiveBadge? = null,
        val isAvailableForExpress: Boolean? = null,
        val sizeVariants: List<SizeVariant>? = null,
        val variantOptions: List<VariantOption>? = null
    ) {

        @Serializable
        data class VariantOption(
            val code: String? = null,
            val displayUnit: String? = null,
            val displayWt: String? = null,
            val packQuantity: Int? = null,
            val priceData: PriceData? = null,
            val url: String? = null,
            val variantOptionQualifiers: List<VariantOptionQualifier>? = null
        ) {

            @Serializable
            data class PriceData(
                val currencyIso: String? = null,
                val formattedValue: String? = null,
                val priceType: String? = null,
                val value: Double? = null
            )
        }

        /**
         * With no properties, this encodes as an empty object.
         */
        @Serializable
        class PriceRange

        @Serializable
        data class Stock(
            val stockLevelStatus: String? = null
        )
    }
}

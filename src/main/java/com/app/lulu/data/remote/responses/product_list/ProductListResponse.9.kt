package com.app.lulu.data.remote.responses.product_list

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing any key still decodes, and callers must
 * handle null.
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
        val orderType: String? = null,
        val sizeVariants: List<SizeVariant>? = null,
        val variantOptions: List<VariantOption>? = null,
    ) {
        /**
         * The JSON key "displayWt" is decoded into displayWeight, so renaming the property is safe
         * only while the SerialName stays. The qualifier list may hold null entries as well as be
         * null itself.
         */
        @Serializable
        class VariantOption(
            val code: String? = null,
            val displayUnit: String? = null,
            @SerialName("displayWt")
            val displayWeight: String? = null,
            val packQuantity: Int? = null,
            val priceData: PriceData? = null,
            val url: String? = null,
            val variantOptionQualifiers: List<VariantOptionQualifier?>? = null
        ) {
            /**
             * As a data class, two qualifiers with equal fields compare equal.
             */
            @Serializable
            data class VariantOptionQualifier(
                val image: Image? = null,
                val qualifier: String? = null,
                val value: String? = null
            ) {
                @Serializable
                data class Image(
                    val format: String? = null,
                    val imageType: String? = null,
                    val url: String? = null
                )
            }
        }
    }
}

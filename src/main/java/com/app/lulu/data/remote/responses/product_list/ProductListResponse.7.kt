package com.app.lulu.data.remote.responses.product_list

import kotlinx.serialization.Serializable

/**
 * No defaults, so default Json settings require every key, though values and list entries may be
 * null.
 */
@Serializable
data class ProductListResponse(
    val breadcrumbs: List<Breadcrumb?>?,
    val currentQuery: CurrentQuery?,
    val facets: List<Facet?>?,
    val keyword: String?,
    val pagination: Pagination?,
    val products: List<Product?>?,
    val spellingSuggestion: SpellingSuggestion?
) {
    @Serializable
    data class Product(
        val averageRating: Double?,
        val available: Boolean?,
        val baseProduct: String?,
        val departmentType: String?,
        val discountValue: String?,
        val exclusiveBadge: ExclusiveBadge?,
        val isAvailableForExpress: Boolean?,
        val sizeVariants: List<SizeVariant?>?,
        val variantOptions: List<VariantOption?>?
    ) {
        /**
         * Every field defaults to null, so a variant missing keys still decodes.
         */
        @Serializable
        data class SizeVariant(
            val code: String? = null,
            val discountValue: String? = null,
            val name: String? = null,
            val orderType: String? = null,
            val price: Price? = null,
            val size: String? = null,
            val stock: Stock? = null,
            val variantType: String? = null,
            val wasPrice: String? = null
        ) {
            @Serializable
            data class Price(
                val currencyIso: String? = null,
                val formattedValue: String? = null,
                val priceType: String? = null,
                val value: Double? = null
            )

            /**
             * No properties: only an empty object decodes unless unknown keys are ignored.
             */
            @Serializable
            class Stock
        }

    }
}

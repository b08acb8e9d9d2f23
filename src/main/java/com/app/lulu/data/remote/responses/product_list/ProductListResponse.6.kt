package com.app.lulu.data.remote.responses.product_list

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent keys decode as null rather than failing. Callers must
 * handle null lists as well as empty ones.
 */
@Serializable
class ProductListResponse(
    @SerialName("breadcrumbs") val breadcrumbs: List<Breadcrumb>? = null,
    @SerialName("currentQuery") val currentQuery: CurrentQuery? = null,
    @SerialName("facets") val facets: List<Facet>? = null,
    @SerialName("keyword") val keyword: String? = null,
    @SerialName("pagination") val pagination: Pagination? = null,
    @SerialName("products") val products: List<Product>? = null,
    @SerialName("spellingSuggestion") val spellingSuggestion: SpellingSuggestion? = null,
    @SerialName("type") val type: String? = null
) {
    /**
     * This is a plain class, not a data class, so two decoded products compare by identity.
     */
    @Serializable
    class Product(
        @SerialName("averageRating") val averageRating: Double? = null,
        @SerialName("available") val available: Boolean? = null,
        @SerialName("baseProduct") val baseProduct: String? = null,
        @SerialName("departmentType") val departmentType: String? = null,
        @SerialName("discountValue") val discountValue: String? = null,
        @SerialName("exclusiveBadge") val exclusiveBadge: ExclusiveBadge? = null,
        @SerialName("isAvailableForExpress") val isAvailableForExpress: Boolean? = null,
        @SerialName("multidimensional") val multidimensional: Boolean? = null,
        @SerialName("name") val name: String? = null,
        @SerialName("sizeVariants") val sizeVariants: List<SizeVariant>? = null,
        @SerialName("variantOptions") val variantOptions: List<VariantOption>? = null
    ) {
        /**
         * packQuantity, discountValue and wasPrice are held as strings, so any arithmetic on them
         * needs parsing first. As a data class, equality compares every field.
         */
        @Serializable
        data class PackVariant(
            @SerialName("code") val code: String? = null,
            @SerialName("discountValue") val discountValue: String? = null,
            @SerialName("name") val name: String? = null,
            @SerialName("orderType") val orderType: String? = null,
            @SerialName("packQuantity") val packQuantity: String? = null,
            @SerialName("price") val price: Price? = null,
            @SerialName("stock") val stock: Stock? = null,
            @SerialName("variantType") val variantType: String? = null,
            @SerialName("wasPrice") val wasPrice: String? = null,
            @SerialName("displayUnit") val displayUnit: String? = null,
            @SerialName("displayWt") val displayWt: String? = null
        ) {
            /**
             * The numeric value and the display text formattedValue are separate fields, and
             * nothing here keeps them consistent.
             */
            @Serializable
            data class Price(
                @SerialName("currencyIso") val currencyIso: String? = null,
                @SerialName("formattedValue") val formattedValue: String? = null,
                @SerialName("priceType") val priceType: String? = null,
                @SerialName("value") val value: Double? = null
            )

            /**
             * Declares no properties, so a decoded stock carries no values; only whether it is
             * present or null can be seen.
             */
            @Serializable
            class Stock
        }
    }
}

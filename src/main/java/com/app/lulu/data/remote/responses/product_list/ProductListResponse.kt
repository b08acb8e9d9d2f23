/*
 * Decodes the JSON body of a product listing with kotlinx.serialization, from the top-level class
 * down through its nested classes, whose nesting follows the JSON objects. The listing holds
 * products, facets with their values, breadcrumbs, paging data and sorts, and each product carries
 * its own prices, images and variants. Short names such as Query, Price, Stock and Image are
 * reused. Inside each class the unqualified name resolves to that class's own nested type first,
 * so same-named types are distinct. The types hold data only.
 */
package com.app.lulu.data.remote.responses.product_list

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing any key still decodes, and callers must
 * handle each one being absent. List entries are nullable too, so callers must skip null items.
 */
@Serializable
data class ProductListResponse(
    val breadcrumbs: List<Breadcrumb?>? = null,
    val currentQuery: CurrentQuery? = null,
    val facets: List<Facet?>? = null,
    val freeTextSearch: String? = null,
    val keyword: String? = null,
    val keywordRedirectUrl: String? = null,
    val pagination: Pagination? = null,
    val products: List<Product?>? = null,
    val sorts: List<Sort>? = null,
    val spellingSuggestion: SpellingSuggestion? = null,
    val type: String? = null
) {
    /**
     * Its Query is a separate type from the Query types under Breadcrumb and Facet.Value, so
     * moving a value between them means copying the string.
     */
    @Serializable
    data class CurrentQuery(
        val query: Query? = null,
        val url: String? = null
    ) {
        /**
         * The query text sits under a value key, so JSON such as {"value": "milk"} is needed
         * rather than a bare string.
         */
        @Serializable
        data class Query(
            val value: String? = null
        )
    }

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
        /**
         * Both parts are optional, so a breadcrumb may arrive with a removeQuery that has neither
         * a query nor a url.
         */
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

    /**
     * Nothing here orders facets by priority, so any sorting by it must decide where null
     * priorities go.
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
         * selected is the only var in these types, so a decoded value can be flagged in place; as
         * a data class property, changing it also changes equals and hashCode.
         */
        @Serializable
        data class Value(
            val count: Int? = null,
            val name: String? = null,
            val query: Query? = null,
            var selected: Boolean? = null
        ) {
            /**
             * JSON shaped like {"query": {"value": "x"}, "url": "/y"} decodes into this class plus
             * its nested Query.
             */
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

    /**
     * Each paging number may be null, so comparing currentPage with totalPages needs a null check
     * first.
     */
    @Serializable
    data class Pagination(
        @SerialName("currentPage") val currentPage: Int? = null,
        @SerialName("pageSize") val pageSize: Int? = null,
        @SerialName("sort") val sort: String? = null,
        @SerialName("totalPages") val totalPages: Int? = null,
        @SerialName("totalResults") val totalResults: Int? = null
    )

    /**
     * The JSON key availableForPickup is read into availableForPickup and the key available into
     * available. minOrderQuantity falls back to 1 only when the key is absent; an explicit null
     * stays null. Image and variant lists may contain null entries.
     */
    @Serializable
    data class Product(
        val averageRating: Double? = null,
        val available: Boolean? = null,
        val availableForPickup: Boolean? = null,
        val baseProduct: String? = null,
        val code: String? = null,
        val departmentType: String? = null,
        val discountValue: String? = null,
        val exclusiveBadge: ExclusiveBadge? = null,
        val images: List<Image?>? = null,
        val isAvailableForExpress: Boolean? = null,
        val multidimensional: Boolean? = null,
        val name: String? = null,
        val orderType: String? = null,
        val packVariants: List<PackVariant?>? = null,
        val price: Price? = null,
        val sizeVariants: List<SizeVariant?>? = null,
        val priceRange: PriceRange? = null,
        val stock: Stock? = null,
        val url: String? = null,
        val variantOptions: List<VariantOption?>? = null,
        val variantType: String? = null,
        val volumePricesFlag: Boolean? = null,
        val wasPrice: String? = null,
        val wasPriceNF: String? = null,
        val badgeIcons: List<BadgeIcon?>? = null,
        val minOrderQuantity: Int? = 1,
        val category: String? = null,
        val discount: String? = null,
        val inStock: Boolean? = null,
        val stockLevel: Int? = null,
        val itemType: String? = null
    ) {

        // Same shape as ExclusiveBadge but a separate type: badgeIcons holds a list of them while
        // exclusiveBadge is a single object.
        @Serializable
        data class BadgeIcon(
            val url: String? = null,
        )

        @Serializable
        data class ExclusiveBadge(
            val url: String? = null,
        )

        @Serializable
        data class Image(
            val format: String? = null,
            val imageType: String? = null,
            val url: String? = null
        )

        // value and formattedValue are decoded independently, with no check that they agree.
        @Serializable
        data class Price(
            val currencyIso: String? = null,
            val formattedValue: String? = null,
            val priceType: String? = null,
            val value: Double? = null
        )

        // Here Price and Stock resolve to PackVariant's nested types, not Product's; packQuantity
        // is a String here but an Int in VariantOption.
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
            @SerialName("displayWt") val displayWt: String? = null,
            val discount: String? = null,
            val noOfItems: String? = null,
            val unitType: String? = null,
            val pieceCount: Int? = null
        ) {
            @Serializable
            data class Price(
                @SerialName("currencyIso") val currencyIso: String? = null,
                @SerialName("formattedValue") val formattedValue: String? = null,
                @SerialName("priceType") val priceType: String? = null,
                @SerialName("value") val value: Double? = null
            )

            // Has no properties, so a stock object decodes to an empty instance and its contents
            // are dropped; as a plain class it compares by reference, so two PackVariants with
            // non-null stock are never equal.
            @Serializable
            class Stock
        }

        // Price and Stock resolve to SizeVariant's own nested types inside this class.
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
            val wasPrice: String? = null,
            val discount: String? = null
        ) {
            @Serializable
            data class Price(
                val currencyIso: String? = null,
                val formattedValue: String? = null,
                val priceType: String? = null,
                val value: Double? = null
            )

            /**
             * Like PackVariant.Stock, it keeps no fields and compares by reference.
             */
            @Serializable
            class Stock
        }

        // Only the key displayWt fills displayWeight; a JSON key named displayWeight is not read
        // into it.
        @Serializable
        data class VariantOption(
            val code: String? = null,
            val displayUnit: String? = null,
            @SerialName("displayWt")
            val displayWeight: String? = null,
            val packQuantity: Int? = null,
            val priceData: PriceData? = null,
            val url: String? = null,
            val variantOptionQualifiers: List<VariantOptionQualifier?>? = null
        ) {

            @Serializable
            data class PriceData(
                val currencyIso: String? = null,
                val formattedValue: String? = null,
                val priceType: String? = null,
                val value: Double? = null
            )

            /**
             * Each field is optional on its own, so a qualifier entry may carry an image, text,
             * both or neither.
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

        // Any object under priceRange decodes to an empty instance; since equals here compares
        // references, two Products that both have a non-null priceRange never compare equal.
        @Serializable
        class PriceRange

        // Unlike the empty Stock classes of the variants, this one keeps stockLevelStatus, a
        // free-form string whose values are not checked here.
        @Serializable
        data class Stock(
            val stockLevelStatus: String? = null
        )
    }

    /**
     * The sorts list has non-null elements, so a null entry in the JSON sorts array makes decoding
     * fail rather than being kept as null.
     */
    @Serializable
    data class Sort(
        val code: String? = null,
        val name: String? = null,
        val selected: Boolean? = null
    )

    /**
     * query and suggestion may each be absent independently, so showing a suggestion needs both
     * checked.
     */
    @Serializable
    data class SpellingSuggestion(
        val query: String? = null,
        val suggestion: String? = null
    )
}

package com.app.lulu.data.remote.responses.product_list

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination has no default, so a body without a "pagination" key fails to decode. Each list
 * defaults to empty when its key is absent, so callers can iterate without a null check.
 */
@Serializable
data class ProductListResponse(
    @SerialName("breadcrumbs") val breadcrumbs: List<Breadcrumb> = emptyList(),
    @SerialName("currentQuery") val currentQuery: CurrentQuery? = null,
    @SerialName("facets") val facets: List<Facet> = emptyList(),
    @SerialName("freeTextSearch") val freeTextSearch: String? = null,
    @SerialName("keyword") val keyword: String? = null,
    @SerialName("pagination") val pagination: Pagination,
    @SerialName("products") val products: List<Product> = emptyList(),
    @SerialName("sorts") val sorts: List<Sort> = emptyList(),
    @SerialName("spellingSuggestion") val spellingSuggestion: SpellingSuggestion? = null,
    @SerialName("type") val type: String? = null
) {
    /**
     * Every field is nullable and defaults to null, so page arithmetic must handle a missing
     * currentPage or totalPages.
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
     * Only minOrderQuantity has a non-null default, 1, used when the key is absent. An explicit
     * JSON null still yields null. The nullable lists keep an absent key (null) apart from an
     * empty array.
     */
    @Serializable
    data class Product(
        @SerialName("averageRating") val averageRating: Double? = null,
        @SerialName("availableForPickup") val availableForPickup: Boolean? = null,
        @SerialName("baseProduct") val baseProduct: String? = null,
        @SerialName("code") val code: String? = null,
        @SerialName("departmentType") val departmentType: String? = null,
        @SerialName("discountValue") val discountValue: String? = null,
        @SerialName("exclusiveBadge") val exclusiveBadge: ExclusiveBadge? = null,
        @SerialName("images") val images: List<Image>? = null,
        @SerialName("isAvailableForExpress") val isAvailableForExpress: Boolean? = null,
        @SerialName("multidimensional") val multidimensional: Boolean? = null,
        @SerialName("name") val name: String? = null,
        @SerialName("orderType") val orderType: String? = null,
        @SerialName("packVariants") val packVariants: List<PackVariant>? = null,
        @SerialName("price") val price: Price? = null,
        @SerialName("sizeVariants") val sizeVariants: List<SizeVariant>? = null,
        @SerialName("priceRange") val priceRange: PriceRange? = null,
        @SerialName("stock") val stock: Stock? = null,
        @SerialName("url") val url: String? = null,
        @SerialName("variantOptions") val variantOptions: List<VariantOption>? = null,
        @SerialName("variantType") val variantType: String? = null,
        @SerialName("volumePricesFlag") val volumePricesFlag: Boolean? = null,
        @SerialName("wasPrice") val wasPrice: String? = null,
        @SerialName("wasPriceNF") val wasPriceNF: String? = null,
        @SerialName("badgeIcons") val badgeIcons: List<BadgeIcon>? = null,
        @SerialName("minOrderQuantity") val minOrderQuantity: Int? = 1
    )
}

package com.app.lulu.data.remote.responses.product_list

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a response missing any key still decodes and
 * leaves that field null.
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
    val sorts: List<Sort>? = null,
    val spellingSuggestion: SpellingSuggestion? = null,
    val type: String? = null
) {
    /**
     * The JSON key availableForPickup is read into available. minOrderQuantity falls back to 1
     * only when the key is absent; an explicit null stays null. Image and variant lists may
     * contain null entries.
     */
    @Serializable
    class Product(
        val averageRating: Double? = null,
        @SerialName("availableForPickup")
        val available: Boolean? = null,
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
        val minOrderQuantity: Int? = 1
    )
}

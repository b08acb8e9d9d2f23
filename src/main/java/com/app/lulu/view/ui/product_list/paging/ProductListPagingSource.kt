/*
 * Loads pages of product search results for one query through the Paging library and maps each raw
 * product into one of three display models. load calls the search API with the page key and turns
 * the response, or any thrown exception, into an ApiResult; a failure becomes a LoadResult.Error.
 * On the first page it fixes the view type in categoryType from the first product's category and
 * may log analytics events. Every page then emits a FilterEvent with brands, sorts and facets
 * before its products are mapped. The mapping helpers take the first pack or size variant's values
 * when a product has variants, and the product's own fields otherwise.
 */
package com.app.lulu.view.ui.product_list.paging

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.MainApis
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.product_list.ProductListResponse
import com.app.lulu.utils.formatCurrency
import com.app.lulu.utils.parseDiscount
import com.app.lulu.view.ui.product_list.ProductListAdapter
import filters.FilterEvent
import filters.FilterEvents
import java.net.UnknownHostException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.AppLog
import com.app.lulu.data.models.product_lists.ProductElectronicsModel
import com.app.lulu.data.models.product_lists.ProductFashionModel
import com.app.lulu.data.models.product_lists.ProductGroceryModel
import com.app.lulu.data.models.product_lists.ProductItem
import com.app.lulu.data.models.product_lists.ProductVariant
import network.ApiResult

/**
 * Returned by productImageUrl when a product has no image in the "product" format.
 */
private const val MISSING_PRODUCT_IMAGE_URL =
    "https://www.storefront-global.example/_ui/responsive/theme-alpha/images/missing_product_EN_300x300.jpg"

/**
 * query is fixed at construction, so categoryType worked out on this instance's first page stays
 * in force for all its later pages.
 */
class ProductListPagingSource(
    private val mainApis: MainApis,
    private val query: String,
    private val preferencesHandler: PreferencesHandler,
    private val queryLogging: Boolean
) :
    PagingSource<Int, ProductItem>() {
    /**
     * Stays null until a load with position 0 has run, and load dereferences it with !!, so the
     * first page must load before any other on each instance.
     */
    private var categoryType: Int? = null

    /**
     * Every refresh restarts at key 0, whatever the anchor position, so it reloads the first page
     * and recomputes categoryType.
     */
    override fun getRefreshKey(state: PagingState<Int, ProductItem>): Int? {
        return 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductItem> {
        AppLog.log(query)
        // The initial load has a null key, which maps to 0 and so triggers the first-page work
        // below.
        val position = params.key ?: 0

        var result: ApiResult<ProductListResponse?>
        // Stays 0 when the call throws before a response exists.
        var code = 0

        try {
            // position and params.loadSize are the only per-request values; the other arguments
            // are the same on every call.
            val response = mainApis.searchProducts(
                "storecommercewebservices/v2", "store-in", query,
                position, params.loadSize, "SUGGESTIONS", "FULL"
            )
            code = response.code()
            result = when {
                response.isSuccessful -> {
                    val responseData = response.body()
                    ApiResult.Success(code, responseData)
                }

                // The error body is decoded as a ProductListResponse; a decode failure throws and
                // is reported by the catch below as the unknown error.
                !response.isSuccessful -> {
                    val responseBody = response.errorBody()
                    if (responseBody == null) {
                        AppLog.log(response.message())
                        ApiResult.Error(response.message(), code, null)
                    } else {
                        val rawText = responseBody.string()
                        val errorModel = Json.decodeFromString<ProductListResponse>(rawText!!)
                        AppLog.log(response.message())
                        ApiResult.Error(response.message(), code, errorModel)
                    }
                }

                else -> ApiResult.Error(response.message(), code, null)
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            // A host that cannot be resolved gets the connectivity message with code 0; any other
            // exception keeps the status code already read, if any.
            result = if (e is UnknownHostException) {
                ApiResult.Error("Please check your internet connection", 0, null)
            } else {
                ApiResult.Error("An unknown error has occurred", code, null)
            }
        }

        // Only the message reaches LoadResult.Error, while the code and decoded error body are
        // dropped. A success with a null body carries on with data null and yields an empty page.
        val data = when (result) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> return LoadResult.Error(Exception(result.message))
        }

        // Brands come only from the facet named exactly "Brand"; without it the list is empty.
        val brandsList = (data?.facets?.find { f: ProductListResponse.Facet? ->
            f?.name == "Brand"
        }?.values)?.filterNotNull() ?: emptyList()

        val sortsList = data?.sorts?.filterNotNull() ?: emptyList()


        if (position == 0) {
            // Only the first product decides. Any other category, a null one or an empty product
            // list selects the grocery view.
            categoryType = when (data?.products?.firstOrNull()?.category) {
                "FASHION" -> ProductListAdapter.FASHION_VIEW
                "ELECTRONICS" -> ProductListAdapter.ELECTRONICS_VIEW
                else -> ProductListAdapter.GROCERY_VIEW
            }
            if (queryLogging) {
                AppLog.log("queryLog: $query")
                // Analytics are sent only when the first page has at least one product.
                if (!data?.products.isNullOrEmpty()) {
                    val bundle = Bundle()
                    if (preferencesHandler.getUserId() != null) {
                        bundle.putString("user_id", preferencesHandler.getUserId())
                    }
                    val location = preferencesHandler.getLocation()
                    bundle.putString("location", location ?: "")
                    bundle.putString("source", "ANDROID")
                    val products = data?.products
                    val items = ArrayList<Bundle>()
                    // One item bundle is added per product, even when all its fields are null, so
                    // items matches the product count.
                    for (product in products!!) {
                        val itemBundle = Bundle()
                        product?.name?.let { itemBundle.putString("item_name", it) }
                        product?.code?.let { itemBundle.putString("item_id", it) }
                        product?.price?.let {
                            itemBundle.putString("price", it.value.toString())
                            itemBundle.putString("currency", it.currencyIso)
                        }
                        items.add(itemBundle)
                    }
                    bundle.putParcelableArrayList("items", items)
                    AnalyticsTracker.getInstance()
                        .logEvent(
                            bundle,
                            "view_item_list"
                        )

                    // The search term is the text before the first colon, e.g. "milk:relevance"
                    // gives "milk". A query without a colon gives an empty string, so no search
                    // event is sent.
                    val searchTerm = query.substringBefore(":", "")
                    if (searchTerm.isNotEmpty()) {
                        // The search event reuses the same bundle, so it carries the user,
                        // location, source and items entries as well.
                        bundle.putString("search_term", searchTerm)
                        AnalyticsTracker.getInstance()
                            .logEvent(bundle, "search")
                    }
                }
            }
        }

        // Runs on every page, not just the first. Facets with an empty name are left out, and the
        // current sort comes from pagination.
        FilterEvents.flow.emit(
            FilterEvent.Loaded(
                position, categoryType!!, brandsList,
                sortsList,
                data?.pagination?.sort,
                data?.facets?.filter { it?.name != "" }?.filterNotNull(),
                data?.currentQuery?.query?.value ?: ""
            )
        )

        // The type chosen on page 0 applies to every later page, so all products are mapped with
        // that model whatever their own category.
        val gridItems = when (categoryType) {
            ProductListAdapter.FASHION_VIEW -> data?.products?.filterNotNull()?.map { item: ProductListResponse.Product ->
                toFashionModel(item)
            }

            ProductListAdapter.ELECTRONICS_VIEW -> data?.products?.filterNotNull()?.map { item: ProductListResponse.Product ->
                electronicsItem(item)
            }

            else -> data?.products?.filterNotNull()?.map { item: ProductListResponse.Product ->
                groceryItem(item)
            }
        }


        val totalPages = data?.pagination?.totalPages
        val totalCount = data?.pagination?.totalResults
        val list = gridItems ?: emptyList()

        // Keys count pages of ten items.
        val nextPage = if (totalPages != null && position < (totalPages - 1) && list.isNotEmpty()) {
            // E.g. loadSize 20 at position 2 gives key 4. Paging stops once position reaches
            // totalPages - 1 or a page comes back empty.
            position + params.loadSize / 10
        } else {
            // A null nextKey ends appending.
            null
        }

        val remainingItems = if (totalCount == null) Int.MIN_VALUE else {
            // E.g. totalCount 95, position 1 and loadSize 10 give 20 consumed, so itemsAfter is
            // 75; a consumed count above the total clamps to 0.
            val consumedItems = (position + 1) * params.loadSize
            if (consumedItems > totalCount) 0 else (totalCount - consumedItems)
        }

        // Int.MIN_VALUE is the library's undefined-count value, and prevKey null means pages are
        // only ever appended forward.
        return LoadResult.Page(
            data = list,
            prevKey = null,
            nextKey = nextPage,
            itemsBefore = Int.MIN_VALUE,
            itemsAfter = remainingItems
        )
    }

    /**
     * Fields come from the first variant, or from the product when there are none; the full
     * variant list is attached after construction.
     */
    private fun toFashionModel(item: ProductListResponse.Product?): ProductFashionModel {

        val variants = variantsOf(item) ?: emptyList()

        val model = ProductFashionModel(
            variantId(variants, item), variantDiscount(variants, item),
            productImageUrl(item), variantName(variants, item),
            variantPriceValue(variants, item), variantPrice(variants, item),
            item?.inStock == true, badgeAt(item, 0),
            badgeAt(item, 1), badgeAt(item, 2),
            badgeAt(item, 3), exclusiveLink(item),
            item?.stockLevel
        )
        model.variants = variants
        return model
    }

    /**
     * Built from the same arguments in the same order as the fashion model.
     */
    private fun groceryItem(item: ProductListResponse.Product?): ProductGroceryModel {
        val variants = variantsOf(item) ?: emptyList()

        val model = ProductGroceryModel(
            variantId(variants, item), variantDiscount(variants, item),
            productImageUrl(item), variantName(variants, item),
            variantPriceValue(variants, item), variantPrice(variants, item),
            item?.inStock == true, badgeAt(item, 0),
            badgeAt(item, 1), badgeAt(item, 2),
            badgeAt(item, 3), exclusiveLink(item),
            item?.stockLevel
        )
        model.variants = variants
        return model
    }

    /**
     * Ignores pack and size variants and passes an empty variant list. The id comes from the first
     * variantOptions entry, and any non-empty discount string is labelled, with no check that it
     * is positive.
     */
    private fun electronicsItem(item: ProductListResponse.Product?): ProductElectronicsModel {
        return ProductElectronicsModel(
            item?.variantOptions?.firstOrNull()?.code ?: (item?.code ?: "0"),
            item?.discount?.takeIf { it.isNotEmpty() }
                ?.let { "${parseDiscount(it)}% OFF" } ?: "",
            productImageUrl(item),
            item?.name ?: "",
            item?.price?.value?.let { formatPrice(it) } ?: "",
            item?.wasPrice?.toDoubleOrNull()?.let { formatPrice(it) } ?: "",
            emptyList(),
            item?.inStock == true,
            badgeAt(item, 0),
            badgeAt(item, 1),
            badgeAt(item, 2),
            badgeAt(item, 3),
            exclusiveLink(item),
            item?.stockLevel
        )
    }

    private fun exclusiveLink(item: ProductListResponse.Product?): String? {
        // The relative badge path is prefixed with the storefront base address; a missing badge or
        // URL gives null.
        return item?.exclusiveBadge?.url?.let { "https://www.storefront.example/$it" }
    }

    private fun badgeAt(item: ProductListResponse.Product?, index: Int): String? {
        // Four slots, 0 to 3, are read by callers; an index past the list gives null.
        return item?.badgeIcons?.getOrNull(index)?.url
    }

    /** Absolute "product"-format image, or the catalogue placeholder when none exists. */
    private fun productImageUrl(item: ProductListResponse.Product?): String {
        val path = item?.images?.find { it?.format == "product" }?.url ?: return MISSING_PRODUCT_IMAGE_URL
        return "https://www.storefront.example/$path"
    }

    private fun variantsOf(item: ProductListResponse.Product?): List<ProductVariant>? {
        // Only these two itemType values produce variants, and the first is marked current. Any
        // other type gives null, which callers replace with an empty list.
        return when (item?.itemType) {
            "LuluPackVariantProduct" -> item.packVariants?.mapIndexed { index, it ->
                packVariant(it, isCurrent = index == 0)
            }

            "LuluSizeVariantProduct" -> item.sizeVariants?.mapIndexed { index, it ->
                sizeVariant(it, isCurrent = index == 0)
            }

            else -> null
        }
    }

    private fun packVariant(
        it: ProductListResponse.Product.PackVariant?,
        isCurrent: Boolean
    ): ProductVariant {
        val discountAndPrice = discountAndPrice(it?.discount, it?.wasPrice)
        val noOfItems = it?.noOfItems
        val unitType = it?.unitType
        // The piece count is used when either noOfItems or unitType is null or blank.
        val quantity = if (noOfItems.isNullOrBlank() || unitType.isNullOrBlank()) {
            "${it?.pieceCount} pc"
        } else {
            "$noOfItems $unitType"
        }
        return ProductVariant(
            it?.code,
            discountAndPrice.first,
            it?.name,
            it?.price?.value.formatCurrency(),
            discountAndPrice.second,
            quantity,
            isCurrent,
            "LuluPackVariantProduct"
        )
    }

    private fun sizeVariant(
        it: ProductListResponse.Product.SizeVariant?,
        isCurrent: Boolean
    ): ProductVariant {
        val discountAndPrice = discountAndPrice(it?.discount, it?.wasPrice)
        return ProductVariant(
            it?.code,
            discountAndPrice.first,
            it?.name,
            it?.price?.value.formatCurrency(),
            discountAndPrice.second,
            it?.size,
            isCurrent,
            "LuluSizeVariantProduct"
        )
    }

    private fun discountAndPrice(
        discount: String?,
        priceMrp: String?
    ): Pair<String, String> {
        // A discount that is null, non-numeric, zero, negative or NaN gives two empty strings.
        // Otherwise the discount label is paired with wasPrice, where "INR" becomes the rupee sign
        // and HTML entities are decoded.
        return if (discount == null || discount.toDoubleOrNull()
                .let { it == null || !(it > 0.0) }
        ) {
            Pair("", "")
        } else {
            Pair(
                "${parseDiscount(discount)}% OFF",
                priceMrp?.replace("INR", "₹")
                    ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }?.toString() ?: ""
            )
        }
    }

    private fun variantId(
        variants: List<ProductVariant?>?,
        item: ProductListResponse.Product?
    ): String {
        return variants?.firstOrNull()?.code ?: item?.code ?: "0"
    }

    private fun variantDiscount(
        variants: List<ProductVariant?>?,
        item: ProductListResponse.Product?
    ): String {
        // The first variant's discount wins even when it is an empty string, because packVariant
        // and sizeVariant store "" rather than null. The product's own discount is used only with
        // no variants and only when it is above 0.
        return (variants?.takeIf { it.isNotEmpty() }?.get(0)?.discount
            ?: (item?.discount?.takeIf { discount ->
                discount.toDoubleOrNull().let { it != null && it > 0.0 }
            }?.let {
                "${parseDiscount(
                    it
                )}% OFF"
            }) ?: "")
    }

    private fun variantName(
        variants: List<ProductVariant?>?,
        item: ProductListResponse.Product?
    ): String {
        return variants?.getOrNull(0)?.name ?: item?.name ?: ""
    }

    private fun variantPriceValue(
        variants: List<ProductVariant?>?,
        item: ProductListResponse.Product?
    ): String {
        // A variant price comes from formatCurrency, while the product fallback goes through
        // formatPrice.
        return variants?.getOrNull(0)?.price ?: item?.price?.value?.let { formatPrice(it) } ?: ""
    }

    private fun variantPrice(
        variants: List<ProductVariant?>?,
        item: ProductListResponse.Product?
    ): String {
        // Like the discount, the first variant's wasPrice is taken even when empty; the product's
        // wasPrice is used only when it parses to a value above 0.
        return (variants?.takeIf { it.isNotEmpty() }?.get(0)?.wasPrice
            ?: (item?.wasPrice?.toDoubleOrNull()?.takeIf { it > 0.0 }
                ?.let { formatPrice(it) }) ?: "")
    }

    private fun formatPrice(price: Double): String {
        // Uses the default locale's currency layout, but always with INR and exactly two decimals.
        val currencyFormat = java.text.NumberFormat.getCurrencyInstance().apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 2
            currency = java.util.Currency.getInstance("INR")
        }
        // Removes every character the regex \s matches, such as a space the locale puts between
        // the symbol and the amount.
        return currencyFormat.format(price).replace("\\s".toRegex(), "")
    }
}

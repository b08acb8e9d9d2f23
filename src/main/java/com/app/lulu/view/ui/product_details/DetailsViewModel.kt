/*
 * Loads one product's details, turns the raw response into the ProductDetails the screen shows,
 * and keeps the cart, wishlist, recommended and recently viewed states in step with it.
 * getProductDetails starts the recommended-products and wishlist requests alongside the details
 * request, but publishes their results only after the details are handled. A response with no
 * variant options is mapped and published; the product is also written to a recently viewed list
 * in shared preferences and logged to analytics, and its code is sent into productFlow, which the
 * init block collects. A response with variant options is fetched again under its first variant's
 * code. Cart and quantity changes rewrite copies of the recently viewed and recommended lists on
 * Dispatchers.Default and post them back, separately from the local cart write.
 */
package com.app.lulu.view.ui.product_details

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.core.content.edit
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import cart.CartEntry
import com.app.lulu.base.BaseResult
import com.app.lulu.base.withData
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.product_details.RecentlyViewedModel
import com.app.lulu.data.models.product_details.RecommendedProductResponse
import com.app.lulu.data.models.product_details.Reference
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.data.remote.responses.account.WishlistApi.WishListMoveToCartResponse
import com.app.lulu.data.remote.responses.account.WishlistApi.WishlistApiResponse
import com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.ExclusiveBadge
import com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.ProductDetailsApiResponse
import com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.VariantOptions
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.data.repository.MainRepository
import com.app.lulu.utils.FlowUtils
import com.app.lulu.utils.createEventFlow
import com.app.lulu.utils.formatCurrency
import com.melvalor.android.Melvalor
import com.melvalor.android.internal.util.JSONUtil
import com.melvalor.android.promote.Product
import dagger.hilt.android.lifecycle.HiltViewModel
import details.ProductBadge
import details.ProductDetails
import details.ProductFeature
import details.ProductImage
import details.ProductReview
import details.ReviewImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.AppLog
import network.ApiResult
import org.json.JSONObject
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Hilt supplies the three dependencies; they are public vals, so any code holding this view model
 * can reach them.
 */
@HiltViewModel
class DetailsViewModel @Inject constructor(
    val preferencesHandler: PreferencesHandler,
    val cartRepository: CartRepository,
    val mainRepository: MainRepository
) : ViewModel() {
    /**
     * Read once when the view model is built, so a later login or logout does not change it.
     */
    val isLoggedIn = preferencesHandler.isLoggedIn()
    /**
     * Set only on the path where the product has no variant options; getProductDetailsLiveData
     * hands out this same instance.
     */
    val productDetailsState = MutableLiveData<ProductDetails>()
    var moveToCartResult = MutableLiveData<BaseResult<WishListMoveToCartResponse>>()
    /**
     * Held as a string, starting at "0".
     */
    val quantity = MutableLiveData("0")
    /**
     * Data-binding flags that both start false.
     */
    val isWithinMaxQuantity = ObservableBoolean(false)
    val isInCart = ObservableBoolean(false)
    /**
     * Separate from recommendedProductsResult; in this class only isAnySelected reads it.
     */
    val recommendedProducts = MutableLiveData<RecommendedProductResponse>()
    /**
     * variantOptions and selectedVariant come from the first base option when there is one,
     * otherwise from the product's own variant data.
     */
    val variantOptions = MutableLiveData<List<VariantOptions>>()
    val selectedVariant = MutableLiveData<String>()
    /**
     * Written once the recommended request has been awaited, then rewritten whole by addToCart and
     * removeFromCart.
     */
    val recommendedProductsResult = MutableLiveData<BaseResult<RecommendedProductResponse>>()
    /**
     * Moves to loading, then to SUCCESS with the raw response or to ERROR.
     */
    val productDetailsResult = MutableLiveData<BaseResult<ProductDetailsApiResponse>>()
    val wishlistResult = MutableLiveData<BaseResult<WishlistApiResponse>>()
    /**
     * Holds at most five entries read from shared preferences.
     */
    val recentlyViewed = MutableLiveData<List<RecentlyViewedModel>>()

    /**
     * Receives product codes from productCodeChanged. Because the init block collects it with
     * collectLatest, a newer code cancels work still running for an older one.
     */
    val productFlow = FlowUtils.createFlow()
    val wishlistFlow = FlowUtils.createFlow()

    fun getProductDetailsLiveData(): MutableLiveData<ProductDetails> = productDetailsState

    /**
     * emit suspends, so it runs inside a coroutine and the caller does not wait for the collector.
     */
    private fun productCodeChanged(productCode: String) {
        viewModelScope.launch {
            productFlow.emit(productCode)
        }
    }

    val wishlists = MutableLiveData<List<WishListModel>>()
    /**
     * Each value is a list of product codes. isFav flattens all the values, so a code held under
     * any key marks the product as a favourite.
     */
    val wishlistProductCodes = linkedMapOf<String, List<String>>()

    /**
     * Sets loading first so observers see the request start.
     */
    fun fetchWishlist() {
        viewModelScope.launch {
            wishlistResult.value = BaseResult.LoadingFactory.loading()
            handleWishlistResult(mainRepository.fetchWishlist())
            // handleWishlistResult hands a successful response to a coroutine on
            // Dispatchers.Default and returns at once, so this flag can turn true before that
            // processing is done.
            wishlistLoaded = true
        }
    }

    var cartQuantity = 0
    var cartSyncedCount = 0
    /**
     * Set only by fetchWishlist in this class.
     */
    var wishlistLoaded: Boolean = false

    /**
     * A null id does nothing. The three coroutines below run independently, with no order between
     * them.
     */
    fun addToCart(productId: String?) {
        productId?.let { productCode ->
            viewModelScope.launch(Dispatchers.Default) {
                // Each item is copied, so the posted list shares no item instance with the
                // previous value. The matching item is set to a count of 1 whatever its earlier
                // count was.
                val state = recentlyViewed.value?.map { item ->
                    if (item.code == productCode) {
                        item.copy(countInCart = 1, isInCart = true)
                    } else {
                        item.copy()
                    }
                }
                // postValue is used because this runs off the main thread; a missing list is
                // posted as empty.
                recentlyViewed.postValue(state ?: emptyList())
            }

            viewModelScope.launch(Dispatchers.Default) {
                // Only references whose target code equals the product get isInCart true and
                // countInCart 1; a reference with a null target stays as it was.
                val state =
                    recommendedProductsResult.value?.data?.references?.map {
                        if (it.target?.code == productCode)
                            it.copy(target = it.target?.copy(
                                isInCart = true,
                                countInCart = 1
                            ))
                        else
                            it.copy()
                    }

                // Because of the ?. chain, a null current result posts null.
                recommendedProductsResult.postValue(
                    recommendedProductsResult.value?.withData(
                        RecommendedProductResponse(
                            references = state
                        )
                    )
                )
            }

            viewModelScope.launch {
                // The local cart row is written on the main-dispatcher scope, independent of the
                // two list updates.
                cartRepository.cartDao.insert(CartEntry(1, 0, productCode, false))
            }
        }
    }

    /**
     * Mirrors addToCart with zero counts, but stores the change through cacheCartPair with "0"
     * instead of inserting into the cart DAO.
     */
    fun removeFromCart(productId: String?) {
        productId?.let { productCode ->
            viewModelScope.launch(Dispatchers.Default) {
                val state = recentlyViewed.value?.map { item ->
                    if (item.code == productCode) {
                        item.copy(countInCart = 0, isInCart = false)
                    } else {
                        item.copy()
                    }
                }
                recentlyViewed.postValue(state ?: emptyList())
            }

            viewModelScope.launch(Dispatchers.Default) {
                val state =
                    recommendedProductsResult.value?.data?.references?.map {
                        if (it.target?.code == productCode)
                            it.copy(target = it.target?.copy(isInCart = false, countInCart = 0))
                        else
                            it.copy()
                    }
                recommendedProductsResult.postValue(
                    recommendedProductsResult.value?.withData(
                        RecommendedProductResponse(references = state)
                    )
                )
            }

            viewModelScope.launch {
                cartRepository.cacheCartPair(productCode, "0")
            }
        }
    }

    /**
     * The recommended and wishlist requests are started before the details request so that all
     * three run at once. They are awaited only after the details branch has finished, so their
     * results always publish after productDetailsResult.
     */
    fun getProductDetails(productCode: String) {
        viewModelScope.launch {
            val recommendedProductsRequest =
                viewModelScope.async { recommendedProductsDeferred(productCode) }
            val wishlistDeferredResult = viewModelScope.async { wishlistDeferred() }
            // Set on the main dispatcher, before the suspending details call.
            productDetailsResult.value = BaseResult.LoadingFactory.loading()
            when (val result = mainRepository.getProductDetails(productCode)) {
                is ApiResult.Success -> {
                    val productDetailsResponse = result.data
                    // isNullOrEmpty is also true for a null response. In that case no state is
                    // built, but productDetailsResult still becomes SUCCESS with null data.
                    if (productDetailsResponse?.variantOptions.isNullOrEmpty()) {
                        if (productDetailsResponse != null) {
                            // Only images whose format contains "zoom" and whose type contains
                            // "GALLERY" are kept. Other images map to null and are removed further
                            // down. A relative url gets the host prefix, and a null url stays null
                            // inside ProductImage.
                            val images =
                                productDetailsResponse.images?.map {
                                    if (it.format?.contains("zoom") == true && it.imageType?.contains("GALLERY") == true) ProductImage(it.url?.let { "https://www.shop-in.example/$it" })
                                    else null
                                }

                            val priceValue = productDetailsResponse.price?.value
                            // A missing price gives an empty string, not a formatted zero.
                            val price = if (priceValue != null) formatCurrency(priceValue) else ""
                            val wasPrice = productDetailsResponse.wasPrice
                            val wasPriceNF = productDetailsResponse.wasPriceNF
                            val discountValue = productDetailsResponse.discountValue
                            // No old price is shown when wasPrice or discountValue is empty, the
                            // discount is "0", or wasPrice equals the current formatted price.
                            // Otherwise wasPriceNF is parsed and formatted, so "12.50" becomes
                            // formatCurrency(12.5), and text that cannot be parsed gives "".
                            val formattedWasPrice =
                                if (wasPrice.isNullOrEmpty() || discountValue.isNullOrEmpty() || discountValue == "0" || wasPrice == productDetailsResponse.price?.formattedValue)
                                    null
                                else
                                    wasPriceNF?.toDoubleOrNull()?.let { formatCurrency(it) } ?: ""

                            // Badge icons get the same host prefix and are passed to
                            // ProductDetails as pd.
                            val variantImgs = productDetailsResponse.badgeIcons?.map {
                                ProductBadge(it.url?.let { "https://www.shop-in.example/$it" })
                            }

                            // Uses the same test as formattedWasPrice, but shows the raw
                            // discountValue text.
                            val stickerText =
                                if (wasPrice.isNullOrEmpty() || discountValue.isNullOrEmpty() || discountValue == "0" || wasPrice == productDetailsResponse.price?.formattedValue)
                                    null
                                else
                                    discountValue

                            // rating is null whenever averageRating is null, because the else
                            // branch's ?.let also gives null. Otherwise DecimalFormat("#.#") keeps
                            // at most one decimal, so 4.36 shows as "4.4" and 4.0 as "4".
                            // maxQuantity tries the first base option's selected-variant stock,
                            // then the product stock, then DEFAULT_MAX_QUANTITY. cta is "Preorder"
                            // only for orderType "PREORDER". usb uses summary and falls back to
                            // description when summary is empty. wasPriceNumber uses the old-price
                            // test above, and unparsable text gives 0.0.
                            val state = ProductDetails(
                                usp = productDetailsResponse.name,
                                productId = productDetailsResponse.code,
                                productImages = images as MutableList<ProductImage?>?
                                    ?: mutableListOf(ProductImage("https://www.shop.example/_ui/responsive/theme-alpha/images/missing_product_EN_300x300.jpg")),
                                productPrice = price,
                                wasPrice = formattedWasPrice,
                                stickerText = stickerText,
                                rating = if (productDetailsResponse.averageRating == null &&
                                    (("" + productDetailsResponse.averageRating) == "" || "" + productDetailsResponse.numberOfReviews == "0")
                                )
                                    null
                                else
                                    productDetailsResponse.averageRating?.let { DecimalFormat("#.#").format(it).toString() },
                                ratingCount = productDetailsResponse.numberOfReviews.toString(),
                                availableForExpressDelivery = productDetailsResponse.isAvailableForExpress,
                                brand = productDetailsResponse.brand,
                                pd = variantImgs,
                                reviewList = productDetailsResponse.reviews?.map {
                                    // The author falls back from alias to the principal's name.
                                    // date goes through toString, so a null date becomes the text
                                    // "null".
                                    ProductReview(
                                        it.alias ?: it.principal?.name,
                                        it.comment,
                                        it.headline,
                                        it.date.toString(),
                                        it.rating,
                                        it.likeCount,
                                        it.principal?.hybrisCustomer,
                                        it.reviewImages?.map { image -> ReviewImage(image.url) },
                                        it.id
                                    )
                                },
                                availabilityText = productDetailsResponse.stock?.stockLevelStatus,
                                usb = if (productDetailsResponse.summary.isNullOrEmpty()) productDetailsResponse.description else productDetailsResponse.summary,

                                productFeatures = productDetailsResponse.classifications?.flatMap {
                                    // Features from every classification are merged into one list;
                                    // a classification with null features adds nothing.
                                    it.features ?: emptyList()
                                }?.map {
                                    // Only the first feature value is kept, and "" is used when
                                    // there is none.
                                    ProductFeature(
                                        it.name,
                                        value = it.featureValues?.getOrNull(0)?.value ?: ""
                                    )
                                },
                                productPriceNumber = productDetailsResponse.price?.value ?: 0.0,
                                wasPriceNumber = if (wasPrice.isNullOrEmpty() || discountValue.isNullOrEmpty() || discountValue == "0" || wasPrice == productDetailsResponse.price?.formattedValue) null
                                else wasPriceNF?.toDoubleOrNull() ?: 0.0,
                                variantOptions = productDetailsResponse.variantOptions,
                                exclusiveUrl = ExclusiveBadge(productDetailsResponse.exclusiveBadge?.url?.let { "https://www.shop-in.example/$it" }),
                                basePriceData = productDetailsResponse.baseOptions,
                                isFav = wishlistProductCodes.values.flatten().contains(productDetailsResponse.code),
                                maxQuantity = productDetailsResponse.baseOptions?.getOrNull(0)?.selectedVariant?.stock?.stockLevel
                                    ?: productDetailsResponse.stock?.stockLevel ?: DEFAULT_MAX_QUANTITY,
                                cta = if (productDetailsResponse.orderType == "PREORDER") "Preorder" else "Add To Cart",
                                minOrderQuantity = productDetailsResponse.minOrderQuantity
                            )

                            // Removes the nulls the image filter left behind. The placeholder list
                            // used when images is null contains none.
                            state.productImages?.removeIf { it == null }
                            productDetailsState.value = state

                            // A non-empty baseOptions list wins. An empty one falls back to the
                            // product's own variantOptions, which on this path is null or empty,
                            // so variantOptions may be set to an empty list. A null baseOptions
                            // sets neither value.
                            productDetailsResponse.baseOptions?.let { baseOptions ->
                                if (baseOptions.isNotEmpty()) {
                                    baseOptions[0].variantType?.let {
                                        selectedVariant.value = it
                                    }
                                    baseOptions[0].options?.let {
                                        variantOptions.value = it
                                    }
                                } else {
                                    productDetailsResponse.variantOptions?.let {
                                        productDetailsResponse.variantType?.let { type -> selectedVariant.value = type }
                                        variantOptions.value = it
                                    }
                                }
                            }

                            // Hands the code to productFlow; the collector in init then does the
                            // cart lookup.
                            productDetailsResponse.code?.let { productCodeChanged(it) }

                            //recently viewed
                            try {
                                // The first kept image, or the placeholder, is stored as the
                                // thumbnail.
                                val imageCode = state.productImages?.getOrNull(0)?.url
                                    ?: "https://www.shop.example/_ui/responsive/theme-alpha/images/missing_product_EN_300x300.jpg"
                                val prodRecentlyViewed = RecentlyViewedModel(
                                    image = imageCode,
                                    code = state.productId,
                                    productTitle = state.usp,
                                    finalPrice = state.productPrice
                                )
                                // The same key is read twice; the !! below relies on the value
                                // checked here still being non-empty.
                                val recentlyViewedJson =
                                    preferencesHandler.sharedPreferences.getString("KEY_RECENTLY_VIEWED_PRODUCT", null)
                                val sharedPreferences = preferencesHandler.sharedPreferences
                                if (!recentlyViewedJson.isNullOrEmpty()) {
                                    val savedList = Json.decodeFromString<List<RecentlyViewedModel>>(
                                        sharedPreferences.getString("KEY_RECENTLY_VIEWED_PRODUCT", null)!!
                                    )
                                    // The screen shows the list as saved before this visit, cut to
                                    // five.
                                    this@DetailsViewModel.recentlyViewed.value = savedList.take(5)
                                    // Entries are matched by productTitle, not by code.
                                    val updatedList = savedList as MutableList<RecentlyViewedModel>
                                    // Products of these two variant types are not inserted, but
                                    // the stored list is still rewritten, cut to five.
                                    val multiVariantTypes = setOf("LuluSizeVariantProduct", "LuluPackVariantProduct")
                                    if (!multiVariantTypes.contains(productDetailsResponse.variantType)) {
                                        // Moving a viewed product to the front: saved [A, B, C, D,
                                        // E] and viewing C gives [C, A, B, D, E]; viewing F gives
                                        // [F, A, B, C, D] after take(5).
                                        if (savedList.any { it.productTitle == prodRecentlyViewed.productTitle }) {
                                            updatedList.removeIf { it.productTitle == prodRecentlyViewed.productTitle }
                                            updatedList.add(0, prodRecentlyViewed)
                                        } else {
                                            updatedList.add(0, prodRecentlyViewed)
                                        }
                                    }
                                    val recentlyViewedString = Json.encodeToString(updatedList.take(5))
                                    sharedPreferences.edit {
                                        putString("KEY_RECENTLY_VIEWED_PRODUCT", recentlyViewedString)
                                    }
                                } else {
                                    // On the first save the screen list is empty and only the
                                    // current product is stored.
                                    this@DetailsViewModel.recentlyViewed.value = emptyList()
                                    val newList = listOf(prodRecentlyViewed)
                                    val recentlyViewedString = Json.encodeToString(newList.take(5))
                                    sharedPreferences.edit {
                                        putString("KEY_RECENTLY_VIEWED_PRODUCT", recentlyViewedString)
                                    }
                                }
                            } catch (e: Exception) {
                                // A decode or preference failure is only logged; it does not stop
                                // the analytics step or change productDetailsResult.
                                AppLog.error(e)
                            }

                            //analytics
                            try {
                                // user_id, item_id, item_name and item_brand are added only when
                                // present. location falls back to "".
                                val bundle = Bundle()
                                preferencesHandler.getUserId()?.let { bundle.putString("user_id", it) }
                                val location = preferencesHandler.getLocation()
                                bundle.putString("location", location ?: "")
                                bundle.putString("source", "ANDROID")
                                productDetailsResponse.code?.let { bundle.putString("item_id", it) }
                                productDetailsResponse.name?.let {
                                    bundle.putString(
                                        "item_name",
                                        it
                                    )
                                }
                                productDetailsResponse.brand?.let {
                                    bundle.putString(
                                        "item_brand",
                                        it
                                    )
                                }

                                // value is stored as text, so a null price value becomes "null".
                                productDetailsResponse.price?.let {
                                    bundle.putString(
                                        "currency",
                                        it.currencyIso
                                    )
                                    bundle.putString(
                                        "value",
                                        it.value.toString()
                                    )
                                }

                                // select_item is logged before view_item.
                                AnalyticsTracker.getInstance()
                                    .logEvent(bundle, "select_item")

                                // Built as a second bundle with the same fields as the select_item
                                // one.
                                val bundleView = Bundle()
                                preferencesHandler.getUserId()?.let { bundleView.putString("user_id", it) }
                                val locationView = preferencesHandler.getLocation()
                                bundleView.putString("location", locationView ?: "")
                                bundleView.putString("source", "ANDROID")
                                productDetailsResponse.code?.let { bundleView.putString("item_id", it) }
                                productDetailsResponse.name?.let {
                                    bundleView.putString(
                                        "item_name",
                                        it
                                    )
                                }
                                productDetailsResponse.brand?.let {
                                    bundleView.putString(
                                        "item_brand",
                                        it
                                    )
                                }

                                productDetailsResponse.price?.let {
                                    bundleView.putString(
                                        "currency",
                                        it.currencyIso
                                    )
                                    bundleView.putString(
                                        "value",
                                        it.value.toString()
                                    )
                                }

                                AnalyticsTracker.getInstance()
                                    .logEvent(bundleView, "view_item")

                                val json = JSONObject()
                                // A null price is stored as the text "null"; a null code is passed
                                // as "".
                                JSONUtil.put(json, "price", productDetailsResponse.price?.value.toString())

                                // Nothing is sent when fromJSONObject returns null or
                                // globalContext is null.
                                Product.fromJSONObject(json, productDetailsResponse.code ?: "")?.let {
                                    Melvalor.getInstance().globalContext?.viewItem(it)
                                }
                            } catch (e: Exception) {
                                // Analytics failures are logged and go no further.
                                AppLog.error(e)
                            }
                        }

                        // SUCCESS carries the raw response, which may be null.
                        productDetailsResult.value = BaseResult(
                            BaseResult.Status.SUCCESS,
                            result.data,
                            null,
                            result.code
                        )
                    } else {
                        // Only the first variant option's code is tried.
                        val variantCode = productDetailsResponse?.variantOptions?.getOrNull(0)?.code
                        if (variantCode == null) {
                            // A variant list whose first entry has no code ends as an error.
                            productDetailsResult.value = BaseResult(
                                BaseResult.Status.ERROR,
                                null,
                                "Error loading product",
                                result.code
                            )
                        } else {
                            // Starts a new call with its own recommended and wishlist requests.
                            // This call still goes on to await and publish its own two results.
                            getProductDetails(variantCode)
                        }
                    }
                }
                is ApiResult.Error -> {
                    // The error keeps whatever data, message and code the API result carried.
                    productDetailsResult.value = BaseResult(
                        BaseResult.Status.ERROR,
                        result.data,
                        result.message,
                        result.code
                    )
                }
            }

            // await suspends until the request started at the top is done; on a finished request
            // it returns at once.
            val recommendedProductResponseDataRequest = recommendedProductsRequest.await()
            when (recommendedProductResponseDataRequest) {
                is ApiResult.Success -> {
                    recommendedProductsResult.value = BaseResult(
                        BaseResult.Status.SUCCESS,
                        recommendedProductResponseDataRequest.data,
                        null,
                        recommendedProductResponseDataRequest.code
                    )
                }
                is ApiResult.Error -> {
                    recommendedProductsResult.value = BaseResult(
                        BaseResult.Status.ERROR,
                        recommendedProductResponseDataRequest.data,
                        recommendedProductResponseDataRequest.message,
                        recommendedProductResponseDataRequest.code
                    )

                }
            }
            // The wishlist is handled last, after both detail and recommended results are out.
            val wishlistDeferredData = wishlistDeferredResult.await()
            handleWishlistResult(wishlistDeferredData)
        }

    }

    /**
     * On error, wishlistResult gets ERROR on the calling thread. On success with null data nothing
     * changes, so a loading state set by fetchWishlist stays as it is.
     */
    private fun handleWishlistResult(result: ApiResult<WishlistApiResponse>) {
        when (result) {
            is ApiResult.Success -> {
                val wishlist = result.data
                wishlist?.let { wishlistApiResponse ->
                    viewModelScope.launch(Dispatchers.Default) {
                        // Built and invoked in one step with the parsed response, this view model
                        // and the raw result, on Dispatchers.Default.
                        WishlistResponseUpdate(wishlistApiResponse, this@DetailsViewModel, result)()
                    }
                }
            }
            is ApiResult.Error -> {
                wishlistResult.value = BaseResult(
                    BaseResult.Status.ERROR,
                    result.data,
                    result.message,
                    result.code
                )
            }
        }
    }

    /**
     * A null code does nothing. The recommended and cart updates run on Dispatchers.Default and
     * the recently viewed one on the main dispatcher, each in its own coroutine with no order
     * between them.
     */
    fun updateQuantity(quantity: Int, productCode: String?) {
        productCode?.let {
            viewModelScope.launch(Dispatchers.Default) {
                updateRecommendedQuantity(this@DetailsViewModel, productCode, quantity)
            }
            viewModelScope.launch(Dispatchers.Default) {
                updateCartQuantity(this@DetailsViewModel, productCode, quantity)
            }
            viewModelScope.launch {
                updateRecentlyViewedQuantity(this@DetailsViewModel, productCode, quantity)
            }
        }
    }

    var cartEntry: CartEntry? = null

    /** The product's cart quantity as first read on this screen. */
    var initialQuantity: String? = null

    // Clicks on the recently viewed and recommended rows: (click type, product code).
    val recentlyViewedClicks = createEventFlow<Pair<String, String>>()
    /**
     * Each event is a pair of click type and product code.
     */
    val recommendedClicks = createEventFlow<Pair<String, String>>()

    /**
     * The collection lasts as long as viewModelScope. Each emitted value is cast to String before
     * it is handled.
     */
    init {
        // Each product shown follows its entry in the local cart.
        viewModelScope.launch { productFlow.collectLatest { ProductCodeChanged(this@DetailsViewModel, it as String)() } }
    }

    /**
     * A null review list maps to an empty list, so observers never get null.
     */
    fun getReviewRatings() = productDetailsState.map { it.reviewList.orEmpty() }

    /**
     * The liveData block runs when the result gets an active observer, and each call builds a new
     * LiveData.
     */
    fun getFrequentlyBoughtProducts(productId: String) = liveData { getFrequentlyBoughtProducts(productId, this) }

    fun getFlixMediaOne(productId: String) = liveData { getFlixMediaOne(productId, this) }

    fun getFlixMediaTwo(productId: String) = liveData { getFlixMediaTwo(productId, this) }

    /**
     * The LiveData scope and this view model are both passed, so results can be emitted while the
     * view model's state is reached.
     */
    fun removeFromWishlist(productCode: String, wishlistName: String) =
        liveData { RemoveFromWishlist(this, this@DetailsViewModel, productCode, wishlistName)() }

    /** Shows another variant of the product. */
    fun selectVariant(code: String) = getProductDetails(code)

    /**
     * Sends a share event carrying only the product code; it does nothing when globalContext is
     * null.
     */
    fun logEverCageShareProduct(productCode: String) {
        Melvalor.getInstance().globalContext?.share(Product(productCode))
    }

    companion object {
        /**
         * The last fallback for maxQuantity when no stock level is known.
         */
        private const val DEFAULT_MAX_QUANTITY = 5

        /**
         * Only a target with isSelected true counts, so null targets and null flags are skipped.
         * For example, targets selected as [true, null, false] give 1.
         */
        fun countSelectedTargets(references: List<Reference>): Int {
            return references.count { reference ->
                reference.target?.isSelected == true
            }
        }
    }

    // True when nothing is loaded yet or at least one recommended product is selected
    fun isAnySelected(): Boolean {
        // Reads recommendedProducts, not recommendedProductsResult. A null list returns true, an
        // empty list returns false, and a list with no selected target returns false.
        var any = true
        recommendedProducts.value?.references?.let {
            if(it.any { it.target?.isSelected == true }) {

            } else {
                any = false
            }
        }
        return any
    }
}

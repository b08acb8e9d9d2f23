/*
 * Loads a CMS offers page, turns its components into list entries and keeps the product items in
 * those entries in sync with the cart and the user's wishlists. getOffers fetches the page, maps
 * each component through mapComponent into _offers (observed as exposedOffers), then starts
 * observeDb, which mirrors every cart change onto the products. fetchWishList rebuilds
 * wishListMap, which mapComponent and refreshOffersListWithWishList read to set wishlist flags.
 * Product items are shared and changed in place through their observable fields, so the list
 * itself is only replaced when a page loads. Wishlist flags are set when items are built and again
 * only when refreshOffersListWithWishList runs.
 */
package com.app.lulu.view.ui.offers

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.account.UserDetailsPrefModel
import com.app.lulu.data.models.wishlist.Product
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.data.remote.responses.account.WishlistApi
import com.app.lulu.data.remote.responses.offers.OffersApi.OffersApiResponse.CmsComponent
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.data.repository.MainRepository
import com.app.lulu.utils.createEventFlow
import com.app.lulu.utils.formatCurrency
import com.melvalor.android.Melvalor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import logging.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import network.ApiResult
import offeritems.BannerItem
import offeritems.CartEntry
import offeritems.CircularBannerItem
import offeritems.FourBannerItem
import offeritems.OfferProduct
import offeritems.TenBannerItem
import offeritems.ThreeBannerItem
import offeritems.TileBannerItem
import offeritems.TileCarouselItem
import offeritems.VerticalBannerItem

/**
 * Hilt supplies the three dependencies; cart and page state live only as long as this ViewModel.
 */
@HiltViewModel
class OffersViewModel @Inject constructor(
    private val preferencesHandler: PreferencesHandler,
    private val cartRepository: CartRepository,
    private val mainRepository: MainRepository,
) : ViewModel() {
    /**
     * Gives callers the injected preferences handler itself.
     */
    val preferences get() = preferencesHandler
    /**
     * Set by setSearchBarText to a greeting with the user's first name.
     */
    val searchBarText: MutableLiveData<String> = MutableLiveData()
    /**
     * Written only by getOffers; observeDb and refreshOffersListWithWishList change the items it
     * holds in place.
     */
    private val _offers: MutableLiveData<List<CartEntry>> = MutableLiveData()
    val exposedOffers: LiveData<List<CartEntry>> = _offers
    val wishlistClicks = createEventFlow<String>()
    val wishList = MutableLiveData<List<WishListModel>?>()
    /**
     * Maps each wishlist name to the product codes in it; rebuilt in full by fetchWishList and
     * read by mapComponent and refreshOffersListWithWishList.
     */
    val wishListMap: MutableMap<String?, List<String?>> by lazy { LinkedHashMap() }
    /**
     * Carries loading, then success or error, for the wishlist fetch.
     */
    val wishListResult = MutableLiveData<BaseResult<WishlistApi.WishlistApiResponse>>()

    /**
     * Posts loading, then fetches all wishlists and converts them into WishListModel items for
     * display.
     */
    fun fetchWishList() {
        wishListResult.postValue(BaseResult.loading())
        viewModelScope.launch {
            when (val result = mainRepository.fetchWishlist()) {
                is ApiResult.Success -> {
                    val response=result.data
                    // Each wishlist keeps its products' codes and names; its image is the PRIMARY
                    // image in "product" format of its first entry's product, on the media host,
                    // otherwise a fixed placeholder image.
                    val data=response?.wishlists?.map {
                        WishListModel(
                            products = it.entries?.map { item ->
                                Product(
                                    code = item.product?.code,
                                    name = item.product?.name
                                )
                            },
                            imageUrl = it.entries?.firstOrNull()?.product?.images?.find { img -> img.format == "product" && img.imageType == "PRIMARY" }?.url?.let{
                                "https://media.example/${it}"
                            } ?:"https://static.example/_ui/responsive/theme-alpha/images/missing_product_EN_300x300.jpg" ,
                            isDefault = it.isDefault,
                            wishlistName = it.name
                        )
                    }
                    // Assigned directly because this coroutine runs on the main thread of
                    // viewModelScope.
                    wishList.value = data
                    // The map is cleared and refilled off the main thread; two wishlists with the
                    // same name leave only the later one's codes, since the key is replaced.
                    withContext(Dispatchers.Default) {
                        wishListMap.clear()
                        data?.forEach { item ->
                            wishListMap[item.wishlistName] = item.products?.map { it.code }.orEmpty()
                        }
                    }
                    // Success is posted only after wishListMap is filled, so an observer reacting
                    // to it sees the new codes.
                    wishListResult.postValue(
                        BaseResult(
                            BaseResult.Status.SUCCESS,
                            result.data,
                            null,
                            result.code
                        )
                    )

                }

                is ApiResult.Error -> {
                    // Error keeps the response body, message and code for the observer;
                    // wishListMap stays as it was.
                    wishListResult.postValue(
                        BaseResult(
                            BaseResult.Status.ERROR,
                            result.data,
                            result.message,
                            result.code
                        )
                    )
                }

                else -> {

                }
            }
        }
    }

    /**
     * Sets isInWishList on every product of every Section to whether its sku is in any wishlist of
     * wishListMap, for example after fetchWishList has completed.
     */
    fun refreshOffersListWithWishList() {
        viewModelScope.launch(Dispatchers.Default) {
            // The list is not replaced; only the observable flags change, so bound views update
            // without a new emission of exposedOffers.
            _offers.value?.forEach { item ->
                if (item is CartEntry.Section) {
                    item.products?.forEach { i ->
                        i.isInWishList.set(wishListMap.values.flatten().contains(i.sku))
                    }
                }
            }
        }
    }

    /**
     * Returns a LiveData that emits loading, then one success or error result for the page.
     */
    fun getOffers(pageId: String) = liveData<BaseResult<Any?>> {
        emit(BaseResult.loading())
        when (val result = mainRepository.getOffers(pageId)) {
            is ApiResult.Success -> {
                val entries = ArrayList<CartEntry>()
                // One snapshot of the cart, so products already in it are built with the right
                // quantity.
                val cartItems = cartRepository.observeCartItems().first()
                val responses = result.data
                // Only the first element of the response is read; components that map to null are
                // skipped.
                responses?.getOrNull(0)?.cmsComponents?.forEach { component ->
                    mapComponent(component, cartItems)?.let { entries.add(it) }
                }
                // _offers must be set before observeDb starts, because observeDb reads
                // _offers.value on each cart emission.
                _offers.value = entries
                observeDb()
                emit(BaseResult(BaseResult.Status.SUCCESS, result.data, null, result.code))
            }

            is ApiResult.Error -> {
                // The cart observer is started on error too; it then works on whatever _offers
                // held before.
                observeDb()
                emit(BaseResult(BaseResult.Status.ERROR, result.data, result.message, result.code))
            }

            else -> {

            }
        }
    }

    /**
     * Matches by prefix of the English type name, so "TileBanner" does not match "Banner" but
     * "BannerCarousel" would.
     */
    private fun hasType(component: CmsComponent, name: String): Boolean {
        val type = component.type?.en
        return type != null && type.startsWith(name)
    }

    /**
     * Prefixes the relative media path with the media host, or gives null when the banner has no
     * media URL.
     */
    private fun bannerImageUrl(banner: CmsComponent.Banner): String? =
        if (banner.media?.url != null) "https://media.example/" + banner.media?.url else null

    // Turns a CMS component into an entry of the offers list; null when it is hidden or not supported.
    private fun mapComponent(component: CmsComponent, cartItems: List<cart.CartEntry>): CartEntry? {
        val type = component.type?.en
        // Checked first and by substring, so any visible type containing "CircularBanner" becomes
        // a circular banner, whatever its prefix.
        if (type != null && type.contains("CircularBanner") && component.visible == true) {
            return CartEntry.CircularBanner(
                component.name ?: "",
                component.banners?.mapIndexed { index, banner ->
                    CircularBannerItem(index, bannerImageUrl(banner), banner.name, banner.uid)
                }
            )
        }
        // The order of these checks decides the entry: a visible "Banner" component with exactly
        // one banner becomes a SingleBanner, while one with three banners falls through to the
        // carousel below.
        if (hasType(component, "Banner") && component.banners?.size == 1 && component.visible == true) {
            val firstBanner = component.banners?.getOrNull(0)
            val imageUrl = if (firstBanner?.media?.url != null) {
                "https://media.example/" + component.banners?.getOrNull(0)?.media?.url
            } else {
                null
            }
            return CartEntry.SingleBanner(
                component.name ?: "",
                imageUrl,
                firstBanner?.name,
                firstBanner?.uid,
                link = firstBanner?.urlLink
            )
        }
        if (hasType(component, "Banner") && component.visible == true) {
            return CartEntry.BannerCarousel(
                component.name ?: "",
                component.banners?.mapIndexed { index, banner ->
                    BannerItem(index, bannerImageUrl(banner), banner.name, banner.uid, banner.urlLink)
                }
            )
        }
        // Hidden components fail every check in the method and end as null.
        if (hasType(component, "TileBanner") && component.visible == true) {
            return CartEntry.TileBanner(
                component.name ?: "",
                component.name,
                component.banners?.mapIndexed { index, banner ->
                    TileBannerItem(index, bannerImageUrl(banner), banner.name, banner.uid, banner.urlLink)
                }
            )
        }
        if (hasType(component, "TileCarousel") && component.visible == true) {
            return CartEntry.TileCarousel(
                component.name ?: "",
                component.name,
                component.banners?.mapIndexed { index, banner ->
                    TileCarouselItem(index, bannerImageUrl(banner), banner.name, banner.uid, banner.urlLink)
                }
            )
        }
        if (hasType(component, "ThreeBanner") && component.visible == true) {
            return CartEntry.ThreeBanner(
                component.name ?: "",
                component.name,
                component.banners?.mapIndexed { index, banner ->
                    ThreeBannerItem(index, bannerImageUrl(banner), banner.name, banner.uid, banner.urlLink)
                }
            )
        }
        if (hasType(component, "FourBanner") && component.visible == true) {
            return CartEntry.FourBanner(
                component.name ?: "",
                component.name,
                component.banners?.mapIndexed { index, banner ->
                    FourBannerItem(index, bannerImageUrl(banner), banner.name, banner.uid, banner.urlLink)
                }
            )
        }
        if (hasType(component, "VerticalBanner") && component.visible == true) {
            return CartEntry.VerticalBanner(
                component.name ?: "",
                component.banners?.mapIndexed { index, banner ->
                    VerticalBannerItem(index, bannerImageUrl(banner), banner.name, banner.uid, banner.urlLink)
                }
            )
        }
        if (hasType(component, "TenBanner") && component.visible == true) {
            // The first banner's image doubles as the header, and that banner also stays in the
            // item list.
            val headerImage = if (component.banners?.getOrNull(0)?.media?.url != null) {
                "https://media.example/" + component.banners?.getOrNull(0)?.media?.url
            } else {
                null
            }
            return CartEntry.TenBanner(
                component.name ?: "",
                component.name,
                headerImage,
                component.banners?.mapIndexed { index, banner ->
                    TenBannerItem(index, banner.name, bannerImageUrl(banner), banner.uid, banner.urlLink)
                }
            )
        }
        // A ThinBanner with one banner becomes a SingleBanner that also carries the image's alt
        // text; with two banners no check matches and the result is null.
        if (hasType(component, "ThinBanner") && component.banners?.size == 1 && component.visible == true) {
            val firstBanner = component.banners?.getOrNull(0)
            val imageUrl = if (firstBanner?.media?.url != null) {
                "https://media.example/" + component.banners?.getOrNull(0)?.media?.url
            } else {
                null
            }
            return CartEntry.SingleBanner(
                component.name ?: "",
                imageUrl,
                firstBanner?.name,
                firstBanner?.uid,
                firstBanner?.media?.altText ?: "",
                firstBanner?.urlLink
            )
        }
        val typeCode = component.typeCode
        // Product carousels need both an English type starting with "comp" and a type code
        // containing "ProductCarouselComponent".
        if (hasType(component, "comp") && typeCode != null &&
            typeCode.contains("ProductCarouselComponent") && component.visible == true
        ) {
            val products = component.products
            if (!products.isNullOrEmpty()) {
                // The two-product threshold is counted on the same filter as the list built below.
                val displayable = products.filter { product ->
                    (product.variantOptions?.getOrNull(0)?.stock?.stockLevel ?: product.stock?.stockLevel) != 0 &&
                        product.stock?.stockLevelStatus == "inStock"
                }
                // A carousel is only shown with at least two displayable products.
                if (displayable.size >= 2) {
                    // Any exception while building the items is logged with AppLog.error, and the
                    // component then yields null, so it is dropped from the list.
                    try {
                        val title = component.name ?: ""
                        val heading = component.name
                        val category = component.categoryCodes?.getOrNull(0)
                        // A product is listed only when its stock level is not 0 and its status is
                        // "inStock". With level 5 and status "lowStock", a product is left out.
                        val available = products.filter { product ->
                            val stockLevel = product.variantOptions?.getOrNull(0)?.stock?.stockLevel
                                ?: product.stock?.stockLevel
                            stockLevel != 0 && product.stock?.stockLevelStatus == "inStock"
                        }
                        // Each item's cart state comes from the snapshot passed in from getOffers,
                        // matched by product code.
                        val items = available.mapIndexed { index, product ->
                            val cartItem = cartItems.firstOrNull { it.productCode == product.code }
                            // The item id is the product code parsed as an integer, so code
                            // "12345" gives 12345, while code "A12" falls back to the item's
                            // position; the stock passed on is the product's own level, not the
                            // variant's.
                            OfferProduct(
                                product.code?.toIntOrNull() ?: index,
                                if (product.images?.getOrNull(0)?.url != null) {
                                    "https://media.example/" + product.images?.getOrNull(0)?.url
                                } else {
                                    null
                                },
                                product.name,
                                formatCurrency(product.price?.value),
                                formatCurrency(product.wasPrice?.toDoubleOrNull()),
                                product.discountValue ?: "0",
                                product.code,
                                ObservableBoolean(wishListMap.values.flatten().contains(product.code)),
                                product.isAvailableForExpress ?: false,
                                if (product.exclusiveBadge?.url != null) {
                                    "https://media.example/" + product.exclusiveBadge?.url
                                } else {
                                    null
                                },
                                product.stock?.stockLevel ?: 0,
                                if (product.orderType == "PREORDER") "PREORDER" else "ADD",
                                product.minOrderQuantity
                            ).apply {
                                // Set after construction; observeDb later keeps these two fields
                                // current.
                                isInCart.set(cartItem != null)
                                cartQuantity.set(cartItem?.quantity ?: 0)
                            }
                        }
                        return CartEntry.Section(title, heading, category, items)
                    } catch (e: Exception) {
                        AppLog.error(e)
                    }
                }
            }
        }
        return null
    }

    /**
     * Emits loading, then the result of removing the product from the named wishlist; within this
     * class wishListMap changes only in fetchWishList.
     */
    fun removeFromWishList(productIdToRemove: String, wishlistName: String) = liveData<BaseResult<Any?>> {
        emit(BaseResult.loading())
        when (val result = mainRepository.removeFromWishlist(wishlistName, productIdToRemove)) {
            is ApiResult.Success -> {
                emit(BaseResult(BaseResult.Status.SUCCESS, result.data, null, result.code))
            }

            is ApiResult.Error -> {
                emit(BaseResult(BaseResult.Status.ERROR, result.data, result.message, result.code))
            }

            else -> {

            }
        }
    }

    /**
     * Reads the stored user details JSON and sets the search bar to "Hi <first name>, what are you
     * looking for?".
     */
    fun setSearchBarText() {
        viewModelScope.launch {
            try {
                // Any failure to read or decode the details is logged, and the text is left
                // unchanged.
                val userDetails = Json.decodeFromString<UserDetailsPrefModel>(
                    preferencesHandler.getUserDetails() ?: ""
                )
                searchBarText.value = "Hi " + userDetails.firstName + ", what are you looking for?"
            } catch (e: Exception) {
                AppLog.error(e)
            }
        }
    }

    /**
     * Event flows for product actions, created with the app's createEventFlow helper.
     */
    val addToCartClicks = createEventFlow<OfferProduct>()
    val incrementClicks = createEventFlow<String>()
    val decrementClicks = createEventFlow<String>()
    val removeFromCartClicks = createEventFlow<OfferProduct>()
    /**
     * Holds the single cart-collecting coroutine started by observeDb.
     */
    private var job: Job? = null

    // Mirrors the cart contents onto the product items of the offers list.
    private fun observeDb() {
        // Cancelling the earlier collector keeps only one writer on the product flags when
        // getOffers runs again.
        job?.cancel()
        job = viewModelScope.launch {
            // distinctUntilChanged skips an emission equal to the one before it, so an unchanged
            // cart does no work.
            cartRepository.observeCartItems().distinctUntilChanged().collect { value ->
                withContext(Dispatchers.Default) {
                    val data = value
                    val items = _offers.value?.filterIsInstance<CartEntry.Section>()
                        ?.flatMap {
                            it.products.orEmpty()
                        }.orEmpty()
                    // Every product is reset first, so an item removed from the cart goes back to
                    // quantity 0 and not in cart.
                    items.forEach {
                        it.cartQuantity.set(0)
                        it.isInCart.set(false)
                    }
                    // Then each cart entry marks all products with that sku: a cart line of code
                    // "100" and quantity 3 sets every item with sku "100" to 3 and in cart.
                    data.forEach { e ->
                        items.filter { it.sku == e.productCode }.forEach {
                            it.cartQuantity.set(e.quantity)
                            it.isInCart.set(true)
                        }
                    }
                }
            }
        }
    }
        /**
         * Reports a promotion view as an item view named after the display name with the label
         * "Promotion", and every other type as a category view; a null name is sent as an empty
         * string, and nothing is sent while the SDK has no global context.
         */
        fun trackView(displayName: String?, type: String?) {
            if (type == "promotion") {
                Melvalor.getInstance().globalContext?.viewItem(
                    com.melvalor.android.promote.Product(
                        displayName ?: ""
                    ), "Promotion"
                )
            } else {
                Melvalor.getInstance().globalContext?.viewCategory(
                    com.melvalor.android.promote.Category(
                        displayName ?: ""
                    )
                )
            }

        }
}

/*
 * Backs the home screen. It turns the home CMS response into an ordered list of HomeModels
 * sections, keeps each product carousel's cart and wishlist flags in step with the cart database
 * and the fetched wishlists, and formats the delivery slot and search bar text. getHomeDataApi
 * collects the repository flow and passes each usable emission to processHomeResponse. That method
 * builds homeList and then restarts observeDb, so later cart changes are written into the same
 * HomeProduct objects. fetchWishList refills wishListMap, which processHomeResponse and
 * refreshHomeListWithWishList read to set each product's wishlisted flag.
 */
package com.app.lulu.view.ui.home

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import network.ApiResult
import com.app.lulu.data.models.account.UserDetailsPrefModel
import com.app.lulu.data.models.home.FourBannerItem
import com.app.lulu.data.models.home.HomeModels
import com.app.lulu.data.models.home.HomeProduct
import com.app.lulu.data.models.home.QuadBannerItem
import com.app.lulu.data.models.home.RoundCategoryItem
import com.app.lulu.data.models.home.ScrollableBannerItem
import com.app.lulu.data.models.home.TenBannerItem
import com.app.lulu.data.models.home.ThreeBannerItem
import com.app.lulu.data.models.home.TileCarouselItem
import com.app.lulu.data.models.wishlist.Product
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.data.remote.responses.account.DeliverySlotsApi
import com.app.lulu.data.remote.responses.account.WishlistApi.WishlistApiResponse
import com.app.lulu.data.remote.responses.home.HomeApi.HomeApiResponse
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.data.repository.HomeRepository
import com.app.lulu.data.repository.MainRepository
import com.app.lulu.utils.createEventFlow
import com.app.lulu.utils.formatCurrency
import com.melvalor.android.Melvalor
import com.melvalor.android.promote.Category
import com.melvalor.android.promote.Product as MelvalorProduct
import com.hadiyarajesh.flower.Resource
import com.salesforce.marketingcloud.MarketingCloudSdk
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.text.DateFormatSymbols
import java.util.Locale
import logging.AppLog

/**
 * Hilt injects the three repositories and the preferences handler. The two init blocks start the
 * slot-text collector and the first home load as soon as the view model is created.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val mainRepository: MainRepository,
    private val homeRepository: HomeRepository,
    private val cartRepository: CartRepository,
    private val preferencesHandler: PreferencesHandler
) : ViewModel() {

    /**
     * Holds the running home load. getHomeDataApi cancels it before starting another, so only one
     * collection of the home flow is active at a time.
     */
    private var homeDataJob: Job? = null
    /**
     * Holds the cart observer started after each homeList rebuild. It is cancelled and relaunched
     * so that only one observer writes to the product objects of the current list.
     */
    private var observeDbJob: Job? = null

    val preferences get() = preferencesHandler
    /**
     * Holds either the hint from setSearchBarHint or the greeting from setSearchBarText; whichever
     * writes last wins.
     */
    val searchBarText = MutableLiveData<String>()
    /**
     * Holds the three-letter uppercased month, the day with its suffix and the year, posted by
     * setSlotText.
     */
    val slotText = MutableLiveData<String>()

    /**
     * setSlotText collects the selected-slot flow, so this coroutine stays active on
     * Dispatchers.Default for the view model's lifetime.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) { setSlotText() }
    }

    /**
     * Holds the sections in CMS order. processHomeResponse replaces the list as a whole, while
     * observeDb and refreshHomeListWithWishList change observable fields of the products inside it
     * without emitting a new list.
     */
    val homeList = MutableStateFlow<List<HomeModels>>(listOf())

    /**
     * Initializers run in text order, so homeList already exists when this first load starts.
     */
    init {
        getHomeDataApi()
    }

    /**
     * A SUCCESS emission sets this to false; nothing in this class sets it to true.
     */
    val loadingState = MutableLiveData(false)
    val wishListFlow = createEventFlow<String>()
    /**
     * Posted by fetchWishList. It is null when the response or its wishlist list is missing.
     */
    val wishListLiveData = MutableLiveData<List<WishListModel>?>()
    /**
     * Maps each wishlist name to the product codes in it. Every access locks on this map, because
     * fetchWishList rewrites it on Dispatchers.Default while processHomeResponse reads it on
     * Dispatchers.IO.
     */
    val wishListMap: MutableMap<String?, List<String?>> by lazy { mutableMapOf() }
    /**
     * Goes from LOADING to SUCCESS or ERROR on each fetchWishList call, and is set through value
     * from viewModelScope's main dispatcher.
     */
    val wishListResult = MutableLiveData<BaseResult<WishlistApiResponse>>()
    /**
     * These event flows are only declared here; nothing in this class emits into them or collects
     * them.
     */
    val addToCartClicks = createEventFlow<HomeProduct>()
    val incrementClicks = createEventFlow<String>()
    val decrementClicks = createEventFlow<String>()
    val removeFromCartClicks = createEventFlow<HomeProduct>()

    /**
     * A context of "promotion" reports the code as a viewed item labelled Promotion. Any other
     * context, null included, reports it as a viewed category. A null code is passed as an empty
     * string, and nothing is sent when the global context is null.
     */
    fun trackMelvalorView(code: String?, context: String?) {
            if (context == "promotion") {
                Melvalor.getInstance().globalContext?.viewItem(
                    MelvalorProduct(code ?: ""),
                    "Promotion"
                )
            } else {
                Melvalor.getInstance().globalContext?.viewCategory(Category(code ?: ""))
            }
    }

    /**
     * Fetches the wishlists, maps each one to a WishListModel, rebuilds wishListMap and then
     * publishes the result. A result that is neither Success nor Error leaves wishListResult at
     * LOADING.
     */
    fun fetchWishList() {
        wishListResult.value = BaseResult.loading()
        viewModelScope.launch {
            val result = mainRepository.fetchWishlist()

            if (result is ApiResult.Success) {
                val response = result.data
                val originalWishlists = response?.wishlists

                // The response and its wishlists must both be present. Otherwise wishListLiveData
                // gets null and wishListMap ends up empty.
                val wishList = if (response != null && originalWishlists != null) {
                    originalWishlists.map { wishlist ->

                        val productList = wishlist.entries?.map { entry ->
                            val rawProduct = entry.product
                            // Only the code and name are carried over from each entry's product.
                            Product(code = rawProduct?.code, name = rawProduct?.name)
                        }

                        val imageUrl = "https://www.store.example/_ui/responsive/theme-alpha/images/missing_product_EN_300x300.jpg"

                        // Primary product image of the first entry, or a placeholder
                        val img = wishlist.entries?.getOrNull(0)?.product?.images?.find {
                            // The image must match both the format and the image type. Its
                            // relative url then gets the shop host prepended.
                            it.format == "product" && it.imageType == "PRIMARY"
                        }?.url?.let {
                            "https://www.shop.example/$it"
                        } ?: imageUrl

                        WishListModel(productList, img, wishlist.isDefault, wishlist.name)

                    }

                } else {
                    null
                }

                // postValue queues the update, so observers of wishListLiveData may see it after
                // wishListResult, which is set directly further down.
                wishListLiveData.postValue(wishList)

                // wishListMap is filled before wishListResult turns SUCCESS, so observers of that
                // result see the updated codes. The map is refilled, so a deleted wishlist's entry
                // goes.
                withContext(Dispatchers.Default) {
                    synchronized(wishListMap) {
                        wishListMap.clear()
                        // When two wishlists share a name, the later one's codes win. A product
                        // with a null code puts null into its list.
                        wishList?.forEach { wishList ->
                            wishListMap[wishList.wishlistName] =
                                wishList.products.orEmpty().map { product -> product.code }
                        }
                    }

                }

                wishListResult.value =
                    BaseResult(BaseResult.Status.SUCCESS, result.data, null, result.code)
            } else if (result is ApiResult.Error) {
                wishListResult.value =
                    BaseResult(BaseResult.Status.ERROR, result.data, result.message, result.code)
            }
        }
    }

    /**
     * Restarts the home load. A LOADING emission that carries data is shown after a 200 ms pause.
     * SUCCESS is shown and clears loadingState. Any other status is ignored, which leaves the
     * current homeList in place.
     */
    fun getHomeDataApi() {
        homeDataJob?.cancel()
        homeDataJob = viewModelScope.launch {
            // flowOn moves only the upstream repository work to IO. The collector stays on the
            // main dispatcher, so loadingState.value is set from the main thread.
            homeRepository.fetchHome().flowOn(Dispatchers.IO).collect { resource ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        AppLog.log("Home Cache: getHomeDataApi")
                        processHomeResponse(resource)
                        // The page has arrived: the refresh indicator stops.
                        loadingState.value = false
                    }
                    Resource.Status.LOADING -> {
                        val data = resource.data
                        // An empty or missing payload would rebuild homeList as empty and wipe the
                        // sections already on screen.
                        if (data.isNullOrEmpty()) return@collect
                        // The collector is suspended here, so the next emission is handled only
                        // after the pause.
                        delay(200)
                        processHomeResponse(resource)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Builds homeList from the first response's cmsComponents in its own coroutine. This lets
     * getHomeDataApi's collector move on at once, and cancelling homeDataJob does not stop a build
     * already started. Once the list is published, observeDb is restarted against it.
     */
    private fun processHomeResponse(resource: Resource<List<HomeApiResponse>>) {
        viewModelScope.launch {
            val liveHomeModels = mutableListOf<HomeModels>()
            // first() takes one cart snapshot to seed inCart and quantity; later changes come from
            // observeDb.
            val dbProducts = cartRepository.observeCartItems().first()

            // Only the first response is used. A null or empty response list gives an empty
            // homeList.
            val components = resource.data?.getOrNull(0)?.cmsComponents
            if (components != null) {
                withContext(Dispatchers.IO) {
                    components.forEach { cmsComponent ->

                        val isCircularBanner = cmsComponent.type?.contains("CircularBanner") == true
                        // Every branch below requires this flag, so a component whose visible is
                        // null or false is dropped.
                        val isT = cmsComponent.visible ?: false
                        val title = cmsComponent.title
                        val banners = cmsComponent.banners

                        // Branches are tried in order and the first match wins. CircularBanner is
                        // matched with contains, all later types with startsWith.
                        val homeModel = if (isCircularBanner && isT)
                            HomeModels.HomeScrollableBanner(
                                title ?: "",
                                banners?.mapIndexed { index, banner ->
                                    ScrollableBannerItem(
                                        index,
                                        banner.media?.url?.let { "https://www.shop.example/$it" },
                                        banner.name,
                                        banner.urlLink,
                                        banner.uid
                                    )
                                })
                        else if (cmsComponent.type?.startsWith("Banner") == true && banners?.size == 1 && isT) {
                            // A Banner type with exactly one banner becomes a static banner. Two
                            // or more fall to the next branch as a multi-banner row, and a Banner
                            // with no banners yields nothing.
                            HomeModels.HomeStaticBanner(
                                title ?: "",
                                banners.getOrNull(0)?.media?.url?.let { "https://www.shop.example/$it" },
                                banners.getOrNull(0)?.name,
                                banners.getOrNull(0)?.urlLink,
                                banners.getOrNull(0)?.uid
                            )
                        } else if (cmsComponent.type?.startsWith("Banner") == true && isT && !banners.isNullOrEmpty()) {
                            HomeModels.HomeFourBanner(
                                title ?: "",
                                banners.mapIndexed { index, banner ->
                                    FourBannerItem(
                                        index,
                                        banner.media?.url?.let { "https://www.shop.example/$it" },
                                        banner.name,
                                        banner.urlLink,
                                        banner.uid
                                    )
                                })
                        } else if (cmsComponent.type?.startsWith("TileBanners") == true && isT) {
                            HomeModels.HomeRoundCategories(title ?: "",
                                title,
                                banners?.mapIndexed { index, banner ->
                                    RoundCategoryItem(
                                        index,
                                        banner.media?.url?.let { "https://www.shop.example/$it" },
                                        banner.name,
                                        banner.urlLink,
                                        banner.uid
                                    )
                                })
                        } else if (cmsComponent.type?.startsWith("comp") == true && cmsComponent.typeId?.contains("ProductCarouselComponent") == true && isT && !cmsComponent.products.isNullOrEmpty()) {
                            val products = cmsComponent.products
                            // Products shown: stock level not 0 and status inStock
                            val components = products.filter { (it.variantOptions?.getOrNull(0)?.stock?.stockLevel ?: it.stock?.stockLevel) != 0 && it.stock?.stockLevelStatus == "inStock" }
                            // At least two products must pass the filter or the carousel is
                            // dropped. The stock level comes from the first variant option,
                            // falling back to the product's own, and a null level passes. Example:
                            // three inStock products with levels 5, 0 and null keep two, so the
                            // carousel is shown.
                            if (components.size < 2) null
                            else HomeModels.HomeProductCarousel(cmsComponent.title ?: "",
                                cmsComponent.title,
                                cmsComponent.isHighlighted ?: false,
                                cmsComponent.uids?.getOrNull(0),
                                products.filter {
                                    (it.variantOptions?.getOrNull(0)?.stock?.stockLevel ?: it.stock?.stockLevel) != 0 && it.stock?.stockLevelStatus == "inStock"
                                }.mapIndexed { index, product ->
                                    val dbProduct = dbProducts.find { it.productCode == product.code }
                                    // The id is the numeric product code, or the product's index
                                    // in the filtered list when the code is not an integer. code,
                                    // price and wasPrice prefer the first variant, and
                                    // discountValue falls back to "0". wishlisted is true when
                                    // product.code appears in any list in wishListMap.
                                    HomeProduct(
                                        product.code?.toIntOrNull() ?: index,
                                        product.images?.getOrNull(0)?.url?.let { "https://www.shop.example/$it" },
                                        product.name,
                                        price = if (product.variantOptions?.getOrNull(0)?.priceData?.value != null) formatCurrency(product.variantOptions?.getOrNull(0)?.priceData?.value) else formatCurrency(product.price?.value),
                                        wasPrice = product.variantOptions?.getOrNull(0)?.priceData?.wasPrice?.toDoubleOrNull()
                                            .let { price -> if (price != null) formatCurrency(price) else formatCurrency(product.wasPrice?.toDoubleOrNull()) },
                                        discountValue = product.variantOptions?.getOrNull(0)?.discountValue ?: product.discountValue ?: "0",
                                        code = product.variantOptions?.getOrNull(0)?.code ?: product.code,
                                        wishlisted = ObservableBoolean(synchronized(wishListMap) { wishListMap.entries.flatMap { it.value } }.contains(product.code)),
                                        isAvailableForExpress = product.isAvailableForExpress ?: false,
                                        b1 = product.badgeIcons?.getOrNull(0)?.url,
                                        b2 = product.badgeIcons?.getOrNull(1)?.url,
                                        b3 = product.badgeIcons?.getOrNull(2)?.url,
                                        b4 = product.badgeIcons?.getOrNull(3)?.url,
                                        exclusiveBadge = product.exclusiveBadge?.url?.let { "https://www.shop.example/$it" },
                                        stockLevel = product.variantOptions?.getOrNull(0)?.stock?.stockLevel ?: product.stock?.stockLevel,
                                        minOrderQuantity = product.minOrderQuantity,
                                    ).apply {
                                        // The initial cart state comes from the snapshot entry
                                        // whose productCode equals product.code. A product missing
                                        // from the snapshot starts out of the cart with quantity
                                        // 0.
                                        inCart.set(dbProduct != null)
                                        quantity.set(dbProduct?.quantity ?: 0)
                                    }
                                },
                            )
                        } else if (cmsComponent.type?.startsWith("ThreeBanner") == true && isT) {
                            // This section alone also takes isHighlighted, passed first.
                            HomeModels.HomeThreeBanner(
                                cmsComponent.isHighlighted ?: false,
                                title ?: "",
                                title,
                                banners?.mapIndexed { index, banner ->
                                    ThreeBannerItem(
                                        index,
                                        banner.media?.url?.let { "https://www.shop.example/$it" },
                                        banner.name,
                                        banner.urlLink,
                                        banner.uid
                                    )
                                })
                        } else if (cmsComponent.type?.startsWith("FourBanner") == true && isT) {
                            HomeModels.HomeQuadBanner(
                                title ?: "",
                                title,
                                banners?.mapIndexed { index, banner ->
                                    QuadBannerItem(
                                        index,
                                        banner.media?.url?.let { "https://www.shop.example/$it" },
                                        banner.name,
                                        banner.urlLink,
                                        banner.uid
                                    )
                                })
                        } else if (cmsComponent.type?.startsWith("TileCarousel") == true && isT) {
                            HomeModels.HomeTileCarousel(
                                title ?: "",
                                title,
                                banners?.mapIndexed { index, banner ->
                                    TileCarouselItem(
                                        index,
                                        banner.media?.url?.let { "https://www.shop.example/$it" },
                                        banner.name,
                                        banner.urlLink,
                                        banner.uid
                                    )
                                })
                        } else if (cmsComponent.type?.startsWith("TenBanner") == true && isT) {
                            // The first banner's image also serves as the section image. Each
                            // TenBannerItem takes the name before the image url, unlike the other
                            // item types.
                            HomeModels.HomeTenBanner(
                                title ?: "",
                                title,
                                banners?.getOrNull(0)?.media?.url?.let { "https://www.shop.example/$it" },
                                banners?.mapIndexed { index, banner ->
                                    TenBannerItem(
                                        index,
                                        banner.name,
                                        banner.media?.url?.let { "https://www.shop.example/$it" },
                                        banner.urlLink,
                                        banner.uid
                                    )
                                })
                        } else if (cmsComponent.type?.startsWith("ThinBanner") == true && banners?.size == 1 && isT) {
                            // Only a single banner counts here. The media's alt text is passed as
                            // an extra argument and is empty when missing.
                            HomeModels.HomeStaticBanner(
                                title ?: "",
                                banners.getOrNull(0)?.media?.url?.let { "https://www.shop.example/$it" },
                                banners.getOrNull(0)?.name,
                                banners.getOrNull(0)?.urlLink,
                                banners.getOrNull(0)?.media?.altText ?: "",
                                banners.getOrNull(0)?.uid
                            )
                        }
                        else null

                        if (homeModel != null) {
                            liveHomeModels.add(homeModel)
                        }
                    }
                }
            }

            // Published only after every component is mapped, so collectors never see a partly
            // built list.
            homeList.value = liveHomeModels

            // observeDb must start after the assignment above, because it reads homeList.value on
            // each cart emission. Its first emission reapplies the cart to the new product
            // objects.
            observeDbJob?.cancel()
            observeDbJob = viewModelScope.launch {
                observeDb()
            }
        }
    }

    /**
     * On each distinct cart emission, every carousel product is first reset to quantity 0 and not
     * in cart. Then each product whose code equals a cart item's productCode gets that item's
     * quantity. Example: with a cart of A×2 and carousel products A and B, A ends at 2 and in
     * cart, and B at 0 and out. A code shown in two carousels is updated in both.
     */
    private suspend fun observeDb() {
        cartRepository.observeCartItems().distinctUntilChanged().collect { dbProducts ->
            withContext(Dispatchers.Default) {
                // homeList is read afresh on each emission, so the list current at that moment is
                // the one updated.
                homeList.value.filterIsInstance<HomeModels.HomeProductCarousel>()
                    .flatMap { it.products ?: emptyList() }.apply {
                        forEach {
                            it.quantity.set(0)
                            it.inCart.set(false)
                        }
                        dbProducts.forEach { dbProduct ->
                            filter { it.code == dbProduct.productCode }.forEach {
                                it.quantity.set(dbProduct.quantity)
                                it.inCart.set(true)
                            }
                        }
                    }
            }
        }
    }

    private suspend fun setSlotText() {
        // Each change re-reads the stored slot JSON from preferences
        preferencesHandler.selectedSlot().filterNotNull().collect {
            try {
                // The !! throws when no slot JSON is stored. The catch below then logs it, and
                // slotText keeps its old value.
                val slot = Json.decodeFromString<DeliverySlotsApi.AvailableSlot>(preferencesHandler.getSelectedSlotJson()!!)
                // The month is 1-based: month 3 selects index 2 of the default-locale month names,
                // which is cut to three letters and uppercased.
                val month = DateFormatSymbols().months[slot.month!! - 1].take(3)
                    .uppercase(Locale.ROOT)
                val day = slot.dayOfMonth!!
                // Days 11 to 18 always take "TH"
                val dayOfMonthSuffix = if (day <= 10 || day >= 19) {
                    // Examples: 1 gives ST, 22 gives ND, 23 gives RD, 31 gives ST, and 12 takes TH
                    // through the outer else.
                    when (day % 10) {
                        1 -> "ST"
                        2 -> "ND"
                        3 -> "RD"
                        else -> "TH"
                    }
                } else {
                    "TH"
                }
                // postValue is needed because this runs on Dispatchers.Default.
                slotText.postValue("$month $day$dayOfMonthSuffix, ${slot.year}")
            } catch (e: Exception) {
                AppLog.error(e)
            }
        }
    }

    fun setSearchBarHint(hint: String) {
        searchBarText.value = hint
    }

    /**
     * If the stored user details fail to decode, the exception is logged and the search bar text
     * is left as it was.
     */
    fun setSearchBarText() {
        viewModelScope.launch {
            try {
                val userDetails = Json.decodeFromString<UserDetailsPrefModel>(preferencesHandler.getUserDetailsJson() ?: "")
                searchBarText.postValue("Hi " + userDetails.firstName + ", what are you looking for?")
            } catch (e: Exception) {
                AppLog.error(e)
            }
        }
    }

    /**
     * Returns a new LiveData on each call. The builder runs the request while the LiveData has an
     * active observer, emitting LOADING and then SUCCESS or ERROR. The repository takes the
     * wishlist name first and the product code second. wishListMap is not touched here.
     */
    fun removeFromWishList(productCode: String, wishListName: String) = liveData<BaseResult<Any?>> {
        emit(BaseResult.loading())
        when (val result = mainRepository.removeFromWishlist(wishListName, productCode)) {
            is ApiResult.Success -> emit(BaseResult(BaseResult.Status.SUCCESS, result.data, null, result.code))
            is ApiResult.Error -> emit(BaseResult(BaseResult.Status.ERROR, result.data, result.message, result.code))
            else -> {
            }
        }
    }

    /**
     * Decodes the stored user details and sends the name, email, location name, zip code and state
     * to both Melvalor and the Marketing Cloud registration. Any exception is logged and skips the
     * remaining steps.
     */
    fun setRegistrationValuesSfmc(sdk: MarketingCloudSdk) {
        viewModelScope.launch {
            try {
                val userDetails = Json.decodeFromString<UserDetailsPrefModel>(preferencesHandler.getUserDetailsJson() ?: "")
                AppLog.log("userDetailsJson:" + Json.encodeToString(userDetails))
                val melvalor = Melvalor.getInstance()
                // Stripping the prefix and adding it back below gives the same id whether or not
                // the stored number already carried it.
                val mobileNumber = userDetails.phoneNumber.removePrefix("+91")
                val email = userDetails.email
                val lastName = userDetails.lastName
                val firstName = userDetails.firstName

                // The same prefixed mobile number is the Melvalor user id and the Marketing Cloud
                // contact key. Keep both in step with each other and with the "Contact Key"
                // attribute.
                melvalor.setUserId("+91" + mobileNumber)
                // These attribute keys match the registration attributes set below.
                Melvalor.getInstance().setUserAttribute("FirstName", firstName)
                Melvalor.getInstance().setUserAttribute("LastName", lastName)
                Melvalor.getInstance().setUserAttribute("Email", email)
                Melvalor.getInstance().setUserAttribute(
                    "City",
                    preferencesHandler.sharedPreferences.getString("KEY_LOCATION_NAME", null) ?: ""
                )
                Melvalor.getInstance().setUserAttribute("ZipCode", preferencesHandler.getZipCode() ?: "")
                Melvalor.getInstance().setUserAttribute("State", preferencesHandler.getState() ?: "")

                val editor = sdk.registrationManager.edit()
                editor.setContactKey("+91" + mobileNumber)
                editor.setAttribute("Contact Key", "+91" + mobileNumber)
                editor.setAttribute("FirstName", firstName)
                editor.setAttribute("LastName", lastName)
                editor.setAttribute("Email", email)
                editor.setAttribute(
                    "City",
                    preferencesHandler.sharedPreferences.getString("KEY_LOCATION_NAME", null) ?: ""
                )
                editor.setAttribute("ZipCode", preferencesHandler.getZipCode() ?: "")
                editor.setAttribute("State", preferencesHandler.getState() ?: "")
                // The boolean from commit only chooses which line is logged; nothing is retried.
                if (editor.commit()) {
                    AppLog.log("Registration updated")
                } else {
                    AppLog.log("Registration unchanged")
                }

                // The SDK state below is read one second after commit and is used only for
                // logging.
                delay(1000)

                val currentRegistration = sdk.sdkState.optJSONObject("RegistrationManager")
                    ?.optJSONObject("current_registration")
                if (currentRegistration != null) {
                    AppLog.log("details register:$currentRegistration")
                }
            } catch (e: Exception) {
                AppLog.error(e)
            }
        }
    }

    /**
     * Reapplies wishListMap to every carousel product in the current homeList without rebuilding
     * it, comparing against each HomeProduct's code field. It suits a refill by fetchWishList that
     * happens after the list is built.
     */
    fun refreshHomeListWithWishList(){
        viewModelScope.launch {
            homeList.value.forEach {
                if(it is HomeModels.HomeProductCarousel){
                    it.products?.forEach { product ->
                        product.wishlisted.set(synchronized(wishListMap) { wishListMap.entries.flatMap { it.value } }.contains(product.code))
                    }
                }
            }
        }
    }
}

/*
 * Backs the cart screen by loading or creating the server cart, mirroring its entries into a local
 * store, keeping wishlist flags on basket items and reporting cart views to analytics and
 * Melvalor. Repository results flow into LiveData and StateFlow fields that the screen observes,
 * and one-off error messages go out through a shared flow exposed as events. syncCart chains the
 * cart steps: it pushes local entries the server has not confirmed, reports products the server
 * rejected, then calls fetchCart, which falls back to createCart when the cart cannot be read.
 * Wishlist flags are correct only after fetchWishList has filled the in-memory wishlist map.
 */
package com.app.lulu.view.ui.cart

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import cart.CartEntry
import products.CartItem
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.account.SaveUserPreferencesJson.SaveUserPreferencesJsonBody
import com.app.lulu.data.models.cart.CartModelObject.CartModel
import com.app.lulu.data.models.wishlist.Product
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.data.remote.responses.account.WishlistApi
import com.app.lulu.data.remote.responses.cart.CartApi
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartToCartRequest
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartToCartRequest.Entry
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartToCartResponse
import com.app.lulu.data.repository.AccountRepository
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.data.repository.MainRepository
import com.app.lulu.utils.FlowUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mapper.toCartModel
import com.melvalor.android.Melvalor
import com.melvalor.android.internal.util.JSONUtil
import com.melvalor.android.promote.LineItem
import com.melvalor.android.promote.Order
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AppLog
import network.ApiResult
import org.json.JSONObject

/**
 * Hilt supplies the preference store and the three repositories, and viewModelScope ties every
 * launched request to this ViewModel's lifetime.
 */
@HiltViewModel
class CartViewModel @Inject constructor(
    private val preferencesHandler: PreferencesHandler,
    private val mainRepository: MainRepository,
    private val cartRepository: CartRepository,
    private val accountRepository: AccountRepository
) : ViewModel() {
    private val cartStateFlow = FlowUtils.emptyStateFlow<Boolean?>()
    val cartState = cartStateFlow.asStateFlow()

    private val cartStatusFlow = FlowUtils.emptyStateFlow<Boolean?>()
    val cartStatus = cartStatusFlow.asStateFlow()

    private val loadingFlow = FlowUtils.emptyStateFlow<Boolean?>()
    val loading = loadingFlow.asStateFlow()
    val updateFlow = FlowUtils.emptyStateFlow<Boolean?>()
    val updates = updateFlow.asStateFlow()
    /**
     * Holds the mapped cart model that the cart screen reads; fetchCart, createCart and updateCart
     * each replace it whole.
     */
    val cartModelLiveData = MutableLiveData<CartModel?>()


    /**
     * Basket rows whose isInWishlist flag refreshProductListWithWishList rewrites; only updateCart
     * fills it.
     */
    private val basketItemsLiveData =  MutableLiveData<List<CartItem>?>()

    private val refreshFlow = FlowUtils.emptyStateFlow<Boolean?>()

    var cartTotal: Double? = null
    var errorMessages: Array<String>? = null
    var cartLoaded: Boolean? = null

    /**
     * Raw response of the last successful fetchCart; createCart does not assign it.
     */
    var cartResponse: CartApi.CartApiResponse? = null

    /**
     * Must run on the main thread, because it sets LiveData.value directly; syncCart calls it
     * inside viewModelScope, which dispatches on the main thread.
     */
    suspend fun fetchCart() {
        try {
            // Exceptions from the request or the local store are logged and swallowed, so a
            // failure leaves every observable at its previous value.
            when (val result = cartRepository.getCart()) {
                is ApiResult.Success -> {
                    when (val data = result.data) {
                        null -> {
                            // A success carrying no body still falls through and publishes SUCCESS
                            // with null data on cartLiveData below.
                            cartEvents.emit("Error in cart")
                        }
                        else -> {
                            // Guests are tracked by the cart code and signed-in users by the cart
                            // guid, so later cart calls can find the same cart.
                            if (preferencesHandler.isGuest()){
                                preferencesHandler.saveCartId(data.cartCode)
                            }else {
                                preferencesHandler.saveCartId(data.guid)
                            }

                            // The local store is cleared before saving so that entries removed on
                            // the server do not linger locally.
                            cartRepository.clearCart()
                            // Each server entry is stored as synced, with syncedCount equal to its
                            // quantity; a missing quantity becomes 0 and a missing product code
                            // becomes an empty string.
                            val basketEntries = data.entries?.map {
                                CartEntry(
                                    quantity = it.quantity ?: 0,
                                    isSynced = true,
                                    productCode = it.product?.code ?: "",
                                    syncedCount = it.quantity ?: 0,
                                )
                            }
                            cartRepository.saveCartItems(basketEntries)
                            cartResponse = data
                            cartModelLiveData.value = data.toCartModel()
                            sendViewCartEvent(data)
                        }
                    }
                    cartLiveData.value = BaseResult(
                        BaseResult.Status.SUCCESS,
                        result.data, code = result.code
                    )
                }
                is ApiResult.Error -> {
                    // Any error other than status 403 or 503 is treated as having no usable cart,
                    // so a new one is created; for those two codes nothing is published.
                    if (result.code !in setOf(403, 503)){
                        createCart()
                    }
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
        }
    }


    /**
     * Maps each wishlist name to the product codes it holds; refreshProductListWithWishList merges
     * all the lists to flag basket items.
     */
    private val wishlistItemsByWishlist = mutableMapOf<String, MutableList<String?>>()
    private val wishlistLiveData =  MutableLiveData<BaseResult<WishlistApi.WishlistApiResponse>>()
    private val cartLiveData =  MutableLiveData<BaseResult<CartApi.CartApiResponse>>()


    /**
     * Carries one-off error text to the screen through the events LiveData.
     */
    private val cartEvents = MutableSharedFlow<String?>()

    /**
     * Publishes loading, then SUCCESS or ERROR, on wishlistLiveData, and on success also rebuilds
     * the name-to-codes map as a side effect.
     */
    fun fetchWishList() {
        wishlistLiveData.value = BaseResult.loading()
        viewModelScope.launch {
            when (val apiResult = mainRepository.fetchWishlist()) {
                is ApiResult.Success -> {
                    val data =  apiResult.data
                    val wishlists = data?.wishlists
                    val wishList =  ArrayList<WishListModel>()
                    wishlists?.forEach { wishlist ->
                        val products =  ArrayList<Product>()
                        wishlist.entries?.forEach {
                            products.add(Product(code = it.product?.code, name = it.product?.name))

                        }

                        // The first entry's primary product image represents the wishlist
                        val image = wishlist.entries?.getOrNull(0)?.product?.images?.find {
                            it.format == "product" && it.imageType == "PRIMARY"
                        }
                        // A relative image path is prefixed with the store's base address; with no
                        // matching image a fixed placeholder image URL is used.
                        val imageUrl = image?.url?.let {
                            "https://www.market.example/" + it
                        } ?: "https://www.market-global.example/_ui/responsive/theme-alpha/images/missing_product_EN_300x300.jpg"
                        wishList.add(WishListModel(products ,
                            imageUrl,wishlist.isDefault ,wishlist.name ))
                    }
                    // Wishlist "Gifts" with entries A and B gives map["Gifts"] = [A, B]; a
                    // wishlist without a name is stored under an empty key, and a repeated name
                    // overwrites the earlier list.
                    wishList.forEach {
                        wishlistItemsByWishlist[it.wishlistName.orEmpty()] = it.products?.map { product ->
                            product.code
                        }?.toMutableList() ?: mutableListOf()
                    }
                    wishlistLiveData.value = BaseResult(
                        BaseResult.Status.SUCCESS,
                        data,  code = apiResult.code
                    )
                }
                is ApiResult.Error -> {
                    wishlistLiveData.value = BaseResult(
                        BaseResult.Status.ERROR,
                        apiResult.data, apiResult.message, code = apiResult.code
                    )
                }
            }
        }
    }

    /**
     * The returned LiveData runs its request only once it is observed, emitting loading first and
     * then the result.
     */
    fun removeFromWishList(productId: String,wishlist:String?): LiveData<BaseResult<Any?>> =
        liveData {
            emit(BaseResult.loading())
            // With no wishlist name given, the default name "My Wishlist" is used; the in-memory
            // wishlist map is not updated here, so flags change only after fetchWishList runs
            // again.
            val apiResult = mainRepository.removeFromWishlist(
                wishlist ?: "My Wishlist", productId
            )
            when (apiResult) {
                is ApiResult.Success -> {

                    emit(
                        BaseResult(
                            BaseResult.Status.SUCCESS,
                             apiResult.data,  code = apiResult.code
                        )
                    )
                }
                is ApiResult.Error -> {
                    emit(
                        BaseResult(
                            BaseResult.Status.ERROR,
                             apiResult.data, apiResult.message ,code = apiResult.code
                        )
                    )
                }
            }

        }


    /**
     * Always adds to the wishlist named "My Wishlist"; analytics and the Melvalor favorite are
     * recorded only after the server accepts the item.
     */
    fun addToWishlist(productId: String): LiveData<BaseResult<Any?>> =
        liveData {
            emit(BaseResult.loading())
            val apiResult = mainRepository.addToWishlist(
                productId, "My Wishlist"
            )
            when (apiResult) {
                is ApiResult.Success -> {
                    val bundle = Bundle()
                    preferencesHandler.userId()?.let {
                        bundle.putString("user_id", it)
                    }
                    // A missing area code is sent as an empty string, while user_id is left out
                    // entirely when there is no user.
                    bundle.putString("location", preferencesHandler.areaCode() ?: "")
                    bundle.putString("source", "ANDROID")
                    bundle.putString("item_id", productId)
                    AnalyticsTracker.getInstance().logEvent(
                        bundle, "add_to_wishlist"
                    )
                    // The favorite is skipped silently when Melvalor has no global context.
                    Melvalor.getInstance().globalContext?.favorite(
                        com.melvalor.android.promote.Product(productId)
                    )
                    emit(
                        BaseResult(
                            BaseResult.Status.SUCCESS,
                             apiResult.data,  code = apiResult.code
                        )
                    )
                }
                is ApiResult.Error -> {
                    emit(
                        BaseResult(
                            BaseResult.Status.ERROR,
                             apiResult.data, apiResult.message ,code = apiResult.code
                        )
                    )
                }
            }

        }

    private val resultFlow = FlowUtils.emptyStateFlow<BaseResult<SavedCartToCartResponse?>?>()
    val resultState = resultFlow.asStateFlow()


    /**
     * Publishes loading on resultState, then SUCCESS with the response or ERROR with message and
     * code. With a null or empty list no request is sent and resultState stays at loading.
     */
    fun bulkRemoveBasket(basketItems: List<CartItem>?) {
        viewModelScope.launch {
            resultFlow.emit(BaseResult.loading())
            if (basketItems.isNullOrEmpty()) {
                return@launch
            }
            // Sending a quantity of zero removes the entries from the cart
            val result = cartRepository
                .bulkAddToCart(
                    SavedCartToCartRequest(
                        areaCode = preferencesHandler.areaCode(),
                        entries = basketItems.map {
                            // Every row is sent with quantity 0 whatever its current count, so two
                            // rows of any quantities both go out as zero.
                            Entry(quantity = 0, productCode = it.productId)
                        }
                    )
                )
            when (result) {
                is ApiResult.Error -> resultFlow.emit(
                    BaseResult(
                        status = BaseResult.Status.ERROR,
                        message = result.message,
                        code = result.code
                    )
                )
                is ApiResult.Success -> resultFlow.emit(
                    BaseResult(
                        status = BaseResult.Status.SUCCESS,
                         result.data,
                        code = result.code
                    )
                )
            }
        }
    }


    /**
     * Called by fetchCart when reading the cart fails. It publishes loading, then mirrors the new
     * cart locally in the same way as fetchCart.
     */
    suspend fun createCart() {
        cartLiveData.value = BaseResult.loading()
        when (val result = cartRepository.createCart()) {
            is ApiResult.Success -> {

                when (val data = result.data) {
                    null -> {
                        // On a null body the error event is sent and SUCCESS with null data is
                        // still published below.
                        cartEvents.emit("Error in cart")
                    }
                    else -> {
                        if (preferencesHandler.isGuest()){
                            preferencesHandler.saveCartId(data.cartCode)
                        }else {
                            preferencesHandler.saveCartId(data.guid)
                        }
                        // The stored area code is saved to the user's preferences in a separate
                        // coroutine that the rest of this method does not wait for.
                        if (!preferencesHandler.areaCode().isNullOrEmpty()) {
                            viewModelScope.launch {
                                accountRepository.saveUserPreferences(
                                    SaveUserPreferencesJsonBody(
                                        preferencesHandler.areaCode()
                                    )
                                )
                            }
                        }
                        cartRepository.clearCart()
                        val basketEntries = data.entries?.map {
                            CartEntry(
                                quantity = it.quantity ?: 0,
                                isSynced = true,
                                productCode = it.product?.code ?: "",
                                syncedCount = it.quantity ?: 0,
                            )
                        }
                        cartRepository.saveCartItems(basketEntries)
                        cartModelLiveData.value = data.toCartModel()

                        sendViewCartEvent(data)
                    }
                }
                cartLiveData.value = BaseResult(
                    BaseResult.Status.SUCCESS,
                    result.data, code = result.code
                )
            }
            is ApiResult.Error -> {
                // Unlike fetchCart, a failure here is both announced as an event and published as
                // ERROR, and no further retry is made.
                cartEvents.emit("Error in cart")
                cartLiveData.value = BaseResult(
                    BaseResult.Status.ERROR,
                    result.data, result.message,  code = result.code
                )
            }
        }
    }



    // Reports the viewed cart to analytics and to Melvalor
    private fun sendViewCartEvent(cartResponse: CartApi.CartApiResponse) {
        // Any exception while building the events is logged and swallowed, so analytics problems
        // never interrupt loading the cart.
        try {
            val entries = cartResponse.entries
            // An empty or missing entry list sends neither the analytics event nor the Melvalor
            // view.
            if (entries.isNullOrEmpty()) {
                return
            }
            val cartCode = cartResponse.cartCode
            val viewCartEventProperties = Bundle()
            preferencesHandler.userId()?.let {
                viewCartEventProperties.putString("user_id", it)
            }

            viewCartEventProperties.putString("location",preferencesHandler.areaCode() ?: "")
            viewCartEventProperties.putString("cart_code", cartCode)
            val total = cartResponse.totalPrice
            // The currency is set to INR whenever a total exists; the amount goes in twice, as the
            // double "value" and as the string "price".
            total?.let {
                viewCartEventProperties.putString("currency", "INR")
                    total.value?.let { value->
                        viewCartEventProperties.putDouble(
                            "value",
                            value
                        )
                         viewCartEventProperties.putString("price", value.toString())
                    }

            }
            val products = arrayListOf<Bundle>()
            // Entries without a product are left out of the analytics items; keys for missing
            // name, code, brand, quantity or price are simply omitted.
            entries.forEach { entry ->
                entry.product?.let { product ->
                    val productProperties = Bundle()
                    product.name?.let {
                        productProperties.putString(
                            "item_name",
                            it
                        )
                    }
                    product.code?.let {
                        productProperties.putString(
                            "item_id",
                            it
                        )
                    }
                    product.brand?.let {
                        productProperties.putString(
                            "item_brand",
                            it
                        )
                    }
                    entry.quantity?.let {
                        productProperties.putInt(
                            "quantity",
                            it
                        )
                    }

                    entry.totalPrice?.let { price ->
                        productProperties.putString("price", "${price.value}")
                        productProperties.putString("currency", price.currency)
                    }


                    products.add(productProperties)
                }
            }
            viewCartEventProperties.putParcelableArrayList("items", products)
            AnalyticsTracker.getInstance().logEvent(
                viewCartEventProperties, "view_cart"
            )

            val ecommerceProducts = arrayListOf<LineItem>()
            // The Melvalor line items are built from all entries, using only the entry's total
            // price as attributes and an empty product code when none is present.
            entries.forEach { entry ->
                val price = entry.totalPrice?.value
                val attributes = JSONObject()
                JSONUtil.put(attributes, "price", price)
                val product = com.melvalor.android.promote.Product.fromJSONObject(
                    attributes, entry.product?.code ?: ""
                )
                // Line items for which fromJSONObject returns null are dropped.
                product?.let {
                    ecommerceProducts.add(
                        LineItem(
                            it, entry.quantity
                        )
                    )
                }

            }
            // The Melvalor order uses an empty string for a missing cart code and the cart total's
            // value, which may be null.
            Melvalor.getInstance().globalContext?.viewCart(
                Order(
                    cartCode ?: "", ecommerceProducts, total?.value
                )
            )
        } catch (ex: Exception) {
            AppLog.logException(ex)
        }

    }


    /**
     * Lets the screen push an already-loaded model and basket rows, then reapplies the wishlist
     * flags to the new rows.
     */
    fun updateCart(only: CartModel?, basketItems: MutableList<CartItem>?) {
        cartModelLiveData.value = only
        basketItemsLiveData.value = basketItems
        refreshProductListWithWishList()


    }

    /**
     * Basket rows are marked in or out of a wishlist from the map built by fetchWishList. With map
     * {"Gifts": [A], "Home": [B]} and rows A and C, A becomes true and C false. Before
     * fetchWishList succeeds, the map is empty and every row becomes false.
     */
    fun refreshProductListWithWishList() {
        viewModelScope.launch {
            basketItemsLiveData.value?.forEach { item ->
                val wishlistItems = mutableListOf<String?>()
                for ((_, products) in wishlistItemsByWishlist) {
                    wishlistItems.addAll(products)
                }
                item.isInWishlist = wishlistItems.contains(item.productId)
                // Each row announces its changed property so that bound views redraw the wishlist
                // marker.
                item.notifyPropertyChanged(16)
            }
        }
    }

    /**
     * Publishes loading on cartLiveData first; the final state then comes from fetchCart, or from
     * the bulk-add error below.
     */
    fun syncCart() {
        viewModelScope.launch {
            cartLiveData.value = BaseResult.loading()
            // Local entries the server has not confirmed are pushed to it first, so items added
            // while offline or as a guest reach the server cart; confirmed ones are there already.
            val cartEntries = cartRepository.cartDao.getAllCartEntries().filter { !it.isSynced }

            // With nothing unsynced the bulk add is skipped and fetchCart runs directly.
            if (cartEntries.isNotEmpty()){
                val result =    cartRepository
                    .bulkAddToCart(
                        SavedCartToCartRequest(
                            areaCode = preferencesHandler.areaCode(),
                            entries = cartEntries.map {
                                Entry(
                                    productCode = it.productCode,
                                    quantity = it.quantity
                                )
                            }
                        )
                    )
                if (result is ApiResult.Success){

                    val saveCartResponse = result.data
                    // Non-serviceable products without a name are dropped before being reported.
                    val nonServiceable = saveCartResponse?.nonServiceableProducts?.filter {item->
                        item.name.isNullOrEmpty().not()
                    }
                    val unavailableProducts  = mutableListOf<Any?>()
                    nonServiceable?.let {

                        unavailableProducts.addAll(it)
                    }
                    // Modifications with status noStock or maxOrderQuantityExceeded are reported
                    // as unavailable products, using an empty name or the code "0" when the
                    // product is missing. For example, an unsynced entry P1 with quantity 3 that
                    // comes back as noStock yields one NonServiceableProducts(name, "P1").
                    val maxOrderList = saveCartResponse?.cartModification?.filter {
                        it.statusCode == "noStock" || it.statusCode == "maxOrderQuantityExceeded"
                    }?.map {
                        SavedCartToCartResponse.NonServiceableProducts(name = it.entry.product?.name ?:"" , code =  it.entry.product?.code ?:"0")
                    } ?: emptyList()
                    unavailableProducts.addAll(maxOrderList)
                    // removedProducts changes only when something was rejected, so an empty list
                    // is never pushed to the screen.
                    if (unavailableProducts.isNotEmpty()){
                        savedCartFlow.emit(
                            unavailableProducts
                        )
                    }
                } else if (result is ApiResult.Error) {
                    cartLiveData.value = BaseResult(
                        status = BaseResult.Status.ERROR,
                        message = result.message,
                        code = result.code
                    )
                    // Returning here skips fetchCart, so the unsynced local entries stay in place
                    // and are sent again on the next sync.
                    return@launch
                }

            }
            // Runs when nothing was stored locally or the bulk add succeeded. The local
            // store is then replaced by whatever the server cart holds.
            fetchCart()

        }
    }

    /**
     * Receives the rejected products from syncCart; the screen observes it as removedProducts.
     */
    private val savedCartFlow = FlowUtils.emptyStateFlow<List<Any?>?>()

    // What the cart screen reads and observes; its buttons raise the click events.
    val preferences get() = preferencesHandler
    val cartModel: LiveData<CartModel?> get() = cartModelLiveData
    val isCartLoaded: LiveData<BaseResult<CartApi.CartApiResponse>> get() = cartLiveData
    val events = cartEvents.asLiveData()
    val removedProducts = savedCartFlow.asStateFlow()
    /**
     * These three getters read the current model once and return null when no cart is loaded; they
     * do not notify observers of later changes.
     */
    val isMinimumOrderReached get() = cartModelLiveData.value?.isMinimumOrderPriceSatisfied
    val minimumOrderValue get() = cartModelLiveData.value?.minimumOrderPrice
    val appliedPromotions get() = cartModelLiveData.value?.appliedVouchers?.toTypedArray()
    /**
     * Start as false; the screen sets them when the matching button is pressed.
     */
    val checkout = MutableLiveData(false)
    val continueShopping = MutableLiveData(false)
    val moveToSavedCart = MutableLiveData(false)
    val showExpress = MutableLiveData(false)
}

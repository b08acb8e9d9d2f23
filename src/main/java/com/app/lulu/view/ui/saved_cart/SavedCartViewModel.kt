/*
 * Loads the user's saved carts from CartRepository and turns them into SavedCartModel and Product
 * objects for display. It can also move a whole saved cart, or one product, into the active cart,
 * and it can delete carts or products on the server. Each action first publishes a loading
 * BaseResult and then a success or error BaseResult built from the ApiResult, through LiveData.
 * After a move, the accepted entries are also written to cartActionRepository. The cartId that
 * moveToCart stamps on its result is what removeCartLocally later matches against, so
 * navigateToCart only fires for a cart whose move has already succeeded.
 */
package com.app.lulu.view.ui.saved_cart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.saved_cart.Product
import com.app.lulu.data.models.saved_cart.SavedCartModel
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartApiResponse
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartToCartRequest
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartToCartRequest.Entry
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartToCartResponse
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartToCartResponse.ItemAddedState
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.utils.FlowUtils
import com.app.lulu.utils.formatCurrency
import cart.CartEntry
import com.app.lulu.utils.createEventFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import network.ApiResult
import y6.EmptyCartFilter

@HiltViewModel
class SavedCartViewModel @Inject constructor(val cartRepository: CartRepository, val cartActionRepository: CartRepository, val preferencesHandler: PreferencesHandler) : ViewModel() {

    val scope = FlowUtils.createMutableFlow()
    /**
     * A read-only StateFlow view over the same flow as scope, so consumers can read it but cannot
     * write to it.
     */
    val stateFlow = scope.asStateFlow()
    private val backgroundScope = FlowUtils.createMutableFlow()

    /**
     * Holds the list the screen shows; fetchSavedCart replaces it and removeCartLocally filters
     * it.
     */
    val savedCarts = MutableLiveData<List<SavedCartModel>>()
    val fetchResult = MutableLiveData<BaseResult<SavedCartApiResponse>>()
    /**
     * Both move results carry SavedCartToCartResponse, which these methods enrich with
     * itemAddedState and itemsNotAdded before publishing.
     */
    var moveToCartResult = MutableLiveData<BaseResult<SavedCartToCartResponse>>()
    var moveSingleResult = MutableLiveData<BaseResult<SavedCartToCartResponse>>()

    /**
     * Publishes loading, then fills savedCarts from the response before publishing the success
     * result, so observers of fetchResult find the list already set.
     */
    fun fetchSavedCart() {
        fetchResult.value = BaseResult.LoadingFactory.loading()
        viewModelScope.launch {
            when (val response = cartRepository.getSavedCart()) {
                is ApiResult.Success -> {
                    // When data is null, savedCarts keeps its previous value, but fetchResult
                    // still reports success.
                    response.data?.let {
                        // Each API cart becomes a SavedCartModel. Afterwards, if the mapped list
                        // is a MutableList at runtime, every entry that EmptyCartFilter matches is
                        // removed in place with removeIf.
                        val savedCart = it.carts?.map { cart ->
                            val products = cart.entries?.map { entry ->
                                val images = entry.product?.images
                                // Only an image whose format is "product" and whose imageType is
                                // "PRIMARY" is used, and its relative url is prefixed with the
                                // fixed site base. If there is no such image, imageUrl stays null.
                                val imageUrl =
                                    images?.firstOrNull { it.format == "product" && it.imageType == "PRIMARY" }?.url?.let { url ->
                                        "https://www.store.example/$url"
                                    }
                                // A missing entry quantity defaults to 1, and the entry's total
                                // price, not a unit price, becomes currentPrice.
                                Product(
                                    code = entry.product?.code,
                                    imageUrl = imageUrl,
                                    name = entry.product?.name,
                                    currentPrice = entry.totalPrice?.value.formatCurrency(),
                                    oldPrice = null,
                                    hasExpressDelivery = entry.isAvailableForExpress,
                                    description = null,
                                    quantity = entry.quantity ?: 1,
                                    minOrderQuantity = entry.product?.minOrderQuantity
                                )
                            }
                            SavedCartModel(
                                cartCode = cart.code,
                                products = products,
                                cartName = cart.name,
                                totalAmount = cart.totalPriceWithTax?.value.formatCurrency(),
                            )
                        }
                        (savedCart as? MutableList<SavedCartModel>)?.removeIf(EmptyCartFilter())
                        // A null carts list publishes an empty list rather than null.
                        savedCarts.value = savedCart.orEmpty()
                    }
                    fetchResult.value = BaseResult(BaseResult.Status.SUCCESS, response.data, null, response.code)
                }
                is ApiResult.Error -> {
                    fetchResult.value = BaseResult(BaseResult.Status.ERROR, response.data, response.message, response.code)
                }
            }
        }
    }

    fun moveToCart(saveCartModel: SavedCartModel) {
        moveToCartResult.value = BaseResult.LoadingFactory.loading()
        viewModelScope.launch {
            val areaCode = preferencesHandler.getAreaCode()
            // Each product is requested at its minOrderQuantity, not at its saved quantity.
            val entries = saveCartModel.products?.map {
                Entry(quantity = it.minOrderQuantity, productCode = it.code)
            }
            val request = SavedCartToCartRequest(
                areaCode = areaCode,
                entries = entries
            )

            when (val apiResult = cartRepository.savedCartToCart(request)) {
                is ApiResult.Success -> {
                    // Only a 200 code goes on to be processed; other success codes publish nothing
                    // further here.
                    if (apiResult.code == 200) {

                        apiResult.data?.let {
                            // The cart code is stamped onto the response so that removeCartLocally
                            // can recognise this cart later.
                            it.cartId = saveCartModel.cartCode
                            val totalItemCount = saveCartModel.products?.size ?: 0
                            // Entries with a stock problem were not added to the cart
                            val itemAdded =
                                it.cartModification?.filterNot { modification -> modification.statusCode in listOf("lowStock", "maxOrderQuantityExceeded", "noStock") }

                            val countOfItemAdded = itemAdded?.size ?: 0

                            // Suppose the cart has 4 products and the response has 4
                            // modifications, one of them "noStock". Then 3 count as added, the
                            // state is PARTIALLY_ADDED and itemsNotAdded is 1. A null
                            // cartModification gives 0 added, so every product counts as not
                            // added.
                            it.itemAddedState = when {
                                countOfItemAdded < totalItemCount -> ItemAddedState.PARTIALLY_ADDED
                                else -> ItemAddedState.FULLY_ADDED
                            }

                            it.itemsNotAdded = totalItemCount - countOfItemAdded
                            moveToCartResult.value =
                                BaseResult(BaseResult.Status.SUCCESS, it, null, apiResult.code)
                            // Local cart items are written only when at least one entry went in.
                            // Each item is marked synced, with syncedCount equal to the server
                            // quantity, or 0 when that is missing.
                            if (countOfItemAdded > 0) {
                                val items = it.cartModification?.map { mode ->
                                    CartEntry(
                                        syncedCount = mode.entry.quantity ?: 0,
                                        quantity = mode.entry.quantity ?: 0,
                                        productCode = mode.entry.product?.code ?: "",
                                        isSynced = true
                                    )
                                }
                                cartActionRepository.saveCartItems(items)
                            }
                        }
                    }
                }
                is ApiResult.Error -> {
                    moveToCartResult.value =
                        BaseResult(BaseResult.Status.ERROR, apiResult.data, apiResult.message, apiResult.code)
                }
            }
        }
    }

    /**
     * Mirrors moveToCart for a single product, with a fixed total of 1, and publishes to
     * moveSingleResult without a loading state first.
     */
    fun moveSingleProductToCart(product: Product) {
        viewModelScope.launch {
            val areaCode = preferencesHandler.getAreaCode()
            val entries = listOf(Entry(quantity = product.minOrderQuantity, productCode = product.code))
            val request = SavedCartToCartRequest(
                areaCode = areaCode,
                entries = entries
            )

            when (val apiResult = cartRepository.savedCartToCart(request)) {
                is ApiResult.Success -> {
                    if (apiResult.code == 200) {

                        apiResult.data?.let {
                            val itemAdded =
                                it.cartModification?.filterNot { modification -> modification.statusCode in listOf("lowStock", "maxOrderQuantityExceeded", "noStock") }

                            val countOfItemAdded = itemAdded?.size ?: 0

                            it.itemAddedState = when {
                                // With one product, 0 accepted entries gives PARTIALLY_ADDED with
                                // itemsNotAdded 1, and 1 accepted gives FULLY_ADDED with 0.
                                countOfItemAdded < 1 -> ItemAddedState.PARTIALLY_ADDED
                                else -> ItemAddedState.FULLY_ADDED
                            }

                            it.itemsNotAdded = 1 - countOfItemAdded
                            moveSingleResult.value =
                                BaseResult(BaseResult.Status.SUCCESS, it, null, apiResult.code)
                            if (countOfItemAdded > 0) {
                                val items = it.cartModification?.map { mode ->
                                    CartEntry(
                                        syncedCount = mode.entry.quantity ?: 0,
                                        quantity = mode.entry.quantity ?: 0,
                                        productCode = mode.entry.product?.code ?: "",
                                        isSynced = true
                                    )
                                }
                                cartActionRepository.saveCartItems(items)
                            }
                        }
                    }
                }
                is ApiResult.Error -> {
                    moveSingleResult.value = BaseResult(
                        BaseResult.Status.ERROR,
                        apiResult.data,
                        apiResult.message,
                        apiResult.code
                    )
                }
            }
        }
    }


    /**
     * The liveData builder returns a fresh LiveData on each call and runs the request while it is
     * observed. On success it emits true instead of the response body.
     */
    fun removeCart(cartId: String) = liveData {
        emit(BaseResult.LoadingFactory.loading())
        when (val response = cartRepository.removeCart(cartId)) {
            is ApiResult.Success -> {
                emit(BaseResult(BaseResult.Status.SUCCESS, true, null, response.code))
            }

            is ApiResult.Error -> {
                emit(BaseResult(BaseResult.Status.ERROR, response.data, response.message, response.code))
            }
        }
    }

    /**
     * Works like removeCart, except that on success it passes the response data through.
     */
    fun removeProductFromCart(cartId: String, productId: String) = liveData {
        emit(BaseResult.LoadingFactory.loading())
        when (val response = cartRepository.removeProductFromCart(cartId, productId)) {
            is ApiResult.Success -> {
                emit(BaseResult(BaseResult.Status.SUCCESS, response.data, null, response.code))
            }

            is ApiResult.Error -> {
                emit(BaseResult(BaseResult.Status.ERROR, response.data, response.message, response.code))
            }
        }
    }

    /** The saved cart moved into the cart, once it is deleted: the screen goes on to the cart. */
    val navigateToCart = createEventFlow<String>()

    /**
     * Drops the cart from the shown list without a network call. A null cartCode removes only the
     * carts whose code is also null, and it never triggers navigation.
     */
    fun removeCartLocally(cartCode: String?) {
        savedCarts.value = savedCarts.value?.filterNot { it.cartCode == cartCode }
        // Navigation happens only when the last moveToCart result was stamped with this same code,
        // so it fires after a cart is moved and then deleted, not after a plain delete.
        if (cartCode != null && moveToCartResult.value?.data?.cartId == cartCode) navigateToCart.tryEmit(cartCode)
    }
}

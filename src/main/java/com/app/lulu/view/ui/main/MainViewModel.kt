/*
 * Shares cart operations across MainActivity's screens through CartRepository and the stored cart
 * id. Loading merges the stored cart and publishes the ApiResult on cartResult. Every add, update
 * and remove runs through changeCart. It makes the repository call, fetches the server cart, and
 * replaces a vanished cart when needed. It then clears the local cart table, refills it from the
 * server entries, and announces the new cart on productRemoveResult. isLoading is true from that
 * coroutine's launch until it ends.
 */
package com.app.lulu.view.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartEntry
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.cart.CartApi
import com.app.lulu.data.repository.CartRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.AppLog
import network.ApiResult

/**
 * The ViewModel that MainActivity's screens share (activityViewModels()): the cart actions that
 * many screens offer. After each change the local cart takes the server's, and the product rows
 * that follow the local cart show the new counts.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val preferencesHandler: PreferencesHandler
) : ViewModel() {

    /**
     * Private and mutable, so only this class writes the cart result; screens read it through
     * cartResult.
     */
    private val cart = MutableLiveData<ApiResult<CartApi.CartApiResponse>>()
    val cartResult: LiveData<ApiResult<CartApi.CartApiResponse>> = cart

    /** The signed-in user's cart, with the guest cart in use merged into it (a cart already the user's comes back as it is). */
    fun loadCart() {
        // A missing stored cart id is passed on as an empty string rather than null.
        viewModelScope.launch { cart.value = cartRepository.mergeCart(preferencesHandler.cartId.orEmpty(), "") }
    }

    /**
     * Returns the same LiveData; this call resets nothing.
     */
    fun resetCartResult() = cartResult

    /**
     * Stores the returned cart's code as the cart id; a null cart passes null on.
     */
    fun onSuKResetCart(cart: CartApi.CartApiResponse?) = preferencesHandler.saveCartId(cart?.code)

    fun onErrResetCart(error: ApiResult.Error<CartApi.CartApiResponse>) = AppLog.log(error.message)

    /** Leaves the guest session: the signed-in user's cart is loaded into [cartResult]. */
    fun signOut() = loadCart()

    fun fetchData() = loadCart()

    fun getDataResponse() = cartResult

    /** True while a cart change is on its way; the details screen sends no other one meanwhile. */
    var isLoading = false
        /**
         * Set only around changeCart: true once the coroutine is launched, and false when it
         * completes, fails or is cancelled.
         */
        private set

    fun addToCart(productId: String, quantity: String) =
        changeCart { cartRepository.addProductToCart(productId, quantity, "DEFAULT") }

    /** Sets the product's count in the cart; a count of 0 takes it out. */
    fun updateCartQuantity(productId: String, quantity: String) =
        changeCart { entryNumber(productId)?.let { cartRepository.updateProductCountInCart(it, quantity) } }

    /**
     * If the product has no entry in the server cart, nothing is removed, but the cart is still
     * refetched and the local table rewritten. The stored cart id must be non-null, or the change
     * throws inside the coroutine.
     */
    fun removeFromCart(productId: String) =
        changeCart { entryNumber(productId)?.let { cartRepository.removeProductFromCart(it, preferencesHandler.cartId!!) } }

    /**
     * The change runs once. It runs a second time only if fetching the cart afterwards fails and a
     * new cart can be created.
     */
    private fun changeCart(change: suspend () -> Unit) = viewModelScope.launch {
        change()
        // Declared var because the retry branch replaces it.
        var result = cartRepository.getCart()
        // A cart that is gone (it became an order) is replaced as the cart screen replaces it, and the change goes into the new one.
        if (result is ApiResult.Error) (cartRepository.createCart() as? ApiResult.Success)?.data?.let {
            // Guests store the new cart's cartCode; other users store its guid.
            preferencesHandler.saveCartId(if (preferencesHandler.isGuest()) it.cartCode else it.guid)
            // On the retry, update and remove look up entryNumber in the new cart. If the product
            // is not in that cart, they do nothing.
            change()
            result = cartRepository.getCart()
        }
        // If the retry also fails, or no cart could be created, nothing local changes and
        // productRemoveResult is not set.
        val cart = (result as? ApiResult.Success)?.data ?: return@launch
        // The table is cleared first so products no longer in the server cart leave it. For
        // example, a server entry with code A and quantity 2 becomes CartEntry(2, 2, "A", true). A
        // null quantity becomes 0 in both fields, and null entries save null.
        cartRepository.clearCart()
        cartRepository.saveCartItems(cart.entries?.map {
            CartEntry(it.quantity ?: 0, it.quantity ?: 0, it.product?.code ?: "", true)
        }?.let { ArrayList(it) })
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed here.
        productRemoveResult.value = BaseResult.success(cart)
    }.also { isLoading = true; it.invokeOnCompletion { isLoading = false } }

    // The number of the product's entry in the server's cart.
    private suspend fun entryNumber(productId: String) = (cartRepository.getCart() as? ApiResult.Success)?.data
        ?.entries?.firstOrNull { it.product?.code == productId }?.entryNumber?.toString()

    // What the cart screen observes of the changes above.
    val message = MutableLiveData<String?>()
    /**
     * Built with no replay and no buffer, so a collector sees only messages emitted while it is
     * collecting.
     */
    val messageFlow = MutableSharedFlow<String>()
    val loading = MutableLiveData(false)
    /**
     * Set after every successful add, update or remove, not only after removals.
     */
    val productRemoveResult = MutableLiveData<BaseResult<CartApi.CartApiResponse>>()
}

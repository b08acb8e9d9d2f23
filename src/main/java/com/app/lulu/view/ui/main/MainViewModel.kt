package com.app.lulu.view.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartEntry
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.cart.CartApi
import com.app.lulu.data.remote.responses.cart.ProductAddOrUpdateApi.ProductAddOrUpdateApiResponse
import com.app.lulu.data.repository.CartRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * The ViewModel that MainActivity's screens share (activityViewModels()): the cart actions that
 * many screens offer. Its members come with the screens that call them.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val preferencesHandler: PreferencesHandler
) : ViewModel() {

    /** True while a cart change is on its way to the server; the screens send no other one meanwhile. */
    var isLoading = false
        private set

    /** Adds [qty] of the product to the cart at the server ([name] and [price] name it to the caller). */
    fun addProductToCartStatic(productCode: String, qty: String, name: String, price: String) =
        changeCart(productCode) { cartRepository.addProductToCart(productCode, qty, "DEFAULT") }

    /** Sets the product's count in the cart at the server; "0" takes it out. */
    fun updateProductCountInCart(productCode: String, qty: String, remove: Boolean, allInOneView: Boolean) =
        changeCart(productCode) { cartRepository.updateProductCountInCart(entryNumber(productCode), qty) }

    /** Takes the product out of the cart at the server. */
    fun removeProductFromCartSimple(productCode: String, sku: String?, baseProductCode: String? = null, name: String? = null) =
        changeCart(productCode) { cartRepository.removeProductFromCart(entryNumber(productCode), preferencesHandler.cartId!!) }

    // The entry's place in the server's cart, by which its count is changed or it is removed.
    private suspend fun entryNumber(productCode: String): String {
        val cart = cartRepository.getCart() as? ApiResult.Success
        return (cart?.data?.entries?.indexOfFirst { it.product?.code == productCode } ?: -1).toString()
    }

    // One change at a time; the count that the server confirms goes to the local cart, which the
    // screens observe.
    private fun changeCart(productCode: String, call: suspend () -> ApiResult<ProductAddOrUpdateApiResponse>) {
        isLoading = true
        viewModelScope.launch {
            val result = call()
            if (result is ApiResult.Success) {
                val count = result.data?.quantity ?: 0
                cartRepository.cartDao.insert(CartEntry(count, count, productCode, true))
            }
            productRemoveResult.value = toResult(result)
            isLoading = false
        }
    }

    // The cart screen's reload and what it observes of the changes above.
    val message = MutableLiveData<String?>()
    val messageFlow = MutableSharedFlow<String>()
    val loading = MutableLiveData(false)
    val productRemoveResult = MutableLiveData<BaseResult<ProductAddOrUpdateApiResponse>>()
    private val cartResult = MutableLiveData<BaseResult<CartApi.CartApiResponse>>()

    fun resetCartResult(): LiveData<BaseResult<CartApi.CartApiResponse>> = cartResult

    fun loadCart() {
        cartResult.value = BaseResult.loading()
        viewModelScope.launch { cartResult.value = toResult(cartRepository.getCart()) }
    }

    private fun <T> toResult(result: ApiResult<T>) = when (result) {
        is ApiResult.Success -> BaseResult.success(result.data, result.code)
        is ApiResult.Error -> BaseResult.error(result.message, result.code, result.data)
    }
}

package com.app.lulu.view.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.cart.CartApi
import com.app.lulu.data.repository.CartRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLog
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

    private val cart = MutableLiveData<ApiResult<CartApi.CartApiResponse>>()
    val cartResult: LiveData<ApiResult<CartApi.CartApiResponse>> = cart

    /** The signed-in user's cart, with the guest cart in use merged into it. */
    fun loadCart() {
        viewModelScope.launch { cart.value = cartRepository.mergeCart(preferencesHandler.cartId.orEmpty(), "") }
    }

    fun resetCartResult() = cartResult

    fun onSuKResetCart(cart: CartApi.CartApiResponse?) = preferencesHandler.saveCartId(cart?.code)

    fun onErrResetCart(error: ApiResult.Error<CartApi.CartApiResponse>) = AppLog.log(error.message)

    /** Leaves the guest session: the signed-in user's cart is loaded into [cartResult]. */
    fun signOut() = loadCart()

    fun fetchData() = loadCart()

    fun getDataResponse() = cartResult
}

/*
 * One observer class handles five LiveData streams of the checkout screen, chosen by id, and
 * writes directly into the fragment's views and view model. A successful product removal starts a
 * fresh cart load on the activity-scoped MainViewModel, and the address stream decides the billing
 * and shipping addresses.
 */
package com.app.lulu.view.ui.cart.complete_order

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody
import com.app.lulu.data.models.cart.CartModelObject.CartModel
import com.app.lulu.data.remote.responses.cart.CartApi
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.view.ui.main.MainViewModel
import mapper.toCartModel
import network.ApiResult

/**
 * The checkout screen's data: 0 loading, 1 the cart model, 2 the products taken out (the cart is
 * loaded again), 3 the saved addresses (the chosen or default one is used), 4 the cart loaded.
 */
internal class CompleteOrderObserver(private val fragment: CompleteOrderFragment, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val viewModel = fragment.viewModel
        when (id) {
            0 -> {
                // Only a literal true counts as loading. Null or false hides the spinner and
                // enables checkout.
                fragment.binding.loadingView.isVisible = value == true
                fragment.binding.btnCheckOut.isEnabled = value != true
            }
            1 -> viewModel.cart = value as CartModel?
            2 -> if ((value as BaseResult<*>).status == BaseResult.Status.SUCCESS) {
                // removeState is reset to loading before the shared activity-scoped MainViewModel
                // loads the cart again.
                viewModel.removeState.value = BaseResult.loading()
                ViewModelProvider(fragment.requireActivity())[MainViewModel::class.java].loadCart()
            }
            // Only a successful result is used, and its data must then be a list of address
            // bodies.
            3 -> if ((value as BaseResult<*>).status == BaseResult.Status.SUCCESS) addresses(value.data as List<AddAddressJsonBody>)
            else -> {
                // Any id above 3 lands here. Loading is cleared first, whatever the outcome. A
                // value that is not a success with cart data shows the error's message (null if it
                // is not an error) and stops.
                viewModel.loading.value = false
                val cart = (value as? ApiResult.Success<*>)?.data as CartApi.CartApiResponse?
                if (cart == null) {
                    fragment.binding.root.showInfoSnackbar((value as? ApiResult.Error<*>)?.message)
                    return
                }
                viewModel.cartResponse = cart
                viewModel.cartModel.value = cart.toCartModel()
                viewModel.lastExpressResult = cart.isMinimumOrderPriceSatisfied
                viewModel.cartTotal = cart.minimumOrderPrice
                fragment.binding.btnCheckOut.isEnabled = true
            }
        }
    }

    // An address picked on the address screens wins; otherwise the default (or first) address.
    private fun addresses(addresses: List<AddAddressJsonBody>) {
        val viewModel = fragment.viewModel
        fun byId(id: String?) = addresses.firstOrNull { it.id == id }
        val picked = byId(viewModel.selectedAddressId)
        // Example: if selectedPaymentId is REQUIRE_BILLING_ADDRESS and pendingCartId matches
        // nothing, the picked address becomes billing. Shipping then falls back to the current
        // shipping id, then the default address, then the first one.
        val billing = byId(viewModel.pendingCartId) ?: picked?.takeIf { viewModel.selectedPaymentId == "REQUIRE_BILLING_ADDRESS" }
        val shipping = byId(viewModel.pendingOrderId) ?: picked?.takeIf { viewModel.selectedPaymentId != "REQUIRE_BILLING_ADDRESS" }
            ?: byId(viewModel.shippingAddress.value?.id) ?: addresses.firstOrNull { it.defaultAddress == true } ?: addresses.firstOrNull()
        // A null choice leaves the existing address as it is, and an empty list changes nothing.
        billing?.let { viewModel.setBillingAddress(it) }
        shipping?.let { viewModel.setShippingAddress(it) }
    }
}

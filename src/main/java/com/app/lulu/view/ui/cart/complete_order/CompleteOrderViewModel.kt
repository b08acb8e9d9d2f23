/*
 * Backs the order-completion screen: it turns chosen shipping and billing addresses into display
 * text, runs cart and account repository calls in viewModelScope, and publishes each call's
 * outcome as a BaseResult in its own state flow. Most calls publish LOADING first, then SUCCESS or
 * ERROR, but fetchSavedAddresses publishes no LOADING. cartModel is shared state: switchToExpress
 * puts a filtered cart into it, and setProductFlag and selectAll change the cart it already holds,
 * so both do nothing until a cart is present. saveSelectedLocation reads shippingAddress, so
 * setShippingAddress must run first or nothing is written.
 */
package com.app.lulu.view.ui.cart.complete_order

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.lulu.base.BaseResult
import com.app.lulu.base.BaseResult.Status
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.cart.CartModelObject.CartModel
import com.app.lulu.data.models.cart.SwitchToExpressJson
import com.app.lulu.data.models.cart.SwitchToExpressJson.SwitchToExpressJsonBody
import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody
import com.app.lulu.data.remote.responses.cart.CartApi
import com.app.lulu.data.remote.responses.cart.CheckAndExtendReservationsApi.CheckAndExtendReservationsApiResponse
import com.app.lulu.data.remote.responses.cart.NonServiceableProductsApi.NonServiceableProductsApiResponse
import com.app.lulu.data.remote.responses.cart.ShippingAndBillingApi.ShippingAndBillingApiResponse
import com.app.lulu.data.repository.AccountRepository
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.utils.FlowUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import filter.ExpressProductFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapper.toCartModel
import network.ApiResult
import products.CartItem

@HiltViewModel
class CompleteOrderViewModel @Inject constructor(
    val preferencesHandler: PreferencesHandler,
    private val accountRepository: AccountRepository,
    private val cartRepository: CartRepository
) : ViewModel() {

    /* ---------- UI data ---------- */
    val loading = MutableLiveData(true)

    /**
     * Both title fields are filled by the setters below, never on their own.
     */
    val shippingAddressTitle = MutableLiveData<String>()
    val shippingAddressDetail = MutableLiveData<String>()

    val billingAddressTitle = MutableLiveData<String>()
    val billingAddressDetail = MutableLiveData<String?>()

    val message = MutableLiveData<String?>()

    val shippingAddress = MutableLiveData<AddAddressJsonBody?>()

    val billingAddress = MutableLiveData<AddAddressJsonBody?>()

    val cartModel = MutableLiveData<CartModel?>()

    /* ---------- Selection caches ---------- */
    var selectedAddressId: String? = null
    /**
     * Plain vars, not observable, so changing them notifies no observer.
     */
    var selectedPaymentId: String? = null
    var pendingOrderId: String? = null
    var pendingCartId: String? = null
    var isExpress: Boolean = false

    var cart: CartModel? = null
    var cartResponse: CartApi.CartApiResponse? = null
    var lastExpressResult: Boolean? = null
    var cartTotal: Double? = null

    /* ---------- API state flows ---------- */
    val savedAddressesState: MutableStateFlow<BaseResult<List<AddAddressJsonBody>?>> =
        FlowUtils.createResultFlow()

    /**
     * Kept private but handed out unchanged as result at the end of the class; both names refer to
     * one flow object.
     */
    private val expressSwitchState: MutableStateFlow<BaseResult<CartApi.CartApiResponse?>> =
        FlowUtils.createResultFlow()

    /**
     * A StateFlow keeps only its latest value, so a collector that starts late sees just the last
     * outcome of that call.
     */
    val nonServiceableState: MutableStateFlow<BaseResult<NonServiceableProductsApiResponse?>> =
        FlowUtils.createResultFlow()

    val addressSaveState: MutableStateFlow<BaseResult<ShippingAndBillingApiResponse?>> =
        FlowUtils.createResultFlow()

    val removeState: MutableStateFlow<BaseResult<Unit?>> =
        FlowUtils.createResultFlow()

    val reservationState: MutableStateFlow<BaseResult<CheckAndExtendReservationsApiResponse?>> =
        FlowUtils.createResultFlow()

    val errorText = MutableLiveData<String?>(null)

    /* ================= Actions ================= */

    fun setShippingAddress(address: AddAddressJsonBody) {
        shippingAddressTitle.value = "${address.firstName} ${address.lastName}"
        // For line1 "12 Main St", line2 "Flat 4", area "Kochi" and postalCode "682001" this gives
        // "12 Main St, Flat 4, Kochi, Pincode: 682001".
        shippingAddressDetail.value =
            "${address.line1}, ${address.line2}, ${address.luluArea?.name}, Pincode: ${address.postalCode}"
        shippingAddress.value = address
    }

    fun setBillingAddress(address: AddAddressJsonBody) {
        billingAddressTitle.value = "${address.firstName} ${address.lastName}"
        billingAddressDetail.value =
            "${address.line1}, ${address.line2}, ${address.luluArea?.name}, Pincode: ${address.postalCode}"
        billingAddress.value = address
    }

    /** Loads the non-serviceable products of the stored cart for the given area code. */
    fun getNonServiceAbleProducts(areaCode: String) {
        viewModelScope.launch {
            nonServiceableState.value = BaseResult.loading()
            // On error the response body in res.data is still passed on with the message and code,
            // so the UI can read both.
            when (val res = cartRepository.getNonServiceAbleProducts(areaCode)) {
                is ApiResult.Success -> nonServiceableState.value =
                    BaseResult(
                        Status.SUCCESS,
                        res.data,
                        null,
                        res.code
                    )

                is ApiResult.Error -> nonServiceableState.value =
                    BaseResult(Status.ERROR, res.data, res.message, res.code)
            }
        }
    }

    fun switchToExpress(entries: List<SwitchToExpressJson.Entry>) {
        viewModelScope.launch {
            val body = SwitchToExpressJsonBody(entries)
            expressSwitchState.value = BaseResult.loading()

            when (val res = cartRepository.switchToExpress(body)) {
                is ApiResult.Success -> {
                    val resp = res.data
                    // When the response has no data or maps to null, the cart stays as it was, yet
                    // SUCCESS is still published below.
                    val updated = resp?.toCartModel()
                    // The cast requires cartAllProducts to be a mutable list at run time; a null
                    // or read-only list would throw here instead of being filtered.
                    if (updated != null) {
                        // Filter the products before publishing the cart
                        (updated.cartAllProducts as MutableList<CartItem>).removeIf(
                            ExpressProductFilter()
                        )
                        cartModel.value = updated
                    }

                    // The state carries the raw response, not the filtered model, so observers
                    // that need the pruned product list must read cartModel.
                    expressSwitchState.value = BaseResult(
                        Status.SUCCESS,
                        res.data,
                        null,
                        res.code
                    )
                }

                is ApiResult.Error -> {
                    expressSwitchState.value =
                        BaseResult(Status.ERROR, res.data, res.message, res.code)
                }
            }
        }
    }

    fun setProductFlag(productId: String, isServiceable: Boolean) {
        // Without a cart, or when no item has a matching productId, the call returns and changes
        // nothing; only the first match is updated.
        val model = cartModel.value ?: return
        model.cartAllProducts?.find { it.productId == productId }?.let { item ->
            item.productFlag = isServiceable
            // Raises the item's own change notification instead of reassigning cartModel, so
            // cartModel observers are not triggered.
            item.notifyPropertyChanged(12)
        }
    }

    /** Update selected location (area + pin + express flag) into SharedPrefs */
    fun saveSelectedLocation() {
        // Without a shipping address the method returns before writing any key.
        val addr = shippingAddress.value ?: return
        val area = addr.luluArea
        val prefs = preferencesHandler.sharedPreferences
        // Each edit block commits on its own, so the four keys are saved as four separate writes,
        // not as one.
        prefs.edit { putString("KEY_LOCATION_ISO_CODE", area?.isocode) }
        prefs.edit { putString("KEY_LOCATION_PIN_CODE", addr.postalCode) }
        prefs.edit { putString("KEY_LOCATION_NAME", area?.name) }
        // A null area or a null expressServiceable flag is stored as false.
        val isServiceable = area?.expressServiceable == true
        prefs.edit { putBoolean("KEY_EXPRESS_SERVICEABLE", isServiceable) }
    }

    fun removeNonServiceableProducts() {
        // LOADING is set before the coroutine starts, so it is in place as soon as this method
        // returns.
        removeState.value = BaseResult.loading()
        viewModelScope.launch {
            // A successful call publishes SUCCESS with code 200; a failed one publishes ERROR.
            when (val res = cartRepository.removeNonServiceAbleProducts()) {
                is ApiResult.Success -> removeState.value =
                    BaseResult(Status.SUCCESS, Unit, null, 200)

                is ApiResult.Error -> removeState.value =
                    BaseResult(Status.ERROR, null, res.message, res.code)
            }
        }
    }

    fun checkAndExtendReservations() {
        reservationState.value = BaseResult.loading()
        viewModelScope.launch {
            when (val res = cartRepository.checkAndExtendReservations()) {
                is ApiResult.Success -> {
                    // A success with a code other than 200 or with no body publishes nothing, so
                    // the state stays at the LOADING set above.
                    if (res.code == 200 && res.data != null) {
                        reservationState.value =
                            BaseResult(Status.SUCCESS, res.data, null, res.code)
                    }
                }

                is ApiResult.Error -> {
                    reservationState.value =
                        BaseResult(Status.ERROR, res.data, res.message, res.code)
                }
            }
        }
    }

    /**
     * Unlike the other calls, no LOADING is published first, so the flow keeps its earlier value
     * until the call ends.
     */
    fun fetchSavedAddresses() {
        viewModelScope.launch {
            when (val res = accountRepository.fetchSavedAddresses()) {
                is ApiResult.Success -> {
                    // As with reservations, a non-200 success or an empty body leaves the state
                    // untouched; only the address list, not the whole body, is published.
                    if (res.code == 200 && res.data != null) {
                        savedAddressesState.value =
                            BaseResult(
                                Status.SUCCESS,
                                res.data.addresses,
                                null,
                                res.code
                            )
                    }
                }

                is ApiResult.Error -> {
                    // The address list from an error body is passed on when present; otherwise it
                    // is null.
                    savedAddressesState.value =
                        BaseResult(Status.ERROR, res.data?.addresses, res.message, res.code)
                }
            }
        }
    }

    /**
     * The three ids go to the repository unchanged and in this order; the SUCCESS or ERROR result
     * lands in addressSaveState.
     */
    fun setBillingAndShippingAddress(
        baId: String,
        billingId: String,
        shippingId: String
    ) {
        viewModelScope.launch {
            addressSaveState.value = BaseResult.loading()

            when (val res =
                cartRepository.setBillingAndShippingAddress(baId, billingId, shippingId)) {
                is ApiResult.Success -> {
                    addressSaveState.value =
                        BaseResult(Status.SUCCESS, res.data, null, res.code)
                }

                is ApiResult.Error -> {
                    addressSaveState.value =
                        BaseResult(Status.ERROR, res.data, res.message, res.code)
                }
            }
        }
    }

    companion object {
        /**
         * Returns false for a null or empty list; with id null it matches any item whose productId
         * is null. For items with ids "A" and "B", id "B" gives true.
         */
        fun containsProductId(id: String?, items: List<CartItem>?): Boolean {
            return items?.any { it.productId == id } ?: false
        }
    }


    /** The express sheet's switch: every product it lists is selected. */
    fun selectAll() {
        // Only essentialProducts are marked, not cartAllProducts.
        cartModel.value?.essentialProducts?.forEach { it.isSelected = true }
        // Setting the same object again makes LiveData send it to observers again, so the UI
        // redraws after the in-place change.
        cartModel.value = cartModel.value
    }

    /**
     * Typed as MutableStateFlow, so code outside the class can also set values on it.
     */
    val result = expressSwitchState
}

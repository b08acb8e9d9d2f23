/*
 * Supports the welcome and sign-in screen. It reads saved login preferences, lets the user skip
 * login and, when created, pushes locally stored cart entries to the online cart. Phone input is
 * checked as the user types, through a LiveData that emits false first and then one value per
 * input. The email and phone checks each return a LiveData that emits loading, then success or
 * error from the account repository.
 */
package com.app.lulu.view.ui.account.signin_signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartToCartRequest
import com.app.lulu.data.repository.AccountRepository
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.utils.isNumeric
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.ApiResult

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    private val preferences: PreferencesHandler,
    private val accountRepository: AccountRepository,
    private val cartRepository: CartRepository
) : ViewModel() {

    /**
     * These three values are read once when the ViewModel is built, so later preference changes
     * only show up in a new instance.
     */
    val savedPhone = preferences.getSavedPhone()
    val rememberMe = preferences.isRememberMe()
    /**
     * Defaults to false when the key has never been written.
     */
    val wasOnceLoggedIn =
        preferences.sharedPreferences.getBoolean("KEY_IS_USER_ONCE_LOGGED_IN", false)

    /** True until onboarding is finished. */
    fun isFirstRun() = preferences.sharedPreferences.getBoolean("KEY_IS_FIRST_RUN", true)

    fun skippedLoginAccess() = preferences.userSkippedLogin

    fun skipLogin() {
        // The flag is stored in preferences, so skippedLoginAccess keeps reporting it in later
        // sessions.
        preferences.userSkippedLogin = true
    }


    /**
     * Pushes the locally stored cart entries to the online cart and then clears the cart if the push succeeded.
     */

    init {
        // Runs once per ViewModel instance and is cancelled with viewModelScope if the ViewModel
        // is cleared mid-sync.
        viewModelScope.launch {
            syncCart()
        }
    }

    private suspend fun syncCart() {
        val allProducts = cartRepository.cartDao.getAllCartEntries()
        //No Products  to sync
        if (allProducts.isEmpty()) return else {
            //First build a payload to add all local items to online cart
            val areaCode = preferences.getAreaCode()
            // Each local row becomes one request entry with no merging, so two rows with the same
            // product code send two entries.
            val entryList = allProducts.map {
                SavedCartToCartRequest.Entry(productCode = it.productCode, quantity = it.quantity)
            }

            val payload = SavedCartToCartRequest(areaCode = areaCode, entries = entryList)

            //Sync items with online account, then clear the cart only when the sync succeeded
            val res = cartRepository.bulkAddToCart(payload)
            // On an error result the local entries are kept, so the next instance retries the
            // sync.
            if (res is ApiResult.Success) cartRepository.clearCart()
        }
    }

    val phoneNumberInput = MutableLiveData<String>()
    var phoneNumberEntered = false
    /**
     * Each call builds a new LiveData that collects phoneNumberInput. phoneNumberEntered mirrors
     * the last emitted value for code that reads it directly.
     */
    fun isPhoneNumberEntered(): LiveData<Boolean> {
        return liveData {
            emit(false)
            phoneNumberInput.asFlow()
                .collect { phoneNumber ->
                    emitPhoneNumber(phoneNumber, this)
                }

        }
    }

    private suspend fun emitPhoneNumber(
        phoneNumber: String?,
        emit: LiveDataScope<Boolean>
    ) {
        // A null input emits nothing
        if (phoneNumber != null) {
            // Inputs shorter than three characters emit false; for example, "12" fails on length
            // before isNumeric is checked.
            if (phoneNumber.length >= 3 && phoneNumber.isNumeric()) {
                emit.emit(true)
                phoneNumberEntered = true
            } else {
                emit.emit(false)
                phoneNumberEntered = false
            }
        }
    }

    fun validateEmailId(email: String): LiveData<BaseResult<Any>> = liveData {
        emit(BaseResult.loading())
        val res = accountRepository.validateEmailIdForLogin(email.lowercase())
        when (res) {
            is ApiResult.Success -> emit(BaseResult.success(res.data, res.code))
            is ApiResult.Error -> emit(BaseResult.error(res.message, res.code, res.data))
        }
    }

    fun validatePhoneNumberAndSendOTPV2(phone: String): LiveData<BaseResult<Any>> = liveData {
        emit(BaseResult.loading())
        // Callers pass the number without a country code; "9876543210" is sent as "+919876543210".
        val res = accountRepository.validatePhoneNumberForLoginV2("+91"+phone)
        when (res) {
            is ApiResult.Success -> emit(BaseResult.success(res.data, res.code))
            is ApiResult.Error -> emit(BaseResult.error(res.message, res.code, res.data))
        }
    }
}

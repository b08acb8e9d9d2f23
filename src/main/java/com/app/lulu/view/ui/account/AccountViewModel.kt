/*
 * Backs the account screen by keeping the signed-in user's details and session in
 * PreferencesHandler and talking to AccountRepository and CartRepository. fetchAndSaveUserDetails
 * fetches the profile, stores it as JSON under KEY_USER_DETAILS and updates userFullName, which
 * the constructor first fills from that same stored JSON. signOut pushes the local cart to the
 * server, requests a guest token and then clears the user's session values. logOut builds on
 * signOut and relaunches the app once it finishes. Network calls run in viewModelScope or inside
 * liveData builders, so each depends on this ViewModel's lifecycle.
 */
package com.app.lulu.view.ui.account

import android.annotation.SuppressLint
import android.content.Intent
import com.app.lulu.App
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.account.SaveUserPreferencesJson.SaveUserPreferencesJsonBody
import com.app.lulu.data.models.account.UserDetailsPrefModel
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartToCartRequest
import com.app.lulu.data.repository.AccountRepository
import com.app.lulu.data.repository.CartRepository
import com.melvalor.android.Melvalor
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.AppLog
import network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountViewModel @Inject constructor(
    val preferences: PreferencesHandler,
    val accountRepository: AccountRepository,
    val cartRepository: CartRepository
) : ViewModel() {
    val version = "Version 3.0.3"
    /**
     * Empty when no details are stored at construction, until fetchAndSaveUserDetails sets it.
     * Example: stored names "first" and "last" give "first last".
     */
    val userFullName: MutableLiveData<String>? =
        if (preferences.getUserDetails() != null)
            MutableLiveData((Json.decodeFromString<UserDetailsPrefModel>(preferences.getUserDetails()!!)).firstName + " " + (Json.decodeFromString<UserDetailsPrefModel>(preferences.getUserDetails()!!)).lastName)
        else MutableLiveData()

    // Pushes the locally stored cart items to the server-side cart
    private suspend fun syncCart() {
        // Reads every locally stored cart entry, each with a product code and a quantity.
        val cartData = cartRepository.cartDao.getAllCartEntries()
        // An empty local cart makes no network call at all.
        if (cartData.isNotEmpty()) {
            val cartProductsList = arrayListOf<SavedCartToCartRequest.Entry>()
            for (ele in cartData) {
                cartProductsList.add(
                    SavedCartToCartRequest.Entry(
                        quantity = ele.quantity,
                        productCode = ele.productCode
                    )
                )
            }
            // The request pairs the area code from preferences with all collected entries.
            val savedCartToCartRequest = SavedCartToCartRequest(
                    preferences.getAreaCode(),
                    cartProductsList
                )
            // The result is not checked, so signOut goes on to the guest token request whatever
            // this returns.
            cartRepository.bulkAddToCart(savedCartToCartRequest)
        }
    }

    fun fetchAndSaveUserDetails(onComplete: (suspend () -> Unit)?){
        // When the user is not logged in or has no access token, nothing is launched and
        // onComplete is never called.
        if (preferences.isLoggedIn() && preferences.getAccessToken() != null)
        viewModelScope.launch {
            when (val result =
                accountRepository.userDetails(preferences.getUserId()!!)) {
                is ApiResult.Success -> {
                    // Every missing field falls back to an empty string, or to false for the
                    // newsletter flag, so the stored model never holds nulls.
                    val data = result.data
                    val userDetailsPrefModel = UserDetailsPrefModel(
                        firstName = data?.firstName ?: "",
                        lastName = data?.lastName ?: "",
                        email = data?.displayUid ?: "",
                        phoneNumber = if (data?.mobilePhone != null) "+91" + data?.mobilePhone else "",
                        optInNewsletter = data?.optinEmail ?: false,
                        gender = data?.gender ?: "",
                        dob = data?.dob ?: ""
                    )
                    // Two empty names give a single space here, not an empty string.
                    userFullName?.value = userDetailsPrefModel.firstName + " " + userDetailsPrefModel.lastName
                    val userDetailsPrefJson = Json
                        .encodeToString<UserDetailsPrefModel>(userDetailsPrefModel)
                    // The edit extension applies the changes without blocking, so one editor
                    // writes both the details JSON and the loyalty flag.
                    preferences.sharedPreferences.edit {
                        putString(
                            "KEY_USER_DETAILS", userDetailsPrefJson
                        )
                        // A null loyaltyEnable is stored as false.
                        putBoolean("isHappinessEnabled", data?.loyaltyEnable == true)
                    }
                    // Runs only on success, after the name and preferences are updated; an error
                    // result leaves everything unchanged and skips the callback.
                    onComplete?.invoke()
                }

                is ApiResult.Error -> {}
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun logSignupOrLoginEventForSfmc(eventName: String) {
        viewModelScope.launch {
            val userDetailsJson = preferences.getUserDetails()
            // No stored details gives null here, so the phone check below fails and no user id is
            // set.
            val userDetails = if (userDetailsJson != null)
                Json.decodeFromString<UserDetailsPrefModel>(userDetailsJson)
            else null
            // A null or empty phone number leaves the analytics user id as it was, but the event
            // is still tracked below.
            if (!userDetails?.phoneNumber.isNullOrEmpty()){
                Melvalor.getInstance().setUserId(userDetails?.phoneNumber.orEmpty())
            }
            AppLog.log("phone:${userDetails?.phoneNumber}")
            // When globalContext is null the safe call skips tracking.
            Melvalor.getInstance().globalContext?.trackAction(eventName)
        }
    }

    /**
     * The liveData block starts once the result is observed, emitting loading first and then
     * exactly one SUCCESS or ERROR result built from the repository response.
     */
    fun saveUserPreferencesApi() = liveData {
        emit(BaseResult.loading())
        val saveUserPreferencesJsonBody = SaveUserPreferencesJsonBody(
            areaCode = preferences.getAreaCode()
        )
        when (val result =
            accountRepository.saveUserPreferences(saveUserPreferencesJsonBody)) {
            is ApiResult.Success -> {
                emit(
                    BaseResult(
                        status = BaseResult.Status.SUCCESS,
                        data = result.data,
                        message = null,
                        code = result.code
                    )
                )
            }

            is ApiResult.Error -> {
                emit(
                    BaseResult(
                        status = BaseResult.Status.ERROR,
                        data = result.data,
                        message = result.message,
                        code = result.code
                    )
                )
            }
        }
    }

    /**
     * Emits loading, then one SUCCESS or ERROR result. The cart sync finishes before the guest
     * token replaces the stored access token.
     */
    fun signOut() = liveData {
        emit(BaseResult.loading())
        syncCart()
        when (val result =
            accountRepository.getGuestUserToken()) {
            is ApiResult.Success -> {
                val data = result.data
                // Session values are cleared only for code 200 with a body; for example, a Success
                // with code 204 still emits SUCCESS but leaves the user logged in.
                if(result.code == 200 && data != null){
                    preferences.setAccessToken(data.accessToken)
                    // Marks the session as a guest that skipped login, so the stored user id,
                    // details, name and cart id are cleared in the lines below.
                    preferences.setUserType("anonymous")
                    preferences.setLoggedIn(false)
                    preferences.sharedPreferences.edit {
                        putBoolean("KEY_USER_SKIPPED_LOGIN", true)
                    }
                    preferences.setUserId(null)
                    preferences.sharedPreferences.edit {
                        putString("KEY_USER_DETAILS", null)
                    }
                    preferences.setUserName(null)
                    preferences.setCartId(null)
                }
                // On success with no body, data is null but the status is still SUCCESS.
                emit(
                    BaseResult(
                        status = BaseResult.Status.SUCCESS,
                        data = data,
                        message = null,
                        code = result.code
                    )
                )
            }

            is ApiResult.Error -> {
                emit(
                    BaseResult(
                        status = BaseResult.Status.ERROR,
                        data = result.data,
                        message = result.message,
                        code = result.code
                    )
                )
            }
        }
    }

    /** Signs out, then starts the app again from its launcher, as a guest. */
    fun logOut() = signOut().observeForever {
        // Any status other than LOADING, including ERROR, relaunches the app. The new-task flag
        // lets the launch start from App.instance rather than from an Activity.
        if (it.status != BaseResult.Status.LOADING) App.instance.run {
            startActivity(packageManager.getLaunchIntentForPackage(packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

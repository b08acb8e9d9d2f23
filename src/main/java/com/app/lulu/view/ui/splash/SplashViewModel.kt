/*
 * Drives the splash-screen startup: it checks for an app update, then either signs a guest in or
 * syncs the logged-in user's cart before signalling the screen to move on. A logged-in start arms
 * a delayed refresh in cartSyncJob and runs syncCart on externalScope, which pushes local items
 * and then fetches or creates the server cart. A guest start first fetches a guest token and then
 * takes the same cart path. Cart loading stores the cart ID, mirrors server entries into the local
 * cart and stores a delivery slot in the background. Any API error cancels the pending refresh and
 * reports its message through errorFlow instead.
 */
package com.app.lulu.view.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.account.SaveUserPreferencesJson.SaveUserPreferencesJsonBody
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartToCartRequest
import com.app.lulu.data.repository.AccountRepository
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.utils.UpdateUtils.RemoteAppUpdateModel
import com.app.lulu.utils.isNumeric
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import dagger.hilt.android.lifecycle.HiltViewModel
import delivery.DeliverySlotGroup
import javax.inject.Inject
import cart.CartEntry
import logging.AppLog
import network.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val cartRepository: CartRepository,
    private val preferencesHandler: PreferencesHandler,
    private val externalScope: CoroutineScope
) : ViewModel() {

    /**
     * Holds only the delayed refresh launched by doAfterUpdate; error paths cancel it so
     * refreshFlow does not fire after a failure.
     */
    private var cartSyncJob: Job? = null

    /**
     * These shared flows have no replay, so a value emitted before the screen starts collecting is
     * lost.
     */
    val errorFlow = MutableSharedFlow<String>()
    val refreshFlow = MutableSharedFlow<Unit>()
    val isFirstRun = preferencesHandler.collectIsFirstRun()
    val isOnboardingFinished = preferencesHandler.collectIsOnboardingFinished()
    /**
     * Read once at construction, so later calls to saveGuestToken do not change this value.
     */
    val guestToken = preferencesHandler.getGuestToken()
    private val json = Json { encodeDefaults = true }



    private suspend fun getCart() {
        // The cart ID is stored as the code when logged in and as the guid for guests, matching
        // how createCart stores it.
        when (val result = cartRepository.getCart()) {
            is ApiResult.Success -> {
                val response = result.data ?: return
                if (preferencesHandler.isLoggedIn()) {
                    preferencesHandler.saveCartId(response.code)
                } else {
                    preferencesHandler.saveCartId(response.guid)
                }
                // Launches on externalScope and returns at once, so slot loading runs alongside
                // the local cart rewrite below.
                fetchAndSetAvailableSlot()

                // Local entries are cleared before the server entries are written, so the local
                // cart ends up matching the server response.
                cartRepository.clearCart()

                val entry = response.entries?.map { data ->
                    CartEntry(
                        data.quantity?.toInt() ?: 0,
                        data.quantity?.toInt() ?: 0,
                        data.product?.code ?: "",
                        true
                    )
                }?.let { ArrayList(it) }

                cartRepository.saveCartItems(entry)
            }

            is ApiResult.Error -> {
                // Only 403 and 503 stop the flow with an error; any other error code, such as 404,
                // falls back to creating a new cart.
                if (result.code in setOf(403, 503)) {
                    cartSyncJob?.cancel()
                    errorFlow.emit(result.message)
                } else {
                    createCart()
                }
            }

            else -> {}
        }
    }

    private suspend fun createCart() {
        when (val result = cartRepository.createCart()) {
            is ApiResult.Success -> {
                val response = result.data ?: return
                if (preferencesHandler.isLoggedIn()) {
                    preferencesHandler.saveCartId(response.code)
                } else {
                    preferencesHandler.saveCartId(response.guid)
                }
                // Retrieve the cart ID after it is saved
                val cartId = preferencesHandler.getCartId()

                // Save user preferences with the correct cart ID
                cartId?.let {
                    if (it.isNotEmpty()) {
                        accountRepository.saveUserPreferences(SaveUserPreferencesJsonBody(cartId = it))
                    }
                }

                fetchAndSetAvailableSlot()

                cartRepository.clearCart()

                val entry = response.entries?.map { data ->
                    CartEntry(
                        data.quantity?.toInt() ?: 0,
                        data.quantity?.toInt() ?: 0,
                        data.product?.code ?: "",
                        true
                    )
                }?.let { ArrayList(it) }

                cartRepository.saveCartItems(entry)

            }

            is ApiResult.Error -> {

                // Unlike getCart, any failure here ends the flow, since there is no further
                // fallback.
                cartSyncJob?.cancel()
                errorFlow.emit(result.message)
            }

            else -> {}
        }
    }

    fun doAfterUpdate(time: Long) {
        if (preferencesHandler.isLoggedIn()) {
            // The refresh fires after the given delay whether or not the cart sync has finished,
            // unless an error cancels it first.
            cartSyncJob = viewModelScope.launch {
                delay(time)
                refreshFlow.emit(Unit)
            }
            // Runs on externalScope, so the sync continues even if this ViewModel is cleared when
            // the screen navigates away.
            externalScope.launch {
                syncCart()
            }
        } else {
            viewModelScope.launch {
                getGuestUserToken()
            }
        }
    }

    fun startUpdate(model: RemoteAppUpdateModel) {
        viewModelScope.launch {
            try {
                // 67 is the version code of the installed build
                if (67 < model.latestVersionCode) {
                    AppLog.v("Update available")
                    updateVersionFlow.emit(model.appUpdateType)
                } else {
                    AppLog.v("No Update available")
                    doAfterUpdate(3000)
                }
            } catch (e: Exception) {
                AppLog.e(e)
                // A failed update check does not block startup; it falls through to the same path
                // as "no update".
                doAfterUpdate(3000)
            }
        }
    }

    private fun fetchAndSetAvailableSlot() {
        externalScope.launch {
            // The fetch runs as a child of this coroutine, and its result is processed on
            // Dispatchers.Default.
            val deferredResult = async {
                accountRepository.getDeliverySlots()
            }

            withContext(Dispatchers.Default) {
                when (val result = deferredResult.await()) {
                    is ApiResult.Success -> {
                        val response: List<DeliverySlotGroup>? =
                            result.data?.deliverySlots?.mapIndexed { i, data ->
                                DeliverySlotGroup(
                                    index = i,
                                    date = data.date,
                                    slots = data.slots
                                )
                            }?.let {
                                ArrayList(it)
                            }

                        // Groups are scanned in order. Within a group, a nearest slot wins,
                        // otherwise a sold-out slot. The first group that yields either ends the
                        // search. For example, if group 0 has neither and group 1 has a sold-out
                        // slot, group 1's slot is saved.
                        response?.let { slotGroups ->
                            for (slotGroup in slotGroups) {
                                val nearestSlot = slotGroup.slots?.firstOrNull { it.nearest == true }
                                if (nearestSlot != null) {
                                    preferencesHandler.saveSlot(Json.encodeToString(nearestSlot))
                                    break  // Exit once the first valid slot is found
                                }

                                val soldOutSlot = slotGroup.slots?.firstOrNull { it.soldOut == true }
                                if (soldOutSlot != null) {
                                    preferencesHandler.saveSlot(Json.encodeToString(soldOutSlot))
                                    break  // Exit once the first valid slot is found
                                }
                            }
                        }

                    }

                    is ApiResult.Error -> {
                        cartSyncJob?.cancel()
                        errorFlow.emit(result.message)
                    }

                    else -> {}
                }
            }
        }
    }


    private suspend fun getGuestUserToken() {
        when (val result = accountRepository.getGuestUserToken()) {
            is ApiResult.Success -> {
                // A success with any code other than 200 is ignored, so no token is saved and
                // neither refresh nor cart work happens.
                if (result.code != 200) return
                val response = result.data ?: return
                preferencesHandler.saveGuestToken(response.accessToken)
                // A guest is stored under the fixed user ID "anonymous".
                preferencesHandler.saveUserId("anonymous")
                refreshFlow.emit(Unit)
            }

            is ApiResult.Error -> {
                cartSyncJob?.cancel()
                errorFlow.emit(result.message)
                return
            }

            else -> return
        }

        // Tests the token read at construction, not the one saved above. A first-time guest
        // therefore goes to createOrGetCart, while a returning guest goes to syncCart.
        if (guestToken.isNullOrEmpty()) {
            externalScope.launch {
                createOrGetCart()
            }
        } else {
            externalScope.launch {
                syncCart()
            }
        }
    }

    private suspend fun createOrGetCart() {
        // A new cart is created when there is no guest token, or when the user is logged in and
        // the stored token is not numeric; otherwise the existing cart is fetched.
        if (preferencesHandler.getGuestToken().isNullOrEmpty() || (preferencesHandler.isLoggedIn() && !preferencesHandler.getGuestToken()
                .isNumeric())
        ) {
            createCart()
        } else {
            getCart()
        }
    }

    private suspend fun syncCart() {
        val items = cartRepository.cartDao.getAllCartEntries()
        // Local items are pushed to the current cart ID before the cart is reloaded; an empty list
        // skips the push. When the push fails, the unconfirmed items are kept through the reload.
        var unsent = emptyList<CartEntry>()
        if (!items.isNullOrEmpty()) {
            // Map each local cart entry to a request entry
            val entries = items.map { data ->
                SavedCartToCartRequest.Entry(
                    quantity = data.quantity,
                    productCode = data.productCode
                )
            }

            val requestJsonBody = SavedCartToCartRequest(
                areaCode = preferencesHandler.getAreaCode(),
                entries = ArrayList(entries)
            )

            // Only entries not yet marked synced are kept on failure; a successful push leaves
            // unsent empty.
            if (cartRepository.bulkAddToCart(requestJsonBody) is ApiResult.Error) unsent = items.filter { !it.isSynced }
        }
        // createOrGetCart clears the local cart and writes the server entries first, so the unsent
        // items saved afterwards are added on top of that reload.
        externalScope.launch {
            createOrGetCart()
            cartRepository.saveCartItems(unsent)
        }

    }


    init {
        val firebaseRemoteConfig = Firebase.remoteConfig
        // Remote config values are fetched from the server at most once per hour (3600 seconds);
        // within that window, cached values are activated.
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                try {
                    // The result is true only when newly fetched values were activated; a failed
                    // task is not logged.
                    val updated = task.result
                    AppLog.v("Config params updated: $updated")
                } catch (e: Exception) {
                    AppLog.e(e)
                }
            }
        }
    }


    /**
     * Declared after init, so it is not yet initialised while init runs; only startUpdate emits to
     * it.
     */
    val updateVersionFlow = MutableSharedFlow<Int>()
}

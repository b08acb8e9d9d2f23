/*
 * Wraps one SharedPreferences instance in typed getters and setters, one stored key per value, and
 * many alias names delegate to the same key. String reads return null when the key is absent, and
 * flags read false unless a default is given. Writes go through the KTX edit block. slotFlow is
 * the only value that is pushed to its collectors: it sends the stored slot first, then keeps a
 * change listener registered until the collector stops.
 */
package com.app.lulu.data.local.preference

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import util.SlotChangeListener

/**
 * Nothing is cached here, so every read goes to the preferences and sees the latest edit,
 * including one written by another holder of the same instance.
 */
class PreferencesHandler(val preferences: SharedPreferences) {

    // Emits the current slot, then again whenever the preferences change.
    val slotFlow = callbackFlow {
        // Sending before registering gives each collector the stored slot at once, even if no
        // change ever follows.
        trySend(currentSlot())

        // The listener is given both the producer scope and this handler, and the code of
        // SlotChangeListener decides what it sends on each change.
        val listener = SlotChangeListener(this, this@PreferencesHandler)
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // awaitClose keeps the producer open until the collector cancels and then removes the
        // listener. Without it, callbackFlow throws when the block ends.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * These three names all return the same SharedPreferences object.
     */
    val sharedPreferences get() = preferences
    fun cachedPreference() = preferences
    val app get() = preferences

    private fun text(key: String) = preferences.getString(key, null)

    /**
     * The edit block applies the change at once in memory and writes it to disk in the background;
     * putString with null removes the key.
     */
    private fun setText(key: String, value: String?) = preferences.edit { putString(key, value) }

    /**
     * Most flags use false as the default, but isGuest and collectIsFirstRun pass true.
     */
    private fun flag(key: String, default: Boolean = false) = preferences.getBoolean(key, default)

    private fun setFlag(key: String, value: Boolean) = preferences.edit { putBoolean(key, value) }

    // The signed-in user's id, "anonymous" for a guest.
    @get:JvmName("userIdValue")
    val userId get() = userId()
    fun userId() = text("KEY_USER_ID")
    fun getUserId() = userId()
    fun getUid() = userId()
    fun saveUserId(userId: String?) = setText("KEY_USER_ID", userId)
    fun setUserId(userId: String?) = saveUserId(userId)

    // The cart in use: its code for a signed-in user, its guid for a guest.
    @get:JvmName("cartIdValue")
    val cartId get() = getCartId()
    val cartCode get() = getCartId()
    fun getCartId() = text("KEY_CART_ID")
    fun saveCartId(cartId: String?) = setText("KEY_CART_ID", cartId)
    fun setCartId(cartId: String?) = saveCartId(cartId)
    fun setCurrentCartId(cartId: String?) = saveCartId(cartId)
    // The card calls name the cart by its guid, which is what the cart screen keeps for a signed-in user.
    val guid get() = getCartId()

    // No pickup store means home delivery.
    val storeId get() = preferences.getString("KEY_STORE_ID", "")

    fun getAccessToken() = text("KEY_ACCESS_TOKEN")
    fun saveAccessToken(token: String?) = setText("KEY_ACCESS_TOKEN", token)
    fun setAccessToken(token: String?) = saveAccessToken(token)
    fun getToken() = getAccessToken()
    fun saveToken(token: String?) = saveAccessToken(token)
    fun getGuestToken() = text("KEY_GUEST_TOKEN")
    fun saveGuestToken(token: String?) = setText("KEY_GUEST_TOKEN", token)

    @get:JvmName("isLoggedInValue")
    val isLoggedIn get() = isLoggedIn()
    fun isLoggedIn() = flag("KEY_IS_LOGGED_IN")
    // A signed-in user's calls name the user as "current": the one the access token belongs to.
    fun setLoggedIn(loggedIn: Boolean) {
        setFlag("KEY_IS_LOGGED_IN", loggedIn)
        // Only true changes the user id; setLoggedIn(false) leaves KEY_USER_ID as it was, for
        // example still "current".
        if (loggedIn) saveUserId("current")
    }
    /**
     * A missing key counts as a guest, so a fresh install stays a guest until setGuestUser(false)
     * is called.
     */
    fun isGuest() = flag("KEY_IS_GUEST_USER", true)
    fun setGuestUser(guest: Boolean) = setFlag("KEY_IS_GUEST_USER", guest)
    var userSkippedLogin: Boolean
        get() = flag("KEY_USER_SKIPPED_LOGIN")
        set(value) = setFlag("KEY_USER_SKIPPED_LOGIN", value)
    fun setUserType(type: String) = setText("KEY_USER_TYPE", type)
    fun setUserName(name: String?) = setText("KEY_USER_NAME", name)

    // Kept to sign in again when the access token has expired.
    fun getEmail() = text("KEY_EMAIL")
    fun saveEmail(email: String?) = setText("KEY_EMAIL", email)
    fun getPassword() = text("KEY_PASSWORD")
    fun savePassword(password: String?) = setText("KEY_PASSWORD", password)
    fun saveCustomerId(customerId: String?) = setText("KEY_CUSTOMER_ID", customerId)
    fun getLastMobileNumber() = text("KEY_MOBILE_NUMBER")
    fun getSavedPhone() = getLastMobileNumber()
    // A signed-in user is remembered: later starts go past the welcome screen.
    fun isRememberMe() = isLoggedIn()

    // The JSON of UserDetailsPrefModel.
    fun getUserDetails() = text("KEY_USER_DETAILS")
    fun getUserDetailsJson() = getUserDetails()
    fun userDetailsJson() = getUserDetails()
    @get:JvmName("userDetailsJsonValue")
    val userDetailsJson get() = getUserDetails()
    val userDetailsKey get() = getUserDetails()

    // The delivery location.
    var locationIsoCode: String?
        get() = text("KEY_LOCATION_ISO_CODE")
        set(value) = setText("KEY_LOCATION_ISO_CODE", value)
    var locationPinCode: String?
        get() = text("KEY_LOCATION_PIN_CODE")
        set(value) = setText("KEY_LOCATION_PIN_CODE", value)
    var locationName: String?
        get() = text("KEY_LOCATION_NAME")
        set(value) = setText("KEY_LOCATION_NAME", value)
    var expressService: Boolean
        get() = flag("KEY_EXPRESS_SERVICEABLE")
        set(value) = setFlag("KEY_EXPRESS_SERVICEABLE", value)
    @get:JvmName("locationValue")
    val location get() = locationName
    fun location() = locationName
    fun getLocation() = locationName
    fun areaCode() = locationIsoCode
    fun getAreaCode() = locationIsoCode
    fun getZipCode() = locationPinCode
    fun getState() = text("KEY_STATE")
    var locationChangedForReloadHome: Boolean
        get() = flag("KEY_LOCATION_CHANGED_FOR_RELOAD_HOME")
        set(value) = setFlag("KEY_LOCATION_CHANGED_FOR_RELOAD_HOME", value)

    // The chosen delivery slot, as the JSON of DeliverySlotsApi.AvailableSlot.
    fun currentSlot() = text(KEY_SELECTED_SLOT)
    /**
     * Returns the same flow object on every call, but callbackFlow is cold, so each collector
     * registers its own listener.
     */
    fun selectedSlot() = slotFlow
    fun getSelectedSlot() = currentSlot()
    fun getSelectedSlotJson() = currentSlot()
    fun setSelectedSlot(slot: String?) = setText(KEY_SELECTED_SLOT, slot)
    fun saveSlot(slot: String?) = setSelectedSlot(slot)
    /**
     * Same write as setSelectedSlot, stored under KEY_SELECTED_SLOT.
     */
    fun put(slot: String?) = setSelectedSlot(slot)

    /**
     * Reads 0 when no time has been stored yet.
     */
    fun getCategoryTime() = preferences.getLong("KEY_CATEGORY_TIME", 0L)
    fun setCategoryTime(time: Long) = preferences.edit { putLong("KEY_CATEGORY_TIME", time) }
    fun getOrderId() = text("KEY_ORDER_ID")
    fun saveOrderId(orderId: String?) = setText("KEY_ORDER_ID", orderId)
    /**
     * Reads the flag once at collection time and emits a single value, so it does not follow later
     * changes the way slotFlow does.
     */
    fun collectIsFirstRun() = flow { emit(flag("KEY_IS_FIRST_RUN", true)) }
    fun collectIsOnboardingFinished() = flow { emit(flag("KEY_IS_ONBOARDING_FINISHED")) }

    companion object {
        /**
         * Public constant, so code outside this class can refer to the same key name.
         */
        const val KEY_SELECTED_SLOT = "KEY_SELECTED_SLOT"
    }
}

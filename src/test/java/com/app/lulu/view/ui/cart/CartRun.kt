/*
 * Helpers for the cart tests. start runs the app from its first screen to MainActivity as a guest,
 * while signIn and readyToCheckOut set a customer up both at the server and in the app's
 * preferences. request picks the signed-in or the guest token from preferences on every call, so
 * it follows whichever of these ran last. The users counter keeps sign-ins apart for the life of
 * the object.
 */
package com.app.lulu.view.ui.cart

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.app.lulu.StartRun
import com.app.lulu.StartRun.texts
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lulu.`in`.R
import java.net.HttpURLConnection
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URL
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app run to its welcome screen as a guest, and the guest's cart at the stand-in. */
object CartRun {
    val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Builds a new handler on each read, over the file named after the package plus _preferences.
     */
    val preferences get() = PreferencesHandler(app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE))

    fun start(): Activity {
        // Waits for the tap-to-start text, then lets six seconds of main-looper time pass before
        // tapping it.
        val onboarding = StartRun.launch { texts(it).contains(app.getString(R.string.tap_to_start)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        StartRun.tap(StartRun.viewWithText(onboarding, app.getString(R.string.tap_to_start)))
        // Finished once MainActivity is current and the app has stored a cart id.
        return StartRun.follow(onboarding) { it is MainActivity && preferences.getCartId() != null }
    }

    /** A call to the stand-in for the app's user and cart, as the app's token allows. */
    fun call(method: String, path: String, body: String? = null) =
        request(method, "users/${preferences.getUserId()}/carts/${preferences.getCartId()}$path", body)

    fun request(method: String, path: String, body: String? = null, signed: Boolean = true): String {
        // Uses the access token when logged in and the guest token otherwise, reading the choice
        // again on every call.
        val token = if (preferences.isLoggedIn()) preferences.getAccessToken() else preferences.getGuestToken()
        val request = Request.Builder().url("${StartRun.server.baseUrl()}shopwebservices/v2/site/$path")
            .method(method, if (method == "GET") null else (body ?: "").toRequestBody("application/json".toMediaType()))
        // With signed set to false, no Authorization header is sent.
        if (signed) request.header("Authorization", "Bearer $token")
        // The body is returned whatever the status; the !! fails only when there is no body.
        return OkHttpClient().newCall(request.build()).execute().body!!.string()
    }

    /**
     * Counts sign-ins for the life of the object, so phones and e-mails differ.
     */
    private var users = 0

    /**
     * Signs a new customer up (with the one-time password the stand-in sent) and in, as the sign-in
     * screens store it, with a cart of their own.
     */
    fun signIn() {
        // Pre-increment gives 1 first, and %05d pads it, so the first phone is 9123400001.
        val phone = "91234${String.format("%05d", ++users)}"
        val email = "shopper$users@example.com"
        request("POST", "otp/send?mobileNumber=$phone")
        request("POST", "otp/verify", """{"mobileNumber":"$phone","otp":"${StartRun.server.lastOtp(phone)}"}""")
        request("POST", "users", """{"uid":"$email","password":"Secret#1","mobilePhone":"$phone","firstName":"Asha"}""")
        // The # in the password is sent as %23, because a bare # would start the URL fragment.
        val token = URL("${StartRun.server.baseUrl()}authorizationserver/oauth/token?grant_type=password&username=$email&password=Secret%231")
            .openConnection().let { (it as HttpURLConnection).requestMethod = "POST"; it.inputStream.bufferedReader().readText() }
        preferences.saveUserId(email)
        // The token, and later the cart code, are cut from the raw JSON by regex; a reply without
        // them fails at !!.
        preferences.saveAccessToken(Regex("\"access_token\":\"([^\"]+)").find(token)!!.groupValues[1])
        preferences.setLoggedIn(true)
        preferences.setGuestUser(false)
        preferences.saveCartId(Regex("\"code\":\"([^\"]+)").find(request("POST", "users/$email/carts"))!!.groupValues[1])
    }

    /** A signed-in shopper with a delivery address in [area] and a delivery slot, and these products in the cart. */
    fun readyToCheckOut(area: String, vararg products: String) {
        signIn()
        val user = "users/${preferences.getUserId()}"
        request("POST", "$user/addresses", """{"firstName":"Asha","lastName":"Nair","line1":"1 Main Road","luluArea":{"code":"$area"},"latitude":"10.02","longitude":"76.30"}""")
        // Takes the first slotId that is followed by available true before the next closing brace;
        // given a slot S1 with available false and then S2 with available true, [^}] cannot cross
        // the brace after S1, so S2 is chosen.
        val slot = Regex("\"slotId\":\"([^\"]+)\",[^}]*\"available\":true").find(request("GET", "$user/deliveryslots"))!!.groupValues[1]
        request("POST", "$user/deliveryslot?slot=$slot")
        // Adds each product with quantity 2 to the cart that signIn stored.
        products.forEach { call("POST", "/entries?code=$it&qty=2") }
    }

    fun tab(activity: Activity, id: Int) {
        // Setting selectedItemId selects the tab as a tap on it would, so the view's own selection
        // listener runs.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = id
    }

    /** Waits until the screen shows all the texts. */
    fun shows(activity: Activity, vararg text: String) = StartRun.follow(activity) { texts(it).containsAll(text.toList()) }

    /** The view with this id in the same list row as the text. */
    fun inRow(activity: Activity, text: String, id: Int): View = (StartRun.viewWithText(activity, text).parent as View).findViewById(id)
}

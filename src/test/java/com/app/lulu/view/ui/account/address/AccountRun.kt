/*
 * Drives the app under Robolectric for the account tests and also calls the server at
 * StartRun.server directly over HTTP. signIn creates a customer through the server's
 * one-time-password, sign-up and password-grant calls, then writes the session into the app's
 * shared preferences, so it must run before mainActivity launches the app. The MainActivity
 * extensions find the screen the navigation host shows, navigate to a destination, and wait
 * through StartRun.follow until a condition holds. The customers counter is the only state kept
 * between calls. Every read of preferences opens a fresh handler over the same file.
 */
package com.app.lulu.view.ui.account.address

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.app.lulu.StartRun
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.view.ui.main.MainActivity
import com.lulu.`in`.R
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The app on its main screen, as a guest or as a customer of the stand-in, and the stand-in's own calls. */
object AccountRun {
    /**
     * Path under the server's base URL on which every call is made; the path argument is appended
     * after it.
     */
    private const val SITE = "shopwebservices/v2/site/"
    /**
     * Counts sign-ins for the life of this object, so each one gets its own e-mail and phone; it
     * is never reset.
     */
    private var customers = 0
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Builds a new PreferencesHandler on each read, over the file named after the package plus
     * _preferences, which is the name the default shared preferences use.
     */
    val preferences get() = PreferencesHandler(app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE))

    /** Calls the stand-in as the app would, with [token], and returns its JSON reply. */
    fun call(method: String, path: String, token: String?, body: String? = null): JsonElement {
        val http = URL(StartRun.server.baseUrl() + SITE + path).openConnection() as HttpURLConnection
        http.requestMethod = method
        // With a null token no Authorization header is sent, as in the calls signIn makes before
        // it has a token.
        token?.let { http.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            http.doOutput = true
            http.setRequestProperty("Content-Type", "application/json")
            // HttpURLConnection sends a body only because doOutput is set and the bytes are
            // written; with no body, nothing is written.
            http.outputStream.use { it.write(body.toByteArray()) }
        }
        // Any status of 300 or more fails with an IllegalStateException naming the method, path
        // and status, before the reply is read.
        check(http.responseCode < 300) { "$method $path: ${http.responseCode}" }
        return Json.parseToJsonElement(http.inputStream.bufferedReader().readText())
    }

    /** A new customer, signed up at the stand-in with a verified phone and signed in on the app: their e-mail. */
    fun signIn(): String {
        StartRun.server
        // Pre-increment makes the first sign-in use 1; with n = 3 the format gives +919000000003.
        val n = ++customers
        val email = "asha$n@example.com"
        val phone = "+91900000%04d".format(n)
        // The plus sign is sent as %2B, because a bare + in a query string is read as a space.
        call("POST", "otp/send?mobileNumber=${phone.replace("+", "%2B")}", null)
        // The code posted is the last one the server sent to this phone, so send must come before
        // verify.
        call("POST", "otp/verify", null, """{"mobileNumber":"$phone","otp":"${StartRun.server.lastOtp(phone)}"}""")
        call("POST", "users", null, """{"uid":"$email","password":"pw","mobilePhone":"$phone","firstName":"Asha","lastName":"Rao"}""")
        // The password grant uses the authorization path, which lies outside SITE; a reply without
        // access_token fails at !!.
        val token = URL(StartRun.server.baseUrl() + "authorizationserver/oauth/token?grant_type=password&username=$email&password=pw")
            .openConnection().let { it as HttpURLConnection }.apply { requestMethod = "POST" }
            .inputStream.bufferedReader().readText().let { Json.parseToJsonElement(it).jsonObject["access_token"]!!.jsonPrimitive.content }
        preferences.run {
            saveAccessToken(token)
            setLoggedIn(true)
            saveUserId(email)
            saveEmail(email)
            savePassword("pw")
            // User details are stored as raw JSON under their key, with the +91 prefix removed, so
            // +919000000003 is stored as 9000000003.
            sharedPreferences.edit {
                putString("KEY_USER_DETAILS", """{"firstName":"Asha","lastName":"Rao","email":"$email","phoneNumber":"${phone.removePrefix("+91")}"}""")
            }
        }
        return email
    }

    /** The app started as a returning user, on its main screen. */
    fun mainActivity(): MainActivity {
        // Written before the launch; StartRun.launch then waits until a MainActivity with a
        // navigation screen is current.
        preferences.sharedPreferences.edit { putBoolean("KEY_IS_ONBOARDING_FINISHED", true) }
        return StartRun.launch { it is MainActivity && it.current() != null } as MainActivity
    }

    /** The screen the navigation graph shows. */
    fun Activity.current(): Fragment? =
        (this as MainActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment)?.childFragmentManager?.primaryNavigationFragment

    /** Goes to [destination] as the screen that links to it does, and waits until it is shown. */
    fun MainActivity.open(destination: Int, arguments: Bundle = Bundle()): Fragment {
        navController().navigate(destination, arguments)
        // Returns only once the destination id matches and its fragment is shown; the !! fails if
        // there is still no current fragment.
        return waitFor { it.navDestination() == destination && it.shown() }.current()!!
    }

    /**
     * The nav host is looked up again on every call instead of being kept.
     */
    private fun MainActivity.navController() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    fun MainActivity.navDestination() = navController().currentDestination?.id

    /** The view [id] of the screen shown. */
    fun <T : View> MainActivity.onScreen(id: Int): T = current()!!.requireView().findViewById(id)

    /** Whether the screen of the current destination is shown. */
    fun MainActivity.shown() =
        current()?.let { it.view != null && it.javaClass.name == (navController().currentDestination as? FragmentNavigator.Destination)?.className } == true

    /** Lets the app run until [done] holds. */
    fun MainActivity.waitFor(done: (MainActivity) -> Boolean): MainActivity = StartRun.follow(this) { done(this) } as MainActivity
}

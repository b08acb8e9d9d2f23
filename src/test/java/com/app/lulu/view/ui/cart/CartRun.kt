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
import java.net.URL
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app run to its welcome screen as a guest, and the guest's cart at the stand-in. */
object CartRun {
    val app get() = ApplicationProvider.getApplicationContext<Application>()
    val preferences get() = PreferencesHandler(app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE))

    fun start(): Activity {
        val onboarding = StartRun.launch { texts(it).contains(app.getString(R.string.tap_to_start)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        StartRun.tap(StartRun.viewWithText(onboarding, app.getString(R.string.tap_to_start)))
        return StartRun.follow(onboarding) { it is MainActivity && preferences.getCartId() != null }
    }

    /** A call to the stand-in for the app's user and cart, as the app's token allows. */
    fun call(method: String, path: String, body: String? = null): String {
        val user = preferences.getUserId()
        val url = "${StartRun.server.baseUrl()}shopwebservices/v2/site/users/$user/carts/${preferences.getCartId()}$path"
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer ${preferences.getAccessToken() ?: preferences.getGuestToken()}")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
    }

    fun tab(activity: Activity, id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = id
    }

    /** Waits until the screen shows all the texts. */
    fun shows(activity: Activity, vararg text: String) = StartRun.follow(activity) { texts(it).containsAll(text.toList()) }

    /** The view with this id in the same list row as the text. */
    fun inRow(activity: Activity, text: String, id: Int): View = (StartRun.viewWithText(activity, text).parent as View).findViewById(id)
}

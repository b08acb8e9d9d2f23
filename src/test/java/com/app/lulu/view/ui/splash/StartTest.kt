/*
 * Robolectric tests that drive the app's start through the StartRun helpers and the shared
 * StartRun.server, then check which screen each case ends on. firstStart walks a first launch from
 * onboarding to the welcome text on MainActivity. Two tests reuse it, so their later steps rely on
 * the guest token, cart id and finished onboarding it leaves in the same test. Network loss is set
 * through Robolectric's ConnectivityManager shadow. A server-wide 503 is set through failAll, and
 * the @After hook turns it back off.
 */
package com.app.lulu.view.ui.splash

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.app.lulu.StartRun
import com.app.lulu.StartRun.texts
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.no_internet.NoInternetActivity
import com.app.lulu.view.ui.onboarding.OnBoardingActivity
import com.lulu.`in`.R
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start, from the launcher, with the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Opened on the file name that default SharedPreferences use (package name plus _preferences),
     * so getGuestToken and getCartId read what has been saved there during the test.
     */
    private val preferences = PreferencesHandler(app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE))
    /**
     * The tests detect the welcome screen on MainActivity by finding this text among the collected
     * texts, not by a view id.
     */
    private val welcome = "Welcome To Shopwise"

    /**
     * StartRun.server is shared by every test, so failAll(0) runs after each one and a
     * failAll(503) cannot carry over into the next test.
     */
    @After
    fun answerNormally() = StartRun.server.failAll(0)

    /** A first start up to the welcome screen: onboarding is shown, then tapped away. */
    private fun firstStart(): Activity {
        // The predicate accepts only an OnBoardingActivity that already shows text, so the string
        // check below does not run on a screen that has drawn nothing yet.
        val onboarding = StartRun.launch { it is OnBoardingActivity && texts(it).isNotEmpty() }
        assertTrue(texts(onboarding).contains(app.getString(R.string.free_doorstep_delivery)))
        // Moves the main looper's clock forward six seconds so the pager's scheduled page changes
        // run. After them the pager must rest on index 2, the third page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(2, onboarding.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        // The tap on tap_to_start leaves onboarding. follow then returns the next activity that
        // matches, here MainActivity once it shows the welcome text.
        StartRun.tap(StartRun.viewWithText(onboarding, app.getString(R.string.tap_to_start)))
        return StartRun.follow(onboarding) { it is MainActivity && texts(it).contains(welcome) }
    }

    @Test
    fun firstStartShowsOnboardingThenWelcomeWithAGuestTokenAndACartAtTheStandIn() {
        firstStart()
        // The !! fails the test at once if the first start saved no guest token.
        val token = preferences.getGuestToken()!!
        // The cart id can be saved after the welcome screen is up, so this polls every 50 ms for
        // at most 10 seconds. On timeout the loop just ends, and the path below then holds the
        // text null.
        val deadline = System.currentTimeMillis() + 10_000
        while (preferences.getCartId() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val cart = URL("${StartRun.server.baseUrl()}shopwebservices/v2/site/users/anonymous/carts/${preferences.getCartId()}")
            .openConnection() as HttpURLConnection
        // The anonymous cart is fetched with the guest token as bearer. A 200 shows that the
        // server knows both the saved cart id and the saved token.
        cart.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(200, cart.responseCode)
    }

    @Test
    fun laterStartGoesStraightToTheWelcomeScreen() {
        firstStart()
        // Any activity other than the splash ends this launch, so if onboarding came up again the
        // MainActivity check below would fail.
        val next = StartRun.launch { it !is SplashActivity }
        assertTrue(next is MainActivity)
        assertTrue(texts(StartRun.follow(next) { texts(it).contains(welcome) }).contains(welcome))
    }

    @Test
    fun offlineShowsNoInternetAndItsRetryStartsTheSplashAgain() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The current network is kept before going offline so it can be restored before the second
        // tap.
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With a null active network, activeNetworkInfo reports no connection to the app.
        connectivity.setActiveNetworkInfo(null)
        // While offline, the first activity after the splash must be NoInternetActivity.
        val noInternet = StartRun.launch { it !is SplashActivity }
        assertTrue(noInternet is NoInternetActivity)
        assertTrue(texts(noInternet).contains(app.getString(R.string.no_internet_connection)))
        val retry = noInternet.findViewById<TextView>(R.id.btnTryAgain)
        retry.performClick()
        // nextStartedActivity takes the next queued intent off the shadow's list, so null means
        // the offline tap started nothing.
        assertNull(shadowOf(noInternet).nextStartedActivity)

        connectivity.setActiveNetworkInfo(network)
        retry.performClick()
        // With the network restored, the same button must start SplashActivity and finish this
        // screen.
        assertEquals(SplashActivity::class.java.name, shadowOf(noInternet).nextStartedActivity.component!!.className)
        assertTrue(noInternet.isFinishing)
    }

    @Test
    fun aServerAnswering503ShowsTheServerDownScreen() {
        // Every request now gets 503 until the @After hook resets it.
        StartRun.server.failAll(503)
        val splash = StartRun.launch { texts(it).contains(app.getString(R.string.server_down)) }
        assertTrue(splash is SplashActivity)
        // The splash shows server_down and stays: it starts no other activity.
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}

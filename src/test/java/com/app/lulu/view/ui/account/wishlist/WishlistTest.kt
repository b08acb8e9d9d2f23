/*
 * Tests the wishlist screens against the server, with a real user that signIn creates for each
 * test. The class calls the server through its own java.net.http helper, which adds the token once
 * signIn has one, and seeds wishlists before openWishlists starts MainActivity. Assertions read
 * the wishlists and the cart back from the server, and waits go through until, which checks the
 * shown texts through StartRun.follow. Order matters: signIn writes the session into preferences
 * before any activity is built.
 */
package com.app.lulu.view.ui.account.wishlist

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.app.lulu.StartRun
import com.app.lulu.StartRun.texts
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.view.ui.main.MainActivity
import com.lulu.`in`.R
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlin.random.Random
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The signed-in user's wishlists, opened from the main screen's graph, with the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class WishlistTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StartRun.server
    private val site = "${server.baseUrl()}shopwebservices/v2/site/"
    /**
     * JUnit creates a new instance for each test, so each test gets its own e-mail from
     * System.nanoTime.
     */
    private val email = "w${System.nanoTime()}@example.com"
    private val user = "${site}users/$email/"
    /**
     * Null until the token grant in signIn, so the sign-up calls before it go without an
     * Authorization header.
     */
    private var token: String? = null
    /**
     * Code of the cart created for the user in signIn.
     */
    private lateinit var cart: String
    private lateinit var activity: Activity

    private fun call(method: String, url: String, body: String = ""): JSONObject {
        // Every call, GET included, goes through method with a string body publisher, which is
        // empty by default, and a JSON content type.
        val request = HttpRequest.newBuilder(URI(url)).method(method, HttpRequest.BodyPublishers.ofString(body))
            .header("Content-Type", "application/json")
        token?.let { request.header("Authorization", "Bearer $it") }
        val reply = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString())
        // Any status other than 200 fails the test, with the reply body as the message.
        assertEquals(reply.body(), 200, reply.statusCode())
        return JSONObject(reply.body())
    }

    /** A new user signs in by the OAuth password grant; the session is kept as the sign-in code keeps it. */
    @Before
    fun signIn() {
        // Set before any activity is built, to the server's base URL.
        System.setProperty("base_url", server.baseUrl())
        // The upper bound of nextInt is exclusive, so the number always has nine digits; 123456789
        // gives +919123456789.
        val phone = "+919" + Random.nextInt(100_000_000, 999_999_999)
        // URLEncoder turns the plus into %2B, so it is not read as a space.
        call("POST", site + "otp/send?mobileNumber=" + URLEncoder.encode(phone, "UTF-8"))
        call("POST", site + "otp/verify", """{"mobileNumber":"$phone","otp":"${server.lastOtp(phone)}"}""")
        call("POST", site + "users", """{"uid":"$email","password":"pw","mobilePhone":"$phone"}""")
        // The token from the password grant is sent on every later call in this class.
        token = call("POST", "${server.baseUrl()}authorizationserver/oauth/token?grant_type=password&username=$email&password=pw")
            .getString("access_token")
        // A cart is created for the user now, and its code is handed to the app through
        // preferences.
        cart = call("POST", user + "carts").getString("code")
        // Writes to the preferences file the app reads: a logged-in, non-guest user with this
        // token, user id and cart.
        PreferencesHandler(app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)).apply {
            setGuestUser(false)
            setLoggedIn(true)
            saveToken(token)
            saveEmail(email)
            savePassword("pw")
            saveUserId(email)
            saveCartId(cart)
        }
    }

    /**
     * Restores normal answers after each test, because the server object is shared.
     */
    @After
    fun answerNormally() = server.failAll(0)

    /**
     * Posts each code on its own; URLEncoder turns the space in My Wishlist into a plus.
     */
    private fun addToWishlist(name: String, vararg codes: String) =
        codes.forEach { call("POST", user + "wishlists/" + URLEncoder.encode(name, "UTF-8") + "/entries?productCode=$it") }

    /** The stand-in's wishlists of the user: name to product codes. */
    private fun wishlists() = call("GET", user + "wishlists").getJSONArray("wishlists").let { lists ->
        (0 until lists.length()).map { lists.getJSONObject(it) }.associate { list ->
            list.getString("name") to list.getJSONArray("entries").let { e -> (0 until e.length()).map { e.getJSONObject(it).getJSONObject("product").getString("code") } }
        }
    }

    /** The stand-in's cart of the user: product code to quantity. */
    private fun cart() = call("GET", user + "carts/$cart").getJSONArray("entries").let { e ->
        (0 until e.length()).map { e.getJSONObject(it) }.associate { it.getJSONObject("product").getString("code") to it.getInt("quantity") }
    }

    /**
     * Valid only after openWishlists has set activity.
     */
    private fun navController() =
        ((activity as MainActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** The main screen, moved on to the wishlists; waits until [shown] are on screen. */
    private fun openWishlists(vararg shown: String) {
        // Builds a fresh MainActivity each time, taken through its lifecycle by setup, then
        // navigates straight to the wishlists.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navController().navigate(R.id.wishlistFragment)
        until(*shown)
    }

    /**
     * Waits until every text in shown is on screen and gone is not; given only gone, containsAll
     * of an empty list holds, so it waits for gone to disappear.
     */
    private fun until(vararg shown: String, gone: String? = null) =
        StartRun.follow(activity) { texts(it).containsAll(shown.toList()) && gone !in texts(it) }

    /** The row of a list that shows [text]. */
    private fun row(text: String) = StartRun.viewWithText(activity, text).parent as View

    @Test
    fun theUsersWishlistsAreListedFromTheStandInAndOneIsOpened() {
        addToWishlist("My Wishlist", "100001", "100002")
        addToWishlist("Party", "100005")
        // Each count comes from the seeded entries: two codes in one list and one code in the
        // other.
        openWishlists("My Wishlist", "2 products", "Party", "1 products")
        StartRun.tap(row("Party"))
        // Tapping Party opens its detail, and My Wishlist disappearing shows that the list screen
        // was left.
        until("Party", "Toor Dal 1 kg", gone = "My Wishlist")
        assertEquals(R.id.wishlistDetailFragment, navController().currentDestination?.id)
    }

    @Test
    fun oneProductThenAllProductsAreMovedToTheCart() {
        addToWishlist("My Wishlist", "100001", "100002")
        openWishlists("My Wishlist")
        StartRun.tap(row("My Wishlist"))
        until("Banana Robusta", "Red Apple 1 kg")
        row("Banana Robusta").findViewById<View>(R.id.btnAddToCart).performClick()
        until("Moved to cart")
        // Only the tapped product is moved, with quantity 1.
        assertEquals(mapOf("100001" to 1), cart())

        activity.onBackPressed()
        // Moving one product leaves the wishlist's count at two products.
        until("2 products")
        row("My Wishlist").findViewById<View>(R.id.btnMoveToCart).performClick()
        // Moving the whole list adds both products again, so 100001 reaches 1 + 1 = 2.
        StartRun.follow(activity) { cart() == mapOf("100001" to 2, "100002" to 1) }
        until("Moved to cart")
    }

    @Test
    fun aProductIsRemovedFromAWishlistAndAWishlistIsDeleted() {
        addToWishlist("My Wishlist", "100001", "100002")
        addToWishlist("Party", "100005")
        openWishlists("My Wishlist")
        StartRun.tap(row("My Wishlist"))
        until("Banana Robusta")
        row("Banana Robusta").findViewById<View>(R.id.btnRemove).performClick()
        until("Red Apple 1 kg", gone = "Banana Robusta")
        // Only the removed product leaves the server's wishlist; the other list is untouched.
        assertEquals(mapOf("My Wishlist" to listOf("100002"), "Party" to listOf("100005")), wishlists())

        activity.onBackPressed()
        until("1 products", "Party")
        // Swiping the row left deletes that list at the server.
        swipeLeft(row("Party"))
        until("My Wishlist", gone = "Party")
        assertEquals(setOf("My Wishlist"), wishlists().keys)
    }

    @Test
    fun offlineNothingMovesAndAProductOutOfStockIsCountedAsNotAdded() {
        addToWishlist("My Wishlist", "100001", "100007")
        openWishlists("My Wishlist")
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network info the app reports no connection and sends nothing, so the cart
        // stays empty.
        connectivity.setActiveNetworkInfo(null)
        row("My Wishlist").findViewById<View>(R.id.btnMoveToCart).performClick()
        until("No Internet connection")
        assertEquals(emptyMap<String, Int>(), cart())

        connectivity.setActiveNetworkInfo(network)
        row("My Wishlist").findViewById<View>(R.id.btnMoveToCart).performClick()
        // Back online, 100007 is not added and is counted in the message, while 100001 gets
        // quantity 1.
        until("1 products could not be added to the cart")
        assertEquals(mapOf("100001" to 1), cart())
    }

    @Test
    fun aRefusedRemovalKeepsTheProductAndAnEmptiedWishlistIsNoLongerListed() {
        addToWishlist("Party", "100005")
        openWishlists("Party")
        StartRun.tap(row("Party"))
        until("Toor Dal 1 kg")
        // Every server answer fails with 500 until failAll(0) below, so the removal is refused and
        // the product stays.
        server.failAll(500)
        row("Toor Dal 1 kg").findViewById<View>(R.id.btnRemove).performClick()
        until("An unknown error has occurred", "Toor Dal 1 kg")
        server.failAll(0)

        row("Toor Dal 1 kg").findViewById<View>(R.id.btnRemove).performClick()
        // With normal answers again, the second removal empties the list.
        until(gone = "Toor Dal 1 kg")
        activity.onBackPressed()
        // Waits until back has reached the list screen before checking it.
        StartRun.follow(activity) { navController().currentDestination?.id == R.id.wishlistFragment }
        until(gone = "Party")
        // Party is no longer listed, although the server still keeps it with no entries.
        assertEquals(mapOf("Party" to emptyList<String>()), wishlists())
    }

    /** A finger's swipe across the view, from right to left. */
    private fun swipeLeft(view: View) {
        // Position of the view in the window; the swipe runs along the view's vertical middle.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val y = at[1] + view.height / 2f
        val start = SystemClock.uptimeMillis()
        // Each event comes step * 10 ms after the down time, at 0.9 - 0.09 * step of the width
        // from the left edge; for a 1000-pixel row, x goes from 900 down by 90 per step, reaching
        // 0 at the up event.
        fun touch(action: Int, step: Int) = view.rootView.dispatchTouchEvent(
            MotionEvent.obtain(start, start + step * 10L, action, at[0] + view.width * (0.9f - step * 0.09f), y, 0)
        )
        touch(MotionEvent.ACTION_DOWN, 0)
        // Nine moves between down and up, so the whole gesture spans 100 ms.
        for (step in 1..9) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 10)
    }
}

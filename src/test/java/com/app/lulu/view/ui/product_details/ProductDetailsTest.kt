/*
 * Exercises the product details screen and the screens it opens, inside MainActivity under
 * Robolectric, and checks the effects against StartRun.server through raw HTTP calls. open starts
 * the app once per test instance as a guest through the onboarding tap and keeps that MainActivity
 * in main; every later step navigates within it by NavGraphDirections. Helpers read the current
 * destination from the nav host and poll through StartRun.follow until visible text or state
 * matches. The call helper sends requests as the app's guest or a given token, and cartCount uses
 * it to read the anonymous cart the screen has been changing. One test cuts connectivity, and the
 * @After method restores the network captured at construction.
 */
package com.app.lulu.view.ui.product_details

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.app.lulu.StartRun
import com.app.lulu.StartRun.texts
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.view.ui.account.wishlist.bottomsheet.WishlistBottomSheetFragment
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.textfield.TextInputEditText
import com.lulu.`in`.R
import graph.NavGraphDirections
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The product details screen and the screens it opens, reached in the running app with the stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Opens the same default shared preferences file the app uses, so guest token, cart id and
     * login state written by the app are read here, and writes here reach the app.
     */
    private val preferences = PreferencesHandler(app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE))
    /**
     * Path prefix of the commerce API used by every direct server call below.
     */
    private val api = "lulucommercewebservices/v2/lulu-in"
    /**
     * Set by the first open in a test; later opens reuse this activity instead of launching again.
     */
    private lateinit var main: Activity

    @After
    fun online() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(network)

    /** The app started as a guest (onboarding tapped away), then the product opened as a list opens it. */
    private fun open(code: String, name: String): Activity {
        if (!::main.isInitialized) {
            // Waits for the tap-to-start text so the first screen of the launch is known before
            // tapping.
            val onboarding = StartRun.launch { texts(it).contains(app.getString(R.string.tap_to_start)) }
            // Advances the main looper six seconds so timed work on that screen has run before the
            // tap is made.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            StartRun.tap(StartRun.viewWithText(onboarding, app.getString(R.string.tap_to_start)))
            main = StartRun.follow(onboarding) { it is MainActivity && texts(it).contains("Welcome To Shopwise") }
        }
        // Products are opened by code through the global details action, the same route a list tap
        // takes.
        navHost().navController.navigate(NavGraphDirections.actionGlobalDetailsFragment(code))
        // Waits until the product's name is on screen, which means its details have loaded.
        return StartRun.follow(main) { texts(it).contains(name) }
    }

    private fun navHost() = (main as MainActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    /**
     * The last child of the nav host is the top destination, including a bottom sheet shown over
     * the details.
     */
    private fun screen(): Fragment = navHost().childFragmentManager.fragments.last()

    private fun until(done: () -> Boolean) = StartRun.follow(main) { done() }

    private fun <T : View> view(id: Int): T = screen().requireView().findViewById(id)

    private fun click(id: Int) = view<View>(id).performClick()

    /** The product's cart count on screen, once no cart call is on its way. */
    private fun shownCount() = (screen() as DetailsFragment).run { if (mainViewModel.isLoading) null else binding.quantityInput.text.toString() }

    /** One call of the stand-in, as the app's guest or [token]; the reply's body. */
    private fun call(method: String, path: String, body: String? = null, type: String = "application/json", token: String? = preferences.getGuestToken()): String {
        // The token is the guest token read at call time by default; passing null sends no
        // Authorization header, as the OAuth token call needs.
        val c = URL(StartRun.server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", type)
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // Bodies of 4xx and 5xx replies are read from the error stream, so a failing call returns
        // its error text instead of throwing.
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    private fun cartCount(code: String): Int {
        // The guest cart is read from the anonymous user path, using the cart id the app saved.
        val cart = JSONObject(call("GET", "$api/users/anonymous/carts/${preferences.getCartId()}?fields=FULL"))
        val entries = cart.getJSONArray("entries")
        // Quantity of the entry whose product code matches; a cart without that product counts as
        // 0.
        return (0 until entries.length()).map { entries.getJSONObject(it) }
            .firstOrNull { it.getJSONObject("product").getString("code") == code }?.getInt("quantity") ?: 0
    }

    @Test
    fun aProductShowsItsNamePriceImageStockAndVariantsAndAVariantIsPicked() {
        // The base product opens on its first variant.
        val screen = open("100004", "Basmati Rice 1 kg")
        // Price text is the selling price, two spaces, then the list price; both variant labels
        // must be visible.
        assertTrue(texts(screen).containsAll(listOf("₹120.00  ₹135.00", "inStock", "1 kg", "5 kg")))
        // The image view's content description carries the image URL, and it must end with this
        // product's media path.
        assertTrue(view<View>(R.id.imgProduct).contentDescription.endsWith("medias/100004.png"))
        StartRun.viewWithText(screen, "5 kg").performClick()
        // Picking the 5 kg variant must replace the shown name and price with that variant's.
        until { texts(main).contains("Basmati Rice 5 kg") }
        assertTrue(texts(main).contains("₹550.00  ₹640.00"))
    }

    @Test
    fun theProductIsAddedRaisedLoweredAndRemovedAndTheCartAtTheStandInFollows() {
        open("100001", "Banana Robusta")
        click(R.id.btnAddToCartFixed)
        // Waits for the count to read 1 and the quantity input to replace the add button, then
        // checks the server cart holds the same quantity.
        until { shownCount() == "1" && view<View>(R.id.quantityInput).isShown }
        assertEquals(1, cartCount("100001"))
        click(R.id.btnAddOneFixed)
        until { shownCount() == "2" }
        assertEquals(2, cartCount("100001"))
        click(R.id.btnMinusOneFixed)
        until { shownCount() == "1" }
        assertEquals(1, cartCount("100001"))
        click(R.id.btnDeleteFixed)
        // Deleting brings back the add button, and the product must be gone from the server cart.
        until { view<View>(R.id.btnAddToCartFixed).isShown }
        assertEquals(0, cartCount("100001"))
    }

    @Test
    fun allReviewsSpecificationsAndAReviewPictureOpenFromTheDetails() {
        val boundary = "part"
        // Builds a multipart body by hand with the boundary "part": three text fields, then an
        // image part named a.png, closed by --part--.
        val review = listOf("headline" to "Loud and clear", "comment" to "Great sound", "rating" to "5").joinToString("") { (k, v) ->
            "--$boundary\r\nContent-Disposition: form-data; name=\"$k\"\r\n\r\n$v\r\n"
        } + "--$boundary\r\nContent-Disposition: form-data; name=\"images\"; filename=\"a.png\"\r\n\r\npng\r\n--$boundary--\r\n"
        // Posted as the guest before opening the product, so the review is already there when the
        // details load.
        call("POST", "$api/products/200003/reviews/images", review, "multipart/form-data; boundary=$boundary")
        val details = open("200003", "Bluetooth Speaker")
        assertTrue(texts(details).any { it.contains("Loud and clear") })

        click(R.id.viewAllLayoutReview)
        // Waits for the all-reviews screen and its comment text before going back.
        until { screen() is AllReviewsFragment && texts(main).any { it.contains("Great sound") } }
        click(R.id.imgBackArrow)

        until { screen() is DetailsFragment && screen().view != null }
        click(R.id.viewAllDetailsClick)
        // An electronics product has rich content at the stand-in: it shows in the web view.
        until { screen() is SpecificationFragment && view<View>(R.id.webView).isShown }
        // The HTML loaded into the web view must contain the product's heading.
        assertTrue(shadowOf(view<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("<h1>Bluetooth Speaker</h1>"))
        click(R.id.imgBackArrow)

        until { screen() is DetailsFragment && screen().view != null }
        // Review pictures are found by content description, since the image views carry their URL
        // there.
        val image = ArrayList<View>().also { view<View>(R.id.reviewsRecyclerView).findViewsWithText(it, "review-", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.first()
        image.performClick()
        until { screen() is FullViewImageFragment }
        // The full-screen image gets the picture URL in its imageUrl argument.
        assertTrue(screen().requireArguments().getString("imageUrl")!!.contains("medias/review-"))
    }

    @Test
    fun aReviewIsWrittenFromTheDetailsAndReachesTheStandIn() {
        val details = open("100003", "Onion 1 kg")
        StartRun.viewWithText(details, app.getString(R.string.write_a_review)).performClick()
        // Waits for the review form to have a view before filling it in.
        until { screen() is AddReviewFragment && screen().view != null }
        assertEquals("Onion 1 kg", view<TextView>(R.id.tvProductName).text.toString())
        view<TextView>(R.id.etHeadline).text = "Fresh"
        view<TextView>(R.id.etComment).text = "Firm and sweet"
        view<TextView>(R.id.etName).text = "Ann"
        click(R.id.btnSubmit)
        until { screen() is DetailsFragment }
        val review = JSONObject(call("GET", "$api/products/100003?fields=FULL")).getJSONArray("reviews").getJSONObject(0)
        // The newest review on the product must carry exactly the headline, comment and alias
        // typed into the form.
        assertEquals(listOf("Fresh", "Firm and sweet", "Ann"), listOf("headline", "comment", "alias").map(review::getString))
    }

    @Test
    fun boughtTogetherRecommendedAndRecentlyViewedProductsShowAndOneIsAddedToTheCart() {
        // Opening bananas first makes them the one recently viewed product when apples open next.
        open("100001", "Banana Robusta")
        open("100002", "Red Apple 1 kg")
        until { view<View>(R.id.CardViewFrequentlyBought).isShown && view<View>(R.id.CardViewRecommendProducts).isShown }
        val recommended = view<View>(R.id.recommendProductsRecyclerList)
        assertTrue(texts(main).any { it.startsWith("Onion 1 kg") })
        assertTrue(recommended.isShown)
        val recent = view<android.view.ViewGroup>(R.id.recentlyViewedRecyclerView)
        // Exactly one recent entry is expected, the product viewed before this one.
        until { recent.childCount == 1 }
        assertTrue((recent.getChildAt(0).findViewById<TextView>(R.id.tvName)).text.startsWith("Banana Robusta"))
        recent.getChildAt(0).findViewById<View>(R.id.btnAdd).performClick()
        // Adding from the recent list swaps its add button for a count of 1.
        until { recent.getChildAt(0).findViewById<TextView>(R.id.tvCount).run { isShown && text == "1" } }
    }

    @Test
    fun theProductIsAddedToANewWishlistNamedInTheSheet() {
        val phone = "9876500001"
        // Signs up a user through OTP send and verify, user creation and a password grant, all
        // over HTTP, without the app's screens.
        call("POST", "$api/otp/send?mobileNumber=$phone", "")
        call("POST", "$api/otp/verify", """{"mobileNumber":"$phone","otp":"${StartRun.server.lastOtp(phone)}"}""")
        call("POST", "$api/users", """{"uid":"ann@example.com","password":"Secret#1","mobilePhone":"$phone","firstName":"Ann","lastName":"Lee"}""")
        // The password is form-encoded, with # sent as %23; no bearer header is sent for the token
        // call.
        val token = JSONObject(call("POST", "authorizationserver/oauth/token",
            "grant_type=password&username=ann@example.com&password=Secret%231", "application/x-www-form-urlencoded", null)).getString("access_token")
        // Opening a product first starts the app as a guest, then the saved token and logged-in
        // flag switch it to the new user.
        open("100003", "Onion 1 kg")
        preferences.saveUserId("ann@example.com")
        preferences.saveAccessToken(token)
        preferences.setLoggedIn(true)
        // The details screen is popped and a product reopened, so the new screen is built with the
        // signed-in state.
        navHost().navController.popBackStack()
        open("100002", "Red Apple 1 kg")

        click(R.id.viewWishlistOnClick)
        until { screen() is WishlistBottomSheetFragment && screen().view != null }
        val sheet = screen().requireView()
        sheet.findViewById<View>(R.id.viewAddNew).performClick()
        // Waits until the new-wishlist form is shown in the sheet before typing its name.
        until { sheet.findViewById<View>(R.id.clAddNewWishList).isShown }
        sheet.findViewById<TextInputEditText>(R.id.etWishlistName).setText("Fruit")
        sheet.findViewById<View>(R.id.btnCreate).performClick()
        // Creating the list closes the sheet, leaving the details screen on top.
        until { screen() is DetailsFragment }
        // The user's wishlists are read with that user's token; the first must be named Fruit and
        // hold product 100002.
        val lists = JSONObject(call("GET", "$api/users/ann@example.com/wishlists", token = token)).getJSONArray("wishlists")
        assertEquals("Fruit", lists.getJSONObject(0).getString("name"))
        assertEquals("100002", lists.getJSONObject(0).getJSONArray("entries").getJSONObject(0).getJSONObject("product").getString("code"))
    }

    @Test
    fun shareBuildsTheProductsLink() {
        val screen = open("100001", "Banana Robusta")
        click(R.id.viewShareOnClick)
        val chooser = shadowOf(screen).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text must end with the product's link, URL-encoded inside the app link's link
        // parameter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://app.store.example/?link=https%3A%2F%2Fwww.store.example%2Fp%2F100001"))
    }

    @Test
    fun aTapPastTheStockOrWithoutConnectionIsRefusedAndTheStandInCartStaysAsItWas() {
        open("200003", "Bluetooth Speaker")
        click(R.id.btnAddToCartFixed)
        until { shownCount() == "1" && view<View>(R.id.quantityInput).isShown }
        // Raises the count to 2 and then 3, waiting after each tap for the count to show it.
        for (n in listOf("2", "3")) {
            click(R.id.btnAddOneFixed)
            until { shownCount() == n }
        }
        // One more tap past the stock must be refused with an Out of stock message, leaving the
        // server cart at 3.
        click(R.id.btnAddOneFixed)
        until { texts(main).contains("Out of stock") }
        assertEquals(3, cartCount("200003"))

        // With no active network, a delete must be refused before it reaches the server, so the
        // cart still holds 3.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        click(R.id.btnDeleteFixed)
        until { texts(main).contains("No Internet connection") }
        assertEquals(3, cartCount("200003"))
    }

    @Test
    fun anUnknownProductStaysHiddenAGuestIsAskedToLogInAndAPlainProductShowsItsSpecificationList() {
        open("100001", "Banana Robusta")
        click(R.id.viewWishlistOnClick)
        // A guest tapping the wishlist is asked to log in.
        until { texts(main).contains("Please log in to continue") }
        click(R.id.viewAllDetailsClick)
        // A product without rich content shows its attributes as a list, and the web view stays
        // hidden.
        until { screen() is SpecificationFragment && texts(main).containsAll(listOf("Brand", "Farm Fresh")) }
        assertFalse(view<View>(R.id.webView).isShown)

        navHost().navController.navigate(NavGraphDirections.actionGlobalDetailsFragment("999999"))
        until { screen() is DetailsFragment && screen().view != null }
        // One extra second lets the failed load finish before checking that the content stays
        // hidden for an unknown code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(view<View>(R.id.nestedScrollView).isShown)
    }

    /**
     * Read when the test instance is built, before any test changes connectivity, so online can
     * restore it afterwards.
     */
    private val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
}

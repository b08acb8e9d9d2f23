/*
 * A Robolectric test that first creates an account on StartRun.server over HTTP: OTP send and
 * verify, sign-up, then a password grant for a token. It seeds the preferences so the start goes
 * straight to the welcome screen. It then walks the app from home to an offers page, the category
 * tree, product details and the wishlist sheet. After each step, StartRun.follow waits until the
 * recorder behind Melvalor.getInstance holds a given number of events, so the five events arrive
 * in a fixed order that the closing assertions read by index.
 */
package com.melvalor.android

import android.app.Application
import android.content.Context
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.lulu.StartRun
import com.app.lulu.StartRun.texts
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.view.ui.account.wishlist.bottomsheet.WishlistBottomSheetFragment
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import com.lulu.`in`.R
import com.melvalor.android.internal.RecordingMelvalor
import com.melvalor.android.promote.Category
import com.melvalor.android.promote.Product
import graph.NavGraphDirections
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job: viewing a product and a category and adding to favourites are recorded with the user's id,
 * through the app's own callers (home, an offers page, categories, product details, the wishlist sheet).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MelvalorEventsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = PreferencesHandler(app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE))

    /**
     * Posts body with the given content type and returns the response text. HttpURLConnection's
     * getInputStream throws an IOException for an error status such as 400, so any failed setup
     * call ends the test at that call.
     */
    private fun post(path: String, body: String, type: String = "application/json"): String {
        val c = URL(StartRun.server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", type)
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    @Test
    fun viewsAndAFavouriteAreRecordedWithTheSignedInUsersId() {
        val api = "lulucommercewebservices/v2/lulu-in/"
        val phone = "9876500077"
        post("${api}otp/send?mobileNumber=$phone", "")
        // The code sent is the one the server last issued for this number, read back through
        // lastOtp.
        post("${api}otp/verify", """{"mobileNumber":"$phone","otp":"${StartRun.server.lastOtp(phone)}"}""")
        post("${api}users", """{"uid":"mel@example.com","password":"Secret#1","mobilePhone":"$phone","firstName":"Mel","lastName":"Lee"}""")
        // The token request is a form post, so reserved characters in the password are
        // percent-encoded there, unlike in the JSON sign-up body.
        val token = JSONObject(post("authorizationserver/oauth/token", "grant_type=password&username=mel@example.com&password=Secret%231",
            "application/x-www-form-urlencoded")).getString("access_token")
        // Signed in, with the details the sign-in keeps: home hands them to the analytics as its user.
        preferences.preferences.edit().putBoolean("KEY_IS_FIRST_RUN", false).putBoolean("KEY_IS_ONBOARDING_FINISHED", true)
            .putString("KEY_USER_DETAILS", """{"firstName":"Mel","lastName":"Lee","email":"mel@example.com","phoneNumber":"$phone"}""").commit()
        // With first run and onboarding marked done, the start must reach MainActivity showing the
        // skip text.
        val welcome = StartRun.launch { it is MainActivity && texts(it).contains(app.getString(R.string.skip)) }
        StartRun.tap(StartRun.viewWithText(welcome, app.getString(R.string.skip)))
        // Skip leads to home, recognised by its Electronics deals text, which the next steps tap.
        val main = StartRun.follow(welcome) { texts(it).contains("Electronics deals") } as MainActivity
        // The user id, token and logged-in flag are saved only once home is up. The events still
        // carry +91 followed by the phone, not the id saved here.
        preferences.saveUserId("mel@example.com")
        preferences.saveAccessToken(token)
        preferences.setLoggedIn(true)
        // Returns the fragment added last to the nav host's child manager, which becomes the
        // WishlistBottomSheetFragment once the sheet opens.
        fun screen() = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.fragments.last()
        // Waits until every given text is on screen and returns the activity, so the caller can
        // search the result for one of those texts.
        fun waitFor(vararg shown: String) = StartRun.follow(main) { texts(it).containsAll(shown.toList()) }
        // The cast fails the test unless the SDK instance is the recording kind whose events list
        // the checks read.
        val melvalor = Melvalor.getInstance() as RecordingMelvalor

        StartRun.tap(StartRun.viewWithText(main, "Electronics deals"))
        waitFor("Gadget deals")
        // Taps the first offer row. findViewHolderForAdapterPosition gives null for a row that is
        // not laid out, and the 2000dp-tall screen set in @Config leaves the list room to lay rows
        // out.
        StartRun.tap(main.findViewById<RecyclerView>(R.id.rvOffers).findViewHolderForAdapterPosition(0)!!.itemView)
        // The two taps must record exactly two events before the test moves on, so later events
        // are never mixed in with them.
        StartRun.follow(main) { melvalor.events.size == 2 }
        // Setting selectedItemId acts as a tap on the categories item.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.categoriesFragment
        // Opens three levels of the tree in turn, clicking each name only once it shows. Together
        // the three clicks must add one event, a viewCategory whose id is FRUITS.
        for (category in listOf("Grocery", "Fruits & Vegetables", "Fresh Fruits")) StartRun.viewWithText(waitFor(category), category).performClick()
        StartRun.follow(main) { melvalor.events.size == 3 }
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.navigate(NavGraphDirections.actionGlobalDetailsFragment("100001"))
        // Details for product 100001 must record a fourth event, a viewItem, and show the wishlist
        // button before it is clicked.
        StartRun.follow(main) { melvalor.events.size == 4 && it.findViewById<View>(R.id.viewWishlistOnClick)?.isShown == true }
        main.findViewById<View>(R.id.viewWishlistOnClick).performClick()
        // The sheet's views exist only after its view is created, hence the second condition.
        StartRun.follow(main) { screen() is WishlistBottomSheetFragment && screen().view != null }
        val sheet = screen().requireView()
        // From the details page, creating a list named Fruit must record a favorite for product
        // 100001 as the fifth event.
        sheet.findViewById<View>(R.id.viewAddNew).performClick()
        sheet.findViewById<TextInputEditText>(R.id.etWishlistName).setText("Fruit")
        sheet.findViewById<View>(R.id.btnCreate).performClick()
        StartRun.follow(main) { melvalor.events.size == 5 }

        val events = melvalor.events
        // The names come in step order because each step waited for its own count.
        assertEquals(listOf("viewItem", "viewCategory", "viewCategory", "viewItem", "favorite"), events.map { it.name })
        // All five events carry +91 followed by the phone from the seeded user details, although
        // saveUserId was given the email.
        assertEquals(setOf("+91$phone"), events.map { it.userId }.toSet())
        // Promotion is the string passed through viewItem(Item, String), which RecordingMelvalor
        // stores as the event's detail.
        assertEquals(listOf("Electronics deals", "Promotion"), listOf((events[0].subject as Product).id, events[0].detail))
        assertEquals(listOf("Electronics week", "FRUITS"), events.subList(1, 3).map { (it.subject as Category).id })
        // The price attribute is a string. A unit price of 60.0 matches BackendStandInTest, where
        // two of 100001 give a subTotal of 120.0.
        assertEquals(listOf("100001", "60.0"), (events[3].subject as Product).let { listOf(it.id, it.attributes.get("price")) })
        assertEquals("100001", (events[4].subject as Product).id)
    }
}

/*
 * Runs the app from a first start through onboarding and the skipped welcome screen to the home
 * page. The tests then check the home rows, where taps lead, the cart buttons on product cards,
 * and the exit prompt on back press. stand replaces screens owned elsewhere with plain fragments.
 * opens taps a view, waits for the destination, keeps its arguments and goes back home. atStandIn
 * reads the guest cart's JSON from the test server so its counts can be compared with what a card
 * shows. The server's failure mode, set with failAll, is reset after every test.
 */
package com.app.lulu.view.ui.home

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.lulu.StartRun
import com.app.lulu.StartRun.texts
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.onboarding.OnBoardingActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lulu.`in`.R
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
import org.robolectric.annotation.Config

/** The home and offers pages of the running app, with the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class HomeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = PreferencesHandler(app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE))

    @After
    fun answerNormally() = StartRun.server.failAll(0)

    /** A first start with the welcome screen skipped as a guest: the home page with its rows. */
    private fun home(): MainActivity {
        val onboarding = StartRun.launch { it is OnBoardingActivity && texts(it).isNotEmpty() }
        // idleFor advances the main looper's clock by six seconds and runs the delayed tasks that
        // fall due in that time. Only then is the start text looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        StartRun.tap(StartRun.viewWithText(onboarding, app.getString(R.string.tap_to_start)))
        // The welcome screen belongs to MainActivity. Skipping it as a guest leads home, which is
        // ready once Banana Robusta shows.
        val main = StartRun.follow(onboarding) { it is MainActivity && texts(it).contains(app.getString(R.string.skip)) }
        StartRun.tap(StartRun.viewWithText(main, app.getString(R.string.skip)))
        return StartRun.follow(main) { texts(it).contains("Banana Robusta") } as MainActivity
    }

    private fun nav(main: MainActivity): NavController =
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** Screens of other issues stand as plain fragments here, so that a test sees where a tap leads and with what. */
    private fun stand(nav: NavController, vararg ids: Int) = ids.forEach { id ->
        nav.graph.addDestination(FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
            .apply { this.id = id; setClassName(Fragment::class.java.name) })
    }

    /** Taps [view] and waits for [destination]; its arguments, after going back. */
    private fun opens(main: MainActivity, view: View, destination: Int): Bundle {
        val nav = nav(main)
        StartRun.tap(view)
        StartRun.follow(main) { nav.currentDestination?.id == destination }
        // The arguments are read before popBackStack removes the entry. The following wait ensures
        // home is back before the next tap.
        val arguments = nav.currentBackStackEntry!!.arguments!!
        nav.popBackStack()
        StartRun.follow(main) { texts(it).contains("Banana Robusta") }
        return arguments
    }

    /**
     * A product card is the parent of its name view, and the card's buttons are found inside it.
     */
    private fun card(activity: Activity, name: String) = StartRun.viewWithText(activity, name).parent as View

    /**
     * While the quantity layout is hidden, the product counts as 0. Otherwise the tvQuantity text
     * is parsed, so a card showing 2 returns 2.
     */
    private fun count(activity: Activity, name: String) =
        card(activity, name).findViewById<View>(R.id.layoutQuantity).takeIf { it.isShown }
            ?.let { card(activity, name).findViewById<TextView>(R.id.tvQuantity).text.toString().toInt() } ?: 0

    private fun tapOn(activity: Activity, name: String, button: Int) = StartRun.tap(card(activity, name).findViewById(button))

    /** The product's count in the guest's cart at the stand-in. */
    private fun atStandIn(code: String): Int {
        val cart = URL("${StartRun.server.baseUrl()}shopwebservices/v2/site/users/anonymous/carts/${preferences.getCartId()}")
            .openConnection() as HttpURLConnection
        cart.setRequestProperty("Authorization", "Bearer ${preferences.getGuestToken()}")
        // A cart without an entries array counts 0. Otherwise the first entry with a matching
        // product code gives the quantity, or 0 if none matches.
        val entries = JSONObject(cart.inputStream.bufferedReader().readText()).optJSONArray("entries") ?: return 0
        return (0 until entries.length()).map { entries.getJSONObject(it) }
            .firstOrNull { it.getJSONObject("product").getString("code") == code }?.getInt("quantity") ?: 0
    }

    private fun rows(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rvHome)

    @Test
    fun homeShowsTheStandInsRowsAndItsProductSearchBarAndCategoryTileOpenTheirScreens() {
        val main = home()
        val shown = texts(main)
        for (text in listOf("Fresh fruits", "Grocery", "Fresh picks", "Banana Robusta", "Gadgets", "Smartphone X1 128 GB", "Rice deals", "Farm Fresh"))
            assertTrue(text, shown.contains(text))
        // Hidden products leave a carousel with fewer than two: it is left out.
        assertFalse(shown.contains("Back soon"))
        assertFalse(shown.contains("Fresh Paneer 200 g"))
        // Rows: banner pager, static banner, round categories, two product rows, top deals, brands.
        val adapter = rows(main).adapter!!
        assertEquals(listOf(3, 8, 1, 2, 2, 4, 5), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })

        val nav = nav(main)
        // Details is replaced so the tap lands on a blank screen whose productId can be read.
        stand(nav, R.id.detailsFragment)
        assertEquals("100001", opens(main, card(main, "Banana Robusta"), R.id.detailsFragment).getString("productId"))
        StartRun.tap(main.findViewById(R.id.layoutSearch))
        // Search is confirmed by its destination and its field, then popped to return home.
        StartRun.follow(main) { nav.currentDestination?.id == R.id.searchFragment && it.findViewById<View>(R.id.etSearch) != null }
        nav.popBackStack()
        // The Grocery tile goes to the real product list, which must show Toor Dal.
        StartRun.tap(StartRun.viewWithText(StartRun.follow(main) { texts(it).contains("Banana Robusta") }, "Grocery"))
        StartRun.follow(main) { nav.currentDestination?.id == R.id.productListFragment && texts(it).contains("Toor Dal 1 kg") }
    }

    @Test
    fun linksOpenTheScreenTheirPatternNames() {
        val main = home()
        val nav = nav(main)
        // Both targets are replaced, but the offers page stays real. Rice deals must open product
        // 100004, and Electronics deals must open the offers page with uid electronics-deals.
        stand(nav, R.id.productListFragment, R.id.detailsFragment)
        assertEquals("100004", opens(main, StartRun.viewWithText(main, "Rice deals"), R.id.detailsFragment).getString("productId"))
        val page = opens(main, StartRun.viewWithText(main, "Electronics deals"), R.id.offersDynamicFragment)
        assertEquals("electronics-deals", page.getString("uid"))
    }

    @Test
    fun aProductIsAddedRaisedLoweredAndRemovedFromAHomeRowAndTheRowAndTheStandInFollow() {
        val main = home()
        val banana = "Banana Robusta"
        tapOn(main, banana, R.id.btnAdd)
        // Each step waits for both the card's count and the server's quantity: add gives 1, plus
        // gives 2, minus gives 1.
        StartRun.follow(main) { count(it, banana) == 1 && atStandIn("100001") == 1 }
        tapOn(main, banana, R.id.btnPlus)
        StartRun.follow(main) { count(it, banana) == 2 && atStandIn("100001") == 2 }
        tapOn(main, banana, R.id.btnMinus)
        StartRun.follow(main) { count(it, banana) == 1 && atStandIn("100001") == 1 }
        tapOn(main, banana, R.id.btnRemove)
        // After removal, the add button must be back on the card and the server must hold none.
        StartRun.follow(main) { card(it, banana).findViewById<View>(R.id.btnAdd).isShown && atStandIn("100001") == 0 }
        assertEquals(0, count(main, banana))
    }

    @Test
    fun aCartChangeTheStandInRefusesLeavesTheRowAsItWas() {
        val main = home()
        // From here the server refuses requests, so the add fails.
        StartRun.server.failAll(503)
        tapOn(main, "Red Apple 1 kg", R.id.btnAdd)
        // Thirty rounds give the request and its handling time both on the looper clock (100 ms a
        // round) and in real time (50 ms a round).
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        // Normal answers are restored before the cart is read, and the cart must not hold the
        // apple.
        StartRun.server.failAll(0)
        assertTrue(card(main, "Red Apple 1 kg").findViewById<View>(R.id.btnAdd).isShown)
        assertEquals(0, atStandIn("100002"))
    }

    @Test
    fun anOffersBannerOpensItsOffersPageWhoseProductsGoToTheCart() {
        val main = home()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.offersFragment
        StartRun.follow(main) { texts(it).containsAll(listOf("Fresh today", "Top deals", "Red Apple 1 kg")) }
        val nav = nav(main)
        // The offers row at adapter position 1 is tapped. It must lead to the electronics-deals
        // page, which lists Gadget deals and Wireless Earbuds.
        StartRun.tap(main.findViewById<RecyclerView>(R.id.rvOffers).findViewHolderForAdapterPosition(1)!!.itemView)
        StartRun.follow(main) { nav.currentDestination?.id == R.id.offersDynamicFragment && texts(it).contains("Wireless Earbuds") }
        assertEquals("electronics-deals", nav.currentBackStackEntry!!.arguments!!.getString("uid"))
        assertTrue(texts(main).contains("Gadget deals"))
        tapOn(main, "Wireless Earbuds", R.id.btnAdd)
        // Adding from the offers page must update both the card and the server cart to 1.
        StartRun.follow(main) { count(it, "Wireless Earbuds") == 1 && atStandIn("200002") == 1 }
    }

    @Test
    fun backOnHomeAsksToPressAgainBeforeLeaving() {
        val main = home()
        // The first back press on home shows the prompt and keeps the activity open. The second
        // one finishes it.
        main.onBackPressedDispatcher.onBackPressed()
        StartRun.follow(main) { texts(it).contains("Press again to exit") }
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}

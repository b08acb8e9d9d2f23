/*
 * Exercises browsing in the running app. categories() starts the app as a returning guest, skips
 * the welcome screen and switches to the categories tab. Each test then taps views by their
 * visible text and waits with StartRun.follow for the text or navigation destination it expects.
 * nav and current read the controller and the visible fragment from the nav host. cart fetches the
 * guest cart's JSON from the test server using the guest token. barcode builds ML Kit Barcode
 * values around a reflective proxy, so the scanner's listener can be fed codes without a camera.
 */
package com.app.lulu.view.ui.categories

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.app.lulu.StartRun
import com.app.lulu.StartRun.texts
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.view.ui.barcode.BarCodeFragment
import com.app.lulu.view.ui.barcode.BarcodeSuccessListener
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.slider.RangeSlider
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.lulu.`in`.R
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Categories, search, the barcode scan and the product list, from the running app and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Opens the default shared preferences file by its package-based name and wraps it in
     * PreferencesHandler. The test uses it to preset flags and to read the cart id and guest
     * token.
     */
    private val preferences = PreferencesHandler(app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE))

    /** The app started again after its onboarding, the welcome screen skipped as a guest, on the categories tab. */
    private fun categories(): MainActivity {
        // commit writes synchronously, so both flags are stored before the launch reads them.
        preferences.preferences.edit().putBoolean("KEY_IS_FIRST_RUN", false).putBoolean("KEY_IS_ONBOARDING_FINISHED", true).commit()
        val welcome = StartRun.launch { it is MainActivity && texts(it).contains(app.getString(R.string.skip)) } as MainActivity
        StartRun.tap(StartRun.viewWithText(welcome, app.getString(R.string.skip)))
        // The guest is ready once a cart id is stored and home is the current destination. Only
        // then is the tab switched.
        val main = StartRun.follow(welcome) { preferences.getCartId() != null && nav(welcome).currentDestination?.id == R.id.homeFragment } as MainActivity
        // Setting selectedItemId goes through the bottom bar's selection listener, the same way a
        // tap does.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.categoriesFragment
        StartRun.follow(main) { nav(main).currentDestination?.id == R.id.categoriesFragment && texts(it).contains("Grocery") }
        // The tab is let settle before the first tap, as a person looks before tapping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return main
    }

    /**
     * Waits until every given text is on screen and returns the activity, so calls can be chained
     * as in tap(waitFor(...), text).
     */
    private fun waitFor(main: MainActivity, vararg shown: String) = StartRun.follow(main) { texts(it).containsAll(shown.toList()) } as MainActivity

    private fun tap(main: MainActivity, text: String) = StartRun.viewWithText(main, text).performClick()

    /** Taps [text] on the sheet shown last. */
    private fun tapOnSheet(main: MainActivity, text: String) {
        // The latest dialog may not exist yet, so the lookup is null-safe and compared with true.
        // The wait ends once that dialog's window holds the text.
        val sheet = StartRun.follow(main) { ShadowDialog.getLatestDialog()?.window?.decorView?.let { v ->
            ArrayList<View>().also { v.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() } == true }
        // The first matching view in tree order is clicked. Because the match is a substring
        // match, a longer label can match before the intended one.
        ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
    }

    private fun nav(main: MainActivity) = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /**
     * The host's primary navigation fragment is the fragment on screen. The !! fails the test if
     * none is set.
     */
    private fun current(main: MainActivity): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun cart(): String {
        // Reads the anonymous user's cart by the stored id, authorised with the guest bearer
        // token. The raw JSON is returned for substring checks.
        val call = URL("${StartRun.server.baseUrl()}shopwebservices/v2/site/users/anonymous/carts/${preferences.getCartId()}").openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer ${preferences.getGuestToken()}")
        return call.inputStream.reader().readText()
    }

    /** Rice & Dals, reached through the tree: Grocery opens its sub categories. */
    private fun ricesAndDals(main: MainActivity): MainActivity {
        tap(main, "Grocery")
        tap(waitFor(main, "Rice & Dals"), "Rice & Dals")
        return waitFor(main, "Basmati Rice 1 kg", "Toor Dal 1 kg")
    }

    @Test
    fun theCategoryTreeOpensACategorysProductList() {
        val main = categories()
        tap(main, "Grocery")
        tap(waitFor(main, "Fruits & Vegetables", "Dairy"), "Fruits & Vegetables")
        tap(waitFor(main, "Fresh Fruits", "Fresh Vegetables"), "Fresh Fruits")
        // Waiting for both fruits, then checking for the list title and the absence of a
        // vegetable, shows that only Fresh Fruits' products are listed.
        val list = texts(waitFor(main, "Banana Robusta", "Red Apple 1 kg"))
        assertTrue(list.contains("Fresh Fruits"))
        assertFalse(list.contains("Onion 1 kg"))
        assertEquals(R.id.productListFragment, nav(main).currentDestination!!.id)
        StartRun.tap(StartRun.viewWithText(main, "Banana Robusta"))
        StartRun.follow(main) { nav(main).currentDestination?.id == R.id.detailsFragment }
        // The tapped product's code reaches the details destination as its productId argument.
        assertEquals("100001", nav(main).currentBackStackEntry!!.arguments!!.getString("productId"))
    }

    @Test
    fun searchListsWhatTheStandInFindsAndKeepsTheTermAmongRecentSearches() {
        val main = categories()
        tap(main, app.getString(R.string.search))
        val field = waitFor(main, app.getString(R.string.recent_searches)).findViewById<EditText>(R.id.etSearch)
        // A blank term sent with the search action leaves the search screen in place.
        field.setText("   ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(R.id.searchFragment, nav(main).currentDestination!!.id)
        field.setText("rice")
        // Typing alone shows suggestions for both categories and products. The search action then
        // opens the full results.
        waitFor(main, "Rice & Dals", "Basmati Rice")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor(main, "Basmati Rice 1 kg")
        nav(main).navigateUp()
        // After navigateUp, the search field is looked up again rather than reused.
        val search = StartRun.follow(main) { it.findViewById<EditText>(R.id.etSearch) != null }.findViewById<EditText>(R.id.etSearch)
        // Clearing the field brings back the recent searches, which now include rice. Tapping that
        // entry puts the term back into the field.
        search.setText("")
        assertTrue(texts(waitFor(main, "rice")).contains(app.getString(R.string.recent_searches)))
        tap(main, "rice")
        StartRun.follow(main) { search.text.toString() == "rice" }
    }

    @Test
    fun theProductListSortsFiltersByAFacetAndAPriceAndAddsTheVariantItsSheetAsksFor() {
        val main = ricesAndDals(categories())
        tap(main, app.getString(R.string.sort))
        tapOnSheet(main, "Price (high to low)")
        // High to low puts Toor Dal before Basmati Rice. Toor Dal's index must be between 0 and
        // Basmati's index, which also rules out -1 for a missing Toor Dal.
        StartRun.follow(main) { texts(it).indexOf("Toor Dal 1 kg") in 0 until texts(it).indexOf("Basmati Rice 1 kg") }

        tap(main, app.getString(R.string.filter))
        tap(waitFor(main, "Brand", "Price"), "Brand")
        tap(waitFor(main, "Golden Grain", "Harvest Mill"), "Golden Grain")
        tap(main, "Price")
        // The price range is set directly through the slider's values rather than by dragging.
        main.findViewById<RangeSlider>(R.id.sliderPrice).values = listOf(100f, 130f)
        tap(main, app.getString(R.string.apply))
        // The list shown before is replaced once the filtered one loads.
        val filtered = texts(StartRun.follow(main) { texts(it).contains("Basmati Rice 1 kg") && !texts(it).contains("Toor Dal 1 kg") })
        assertTrue(filtered.contains("₹135.00"))

        // Adding the product opens its variant sheet. Choosing the 5 kg entry must put 100004-5
        // into the guest's cart at the server.
        tap(main, app.getString(R.string.add_to_cart))
        tapOnSheet(main, "5 kg ₹550.00")
        waitFor(main, app.getString(R.string.added_to_cart))
        assertTrue(cart().contains("\"100004-5\""))
    }

    @Test
    fun aScannedBarcodeOpensItsProductAndAnUnknownOneShowsTheFailureLayout() {
        // The camera permission is granted before the scanner screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = categories()
        // The details screen comes with another part of the app: a plain screen stands in for it.
        nav(main).graph.addDestination(nav(main).navigatorProvider.getNavigator(FragmentNavigator::class.java)
            .createDestination().apply { id = R.id.detailsFragment; setClassName(Fragment::class.java.name) })
        tap(main, app.getString(R.string.scan_barcode))
        // Waits until the fragment on screen is the BarCodeFragment, then hands it to new
        // BarcodeSuccessListener instances as if a scan had succeeded.
        val scanner = StartRun.follow(main) { current(it as MainActivity) is BarCodeFragment }.let { current(main) as BarCodeFragment }

        // An unrecognised code shows the barcode error layout along with its message.
        BarcodeSuccessListener(scanner).onSuccess(listOf(barcode("0000000000000")))
        StartRun.follow(main) { it.findViewById<View>(R.id.layoutBarcodeError).isShown }
        assertTrue(texts(main).contains(app.getString(R.string.barcode_not_recognised)))

        // A recognised code navigates to details with productId 100001.
        BarcodeSuccessListener(scanner).onSuccess(listOf(barcode("8901000000011")))
        StartRun.follow(main) { nav(main).currentDestination?.id == R.id.detailsFragment }
        assertEquals("100001", nav(main).currentBackStackEntry!!.arguments!!.getString("productId"))
    }

    /**
     * The proxy answers getRawValue with the given code, any method returning int with 0, and
     * every other method with null.
     */
    private fun barcode(code: String) = Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
        when {
            method.name == "getRawValue" -> code
            method.returnType == Int::class.javaPrimitiveType -> 0
            else -> null
        }
    } as BarcodeSource)
}

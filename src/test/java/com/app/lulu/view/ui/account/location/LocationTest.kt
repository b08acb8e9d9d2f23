/*
 * Tests how the delivery location is chosen: from the filtered city list, from a location fix
 * given to the map screen, or as a map point for a new address. Each test drives MainActivity
 * through AccountRun, then compares the location fields in the app's preferences and the area code
 * of carts read back from the server. The fix helper passes a Location straight to the map
 * fragment's private callback, so no device location service is involved. answerNormally resets
 * the server after every test, because StartRun.server is shared and some tests make it fail.
 */
package com.app.lulu.view.ui.account.location

import android.Manifest
import android.app.Application
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import com.app.lulu.StartRun
import com.app.lulu.StartRun.texts
import com.app.lulu.view.ui.account.address.AccountRun
import com.app.lulu.view.ui.account.address.AccountRun.call
import com.app.lulu.view.ui.account.address.AccountRun.current
import com.app.lulu.view.ui.account.address.AccountRun.navDestination
import com.app.lulu.view.ui.account.address.AccountRun.onScreen
import com.app.lulu.view.ui.account.address.AccountRun.open
import com.app.lulu.view.ui.account.address.AccountRun.shown
import com.app.lulu.view.ui.account.address.AccountRun.waitFor
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.lulu.`in`.R
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The delivery location: chosen from the stand-in's cities, or found from a location fix; a point set on the map. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    /**
     * Taken once per test instance from AccountRun.preferences, which builds a new handler on each
     * read.
     */
    private val preferences = AccountRun.preferences

    @Test
    fun aCityFoundWithTheFilterBecomesTheDeliveryLocationAtTheStandIn() {
        val email = AccountRun.signIn()
        val main = AccountRun.mainActivity()
        // The location row of the home screen opens the city list.
        main.open(R.id.homeFragment).requireView().findViewById<View>(R.id.layoutLocation).performClick()
        main.waitFor { texts(it).containsAll(listOf("Kochi / Cochin", "Bengaluru / Bangalore")) }
        main.onScreen<EditText>(R.id.textInputAreaOrPincode).setText("bangal")
        // Filtering by bangal removes Kochi from the list while the test stays on the same screen.
        main.waitFor { !texts(it).contains("Kochi / Cochin") }
        StartRun.tap(StartRun.viewWithText(main, "Bengaluru / Bangalore"))
        main.waitFor { it.navDestination() == R.id.locationMapFragment && it.shown() }
        // Picking the city stores its area's iso code, pin code and name before the map is shown.
        assertEquals(listOf("WHITEFIELD", "560066", "Whitefield"),
            listOf(preferences.locationIsoCode, preferences.locationPinCode, preferences.locationName))
        // A cart made now is for the customer's chosen area.
        assertEquals("WHITEFIELD", call("POST", "users/$email/carts", preferences.getAccessToken()).jsonObject["areaCode"]!!.jsonPrimitive.content)

        // A point set on the map is saved too, the customer's cart follows, and the customer stays signed in.
        (main.current() as LocationMapFragment).fix(12.9910, 77.5525)
        // The fix is turned into a pin code shown on the map; confirming then replaces the stored
        // area code.
        main.waitFor { texts(it).contains("560010") }
        main.onScreen<View>(R.id.buttonConfirm).performClick()
        main.waitFor { preferences.locationIsoCode == "RAJAJINAGAR" }
        assertTrue(preferences.isLoggedIn())
        // The cart id kept in preferences is read back from the server, and its area has followed
        // the new choice.
        assertEquals("RAJAJINAGAR", call("GET", "users/$email/carts/${preferences.getCartId()}", preferences.getAccessToken()).jsonObject["areaCode"]!!.jsonPrimitive.content)
    }

    /**
     * Runs after each test, so failures set with failAll do not reach later tests; 0 means normal
     * answers.
     */
    @After
    fun answerNormally() = StartRun.server.failAll(0)

    @Test
    fun aFilterMatchingNothingAsksAgainAndAnAreaTheStandInCannotLookUpIsNotSaved() {
        val main = AccountRun.mainActivity()
        // Opened with a source argument and with no sign-in, so the city list is used without a
        // customer.
        main.open(R.id.locationCitiesFragment, bundleOf("source" to "HomeFragment"))
        main.waitFor { texts(it).contains("Kochi / Cochin") }
        main.onScreen<EditText>(R.id.textInputAreaOrPincode).setText("Mysuru")
        // A filter that matches no city shows the validation message, and the city list is
        // emptied.
        main.waitFor { texts(it).contains("Please enter a valid Area or Pincode") }
        assertFalse(texts(main).contains("Kochi / Cochin"))

        main.onScreen<EditText>(R.id.textInputAreaOrPincode).setText("")
        main.waitFor { texts(it).contains("Kochi / Cochin") }
        // From here every server call fails with 503, so looking up the tapped city's area fails.
        StartRun.server.failAll(503)
        (StartRun.viewWithText(main, "Kochi / Cochin").parent as View).performClick()
        // The error is shown, the city screen stays, and no area code is stored.
        main.waitFor { texts(it).contains("An unknown error has occurred") }
        assertEquals(R.id.locationCitiesFragment, main.navDestination())
        assertEquals(null, preferences.locationIsoCode)
    }

    @Test
    fun aLocationFixBecomesAPinCodeAndAnAreaWhoseUnservedProductsAreShownBeforeItIsSaved() {
        // Waits until the app has stored a guest cart id, so the entry below goes into that cart.
        val main = AccountRun.mainActivity().waitFor { preferences.getCartId() != null }
        val cart = "users/anonymous/carts/${preferences.getCartId()}"
        // Adds one unit of product 200001 with the guest token, which the dialog later lists once
        // the new area is confirmed.
        call("POST", "$cart/entries?code=200001&qty=1", preferences.getGuestToken())
        val map = main.open(R.id.locationMapFragment) as LocationMapFragment
        map.fix(10.0159, 76.3419)
        // The fix appears as pin code 682030 before anything is saved.
        main.waitFor { texts(it).contains("682030") }

        main.onScreen<View>(R.id.buttonConfirm).performClick()
        // Confirming opens a dialog that lists the cart's product, and the area is not saved while
        // the dialog is open.
        main.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Smartphone X1 128 GB", dialog.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(null, preferences.locationIsoCode)
        dialog.findViewById<View>(R.id.btnYes).performClick()
        // Accepting saves the area with its pin code and name, and the guest cart's area follows.
        assertEquals(listOf("KAKKANAD", "682030", "Kakkanad"), listOf(preferences.locationIsoCode, preferences.locationPinCode, preferences.locationName))
        assertEquals("KAKKANAD", call("GET", cart, preferences.getGuestToken()).jsonObject["areaCode"]!!.jsonPrimitive.content)
    }

    /** A location fix, as the device's location service gives it to the map. */
    private fun LocationMapFragment.fix(latitude: Double, longitude: Double) =
        (LocationMapFragment::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }.get(this) as LocationCallback)
            .onLocationResult(LocationResult.create(listOf(Location("gps").also { it.latitude = latitude; it.longitude = longitude })))

    @Test
    fun aPointSetOnTheMapFillsTheNewAddress() {
        val email = AccountRun.signIn()
        val main = AccountRun.mainActivity()
        // Permission is granted before the address map opens; no device location is read, because
        // the point is set below.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        main.open(R.id.addNewAddressFragment)
        main.onScreen<View>(R.id.textInputLayoutArea).performClick()
        main.waitFor { texts(it).contains("Kochi / Cochin") }
        StartRun.tap(StartRun.viewWithText(main, "Kochi / Cochin"))
        main.waitFor { it.navDestination() == R.id.addNewAddressFragment && it.shown() }
        main.onScreen<View>(R.id.textInputLayoutLocationCoordinates).performClick()
        // The map is used only once its destination is shown, so the cast sees the address map
        // fragment.
        val map = main.waitFor { it.navDestination() == R.id.locationMapForAddressFragment && it.shown() }
            .current() as LocationMapForAddressFragment
        // setLatLongForAddress runs in the fragment's view lifecycle scope, which is cancelled if
        // that view is destroyed.
        map.viewLifecycleOwner.lifecycleScope.launch { map.setLatLongForAddress(LatLng(10.0261, 76.3083)) }
        // Advances the main looper's clock by 600 ms, so the launched work and anything it posts
        // in that time runs before Confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Confirm carries the point back to the address form.
        main.onScreen<View>(R.id.buttonConfirm).performClick()

        // No geocoder answers here: the house line is typed.
        main.waitFor { it.navDestination() == R.id.addNewAddressFragment && it.shown() }
        // The area chosen earlier stays in the form, so only the house line is typed.
        main.onScreen<EditText>(R.id.etHouse).setText("7 Palarivattom Road, Kochi")
        main.onScreen<TextView>(R.id.btnContinueToPayment).performClick()
        // A successful save lands on the welcome screen.
        main.waitFor { it.navDestination() == R.id.welcomeFragment }
        val saved = call("GET", "users/$email/addresses", preferences.getAccessToken()).jsonObject["addresses"]!!.jsonArray.single().jsonObject
        // The server holds the coordinates as the strings 10.0261 and 76.3083, taken from the map
        // point.
        assertEquals(listOf("7 Palarivattom Road, Kochi", "10.0261", "76.3083"),
            listOf("line1", "latitude", "longitude").map { saved[it]!!.jsonPrimitive.content })
    }
}

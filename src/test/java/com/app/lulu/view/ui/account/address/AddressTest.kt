/*
 * Tests saved addresses end to end. Each test signs a new customer in through AccountRun, may seed
 * addresses at the server, drives the MainActivity screens, and then reads the customer's
 * addresses back from the server to check what was stored. The helpers addresses and saveAddress
 * send the access token that AccountRun.signIn stored, so they work only after it has run. Each UI
 * step is followed by waitFor, because navigation and server replies complete on the looper that
 * StartRun.follow drives.
 */
package com.app.lulu.view.ui.account.address

import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.app.lulu.view.ui.main.MainActivity
import androidx.test.core.app.ApplicationProvider
import com.app.lulu.StartRun
import com.app.lulu.StartRun.texts
import com.app.lulu.view.ui.account.address.AccountRun.call
import com.app.lulu.view.ui.account.address.AccountRun.current
import com.app.lulu.view.ui.account.address.AccountRun.navDestination
import com.app.lulu.view.ui.account.address.AccountRun.onScreen
import com.app.lulu.view.ui.account.address.AccountRun.open
import com.app.lulu.view.ui.account.address.AccountRun.shown
import com.app.lulu.view.ui.account.address.AccountRun.waitFor
import com.lulu.`in`.R
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Saved addresses: listed, added, edited and deleted at the stand-in, and one chosen for delivery. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {

    /**
     * Lists the customer's addresses at the server as JSON objects; it throws if the reply has no
     * addresses key.
     */
    private fun addresses(email: String) =
        call("GET", "users/$email/addresses", AccountRun.preferences.getAccessToken()).jsonObject["addresses"]!!.jsonArray.map { it.jsonObject }

    /**
     * Returns null when the key is absent, so an assertion sees a missing field as null instead of
     * failing here.
     */
    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.content

    /**
     * Seeds an address in the EDAPPALLY area directly at the server and returns the id the server
     * assigned, which the delivery test expects back from the select screen.
     */
    private fun saveAddress(email: String, line1: String) = call(
        "POST", "users/$email/addresses", AccountRun.preferences.getAccessToken(),
        """{"firstName":"Asha","lastName":"Rao","line1":"$line1","line2":"Near the park","phone":"+919876543210","luluArea":{"code":"EDAPPALLY"},"addressTitle":"Home","titleCode":"ms"}"""
    ).jsonObject.text("id")!!

    /**
     * Sets the field's text directly, without key events.
     */
    private fun MainActivity.type(id: Int, text: String) = onScreen<EditText>(id).setText(text)

    @Test
    fun anAddressWithoutItsHouseLineIsRefusedThenSavedAndListed() {
        val email = AccountRun.signIn()
        val main = AccountRun.mainActivity()
        main.open(R.id.mySavedAddressesFragment)
        main.onScreen<TextView>(R.id.btnAddNewAddress).performClick()
        // The form is ready once its first-name field shows the first name that AccountRun.signIn
        // stored in the user details.
        main.waitFor { it.navDestination() == R.id.addNewAddressFragment && it.current()?.view?.findViewById<EditText>(R.id.etFirstName)?.text.toString() == "Asha" }

        val save = main.onScreen<TextView>(R.id.btnContinueToPayment)
        // The first save has no area and no house line, so the form must stay open and nothing may
        // reach the server.
        save.performClick()
        // Waiting for the button to be enabled lets the refused save settle before the checks.
        main.waitFor { save.isEnabled }
        assertEquals(R.id.addNewAddressFragment, main.navDestination())
        assertEquals(emptyList<JsonObject>(), addresses(email))

        main.onScreen<View>(R.id.textInputLayoutArea).performClick()
        main.waitFor { texts(it).contains("Kochi / Cochin") }
        StartRun.tap(StartRun.viewWithText(main, "Kochi / Cochin"))
        // Choosing the city fills the district field with the pin code and the area name.
        main.waitFor { it.current()?.view?.findViewById<EditText>(R.id.etDistrict)?.text.toString() == "682024 - Edappally" }
        main.type(R.id.etHouse, "12 MG Road")
        main.type(R.id.etStreet, "Second floor")
        save.performClick()
        // After a successful save the app returns to the saved list, whose row joins house line,
        // street, area and pin code with commas.
        main.waitFor { texts(it).containsAll(listOf("12 MG Road, Second floor, Edappally, 682024", "Address added")) }
        assertEquals(R.id.mySavedAddressesFragment, main.navDestination())
        val saved = addresses(email).single()
        // The title comes back as Work, although the test never picks one.
        assertEquals(listOf("Asha", "12 MG Road", "Second floor", "Work", "EDAPPALLY"), listOf(saved.text("firstName"),
            saved.text("line1"), saved.text("line2"), saved.text("addressTitle"), saved["luluArea"]!!.jsonObject.text("code")))
    }

    @Test
    fun aSavedAddressIsEditedThenDeleted() {
        val email = AccountRun.signIn()
        saveAddress(email, "1 Main Road")
        val main = AccountRun.mainActivity()
        main.open(R.id.mySavedAddressesFragment)
        // Opening the list loads the seeded address from the server; its row text is built from
        // line1, line2, the area name and the pin code.
        main.waitFor { texts(it).contains("1 Main Road, Near the park, Edappally, 682024") }

        StartRun.tap(StartRun.viewWithText(main, "Edit"))
        // Edit opens the form filled from the saved address; the phone appears without its +91
        // prefix.
        main.waitFor { it.current()?.view?.findViewById<EditText>(R.id.etStreet)?.text.toString() == "Near the park" }
        assertTrue(texts(main).containsAll(listOf("Update Address", "1 Main Road", "682024 - Edappally", "9876543210")))
        main.type(R.id.etStreet, "Opposite the school")
        main.onScreen<TextView>(R.id.btnContinueToPayment).performClick()
        main.waitFor { texts(it).containsAll(listOf("1 Main Road, Opposite the school, Edappally, 682024", "Address updated")) }
        assertEquals("Opposite the school", addresses(email).single().text("line2"))

        StartRun.tap(StartRun.viewWithText(main, "Delete"))
        // Deletion has finished once no text on screen starts with the house line.
        main.waitFor { !texts(it).any { text -> text.startsWith("1 Main Road") } }
        assertEquals(emptyList<JsonObject>(), addresses(email))
    }

    @Test
    fun anAddressChosenForDeliveryGoesBackToTheCheckoutWithItsId() {
        val email = AccountRun.signIn()
        saveAddress(email, "1 Main Road")
        val second = saveAddress(email, "2 Lake View")
        val main = AccountRun.mainActivity()
        var result: android.os.Bundle? = null
        // The current screen's parentFragmentManager is the nav host's child manager, so a result
        // that a later destination in the same host sets under this key reaches the lambda, which
        // keeps the bundle.
        main.current()!!.parentFragmentManager.setFragmentResultListener("NEW_ADDED_ADDRESS_ID_TYPE", main) { _, bundle -> result = bundle }
        main.open(R.id.selectAddressFragment, bundleOf("requiredAddress" to "REQUIRE_SHIPPING_ADDRESS"))
        main.waitFor { texts(it).any { text -> text.contains("2 Lake View") } }
        val select = main.onScreen<TextView>(R.id.btnSelect)
        // Select stays disabled until a row is chosen; clicking a row enables it at once.
        assertFalse(select.isEnabled)
        StartRun.viewWithText(main, "Asha Rao, 2 Lake View, Near the park, Edappally, 682024").performClick()
        assertTrue(select.isEnabled)

        // Offline, choosing hands nothing back.
        val manager = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        val network = manager.activeNetworkInfo
        // With no active network the click must send no result and must leave the screen open; the
        // saved network info is restored afterwards.
        connectivity.setActiveNetworkInfo(null)
        select.performClick()
        assertNull(result)
        assertEquals(R.id.selectAddressFragment, main.navDestination())

        connectivity.setActiveNetworkInfo(network)
        select.performClick()
        main.waitFor { result != null }
        // The result carries the id of the second seeded address and passes back the
        // requiredAddress argument given to the screen.
        assertEquals(listOf(second, "REQUIRE_SHIPPING_ADDRESS"), listOf(result!!.getString("addressId"), result!!.getString("requiredAddress")))
        // After sending the result, the app moves on to the welcome screen.
        assertEquals(R.id.welcomeFragment, main.waitFor { it.navDestination() == R.id.welcomeFragment }.navDestination())
    }
}

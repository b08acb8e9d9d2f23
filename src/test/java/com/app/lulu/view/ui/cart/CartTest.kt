/*
 * Drives the cart screen of the running app under Robolectric. Each test starts the app with
 * CartRun.start and fills the cart at the test server through CartRun.call before switching to the
 * cart tab, so the screen's first load already holds the entries. The paths given to call add
 * entries or read vouchers, and an empty path reads the cart's JSON. StartRun.follow is used after
 * each tap to wait for asynchronous loads, and results are checked both as screen text and in the
 * server's JSON. The tall screen qualifier lets more rows be laid out at once, so text lookups can
 * find rows lower down.
 */
package com.app.lulu.view.ui.cart

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.google.android.material.textfield.TextInputLayout
import cart.CartEntry
import com.app.lulu.StartRun
import com.app.lulu.StartRun.texts
import com.app.lulu.data.local.database.AppDatabase
import com.app.lulu.view.ui.cart.CartRun.app
import com.app.lulu.view.ui.cart.CartRun.call
import com.app.lulu.view.ui.cart.CartRun.inRow
import com.app.lulu.view.ui.cart.CartRun.shows
import com.lulu.`in`.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The cart screen, reached from the bottom bar, with the guest's cart at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class CartTest {

    @Test
    fun theCartListsItsEntriesAndTotalsAndChangesAQuantityAndRemovesAnEntry() {
        val activity = CartRun.start()
        // Banana Robusta is added at quantity 2. Later lines show its line total as ₹120.00, so it
        // costs ₹60.00 each.
        call("POST", "/entries?code=200002&qty=1")
        call("POST", "/entries?code=100001&qty=2")
        // A product kept in the local cart that the stand-in no longer has in stock.
        Room.databaseBuilder(app, AppDatabase::class.java, "app_database").build().also {
            // insertCartItems is awaited through runBlocking on the test thread. The extra
            // database instance is closed straight after the insert, under the same file name the
            // app uses.
            runBlocking { it.cartDao().insertCartItems(listOf(CartEntry(1, 0, "100007", false))) }
        }.close()
        CartRun.tab(activity, R.id.cartFragment)
        // The 5% offer is in force because the subtotal passes ₹1500: ₹2,119.00 less ₹105.95 is
        // ₹2,013.05.
        shows(activity, "Wireless Earbuds", "Banana Robusta", "₹120.00", "5% off on orders above ₹1500",
            "Subtotal: ₹2,119.00", "Total: ₹2,013.05")
        // The dialog comes after the load, so it is waited for rather than looked up at once. The
        // assertion then checks that it names the product inserted locally above.
        StartRun.follow(activity) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val removed = ShadowDialog.getLatestDialog()
        assertTrue(removed.window!!.decorView.findViewsWithText("Fresh Paneer 200 g"))
        // The dialog is dismissed so that later taps reach the activity and not the dialog's
        // window.
        removed.dismiss()

        // One more banana takes the quantity from 2 to 3, so the line shows ₹60.00 × 3 = ₹180.00.
        // The wait polls the server's cart JSON rather than the screen.
        StartRun.tap(inRow(activity, "Banana Robusta", R.id.btnPlus))
        StartRun.follow(activity) { call("GET", "").contains("\"quantity\":3") }
        shows(activity, "₹180.00")
        StartRun.tap(inRow(activity, "Wireless Earbuds", R.id.btnRemove))
        StartRun.follow(activity) { !texts(it).contains("Wireless Earbuds") }
        // The removal is confirmed at the server: the cart JSON must no longer mention 200002.
        assertFalse(call("GET", "").contains("200002"))
    }

    @Test
    fun aCouponIsAppliedAndRemovedAndAnUnknownCodeShowsTheCodesError() {
        val activity = CartRun.start()
        call("POST", "/entries?code=100001&qty=6")
        CartRun.tab(activity, R.id.cartFragment)
        shows(activity, "Banana Robusta")
        // The coupon field exists only after the apply-coupon text is tapped, so follow waits for
        // couponInputLayout before its EditText is taken.
        StartRun.tap(StartRun.viewWithText(activity, app.getString(R.string.apply_coupon)))
        val code = StartRun.follow(activity) { it.findViewById<View>(R.id.couponInputLayout) != null }
            .findViewById<TextInputLayout>(R.id.couponInputLayout).editText!!
        val apply = activity.findViewById<View>(R.id.btnApply)
        // An unknown code keeps the field filled and shows the error message.
        code.setText("BOGUS")
        StartRun.tap(apply)
        shows(activity, "Please enter a valid coupon code")
        code.setText("WELCOME50")
        StartRun.tap(apply)
        // A code that is accepted clears the field and appears on screen. The server's voucher
        // list is then checked as well.
        StartRun.follow(activity) { code.text.isEmpty() && texts(it).contains("WELCOME50") }
        assertTrue(call("GET", "/vouchers").contains("WELCOME50"))
        // The close icon in the coupon's row removes it, which is checked both on screen and at
        // /vouchers.
        StartRun.tap(inRow(activity, "WELCOME50", R.id.img_close))
        StartRun.follow(activity) { !texts(it).contains("WELCOME50") }
        assertFalse(call("GET", "/vouchers").contains("WELCOME50"))
    }

    @Test
    fun aDeliverySlotIsChosenAndTheCartSwitchedToExpress() {
        val activity = CartRun.start()
        CartRun.signIn()
        call("POST", "/entries?code=100002&qty=2")
        call("POST", "/entries?code=200002&qty=1")
        CartRun.tab(activity, R.id.cartFragment)
        shows(activity, "Standard Delivery", "Red Apple 1 kg")
        StartRun.tap(inRow(activity, "Standard Delivery", R.id.btn_change))
        // The day list is waited for until it has more than one child, because the second day, at
        // index 1, is tapped next.
        val days = StartRun.follow(activity) { (it.findViewById<RecyclerView>(R.id.recyclerviewSlots)?.childCount ?: 0) > 1 }
            .findViewById<RecyclerView>(R.id.recyclerviewSlots)
        StartRun.tap(days.getChildAt(1))
        // Idling lets the chosen day's time slots bind before the time is looked up by its text.
        ShadowLooper.idleMainLooper()
        StartRun.tap(StartRun.viewWithText(activity, "14:00 - 16:00"))
        StartRun.tap(activity.findViewById(R.id.btnSlotSave))
        // The saved slot appears in the cart JSON as digits followed by -1400, matching the 14:00
        // - 16:00 choice. The captured value must then appear on screen.
        val slot = Regex("\"deliverySlot\":\"(\\d+-1400)\"")
        StartRun.follow(activity) { slot.containsMatchIn(call("GET", "")) }
        shows(activity, slot.find(call("GET", ""))!!.groupValues[1], "Red Apple 1 kg")

        // The cart screen loads the cart twice (its sync, then its fetch); the sheet offers the last.
        repeat(3) {
            // Each real sleep lets background loads finish. The looper idle that follows posts
            // their results before the express sheet is opened.
            Thread.sleep(500)
            ShadowLooper.idleMainLooper()
        }
        StartRun.tap(StartRun.viewWithText(activity, app.getString(R.string.switch_to_express)))
        // follow only waits until a dialog is showing. The sheet itself is then taken from
        // ShadowDialog.
        val sheet = StartRun.follow(activity) { ShadowDialog.getLatestDialog()?.isShowing == true }.let { ShadowDialog.getLatestDialog() }
        StartRun.follow(activity) { sheet.window!!.decorView.findViewsWithText("Red Apple 1 kg") }
        // The button is looked up in the sheet's own window, not in the activity.
        sheet.findViewById<View>(R.id.btnContinue).performClick()
        // The apples go by express; the earbuds, which express cannot take, stay with the slot.
        shows(activity, "Express Delivery", "Standard Delivery")
        assertTrue(call("GET", "").contains("home-ED-delivery"))
    }

    @Test
    fun theCartIsSavedUnderANameAndSavedCartsAreListedOpenedRestoredAndDeleted() {
        val activity = CartRun.start()
        CartRun.signIn()
        // Saved-cart requests go under the user id that is read from preferences after signIn.
        val user = "users/${CartRun.preferences.getUserId()}"
        call("POST", "/entries?code=100001&qty=2")
        CartRun.tab(activity, R.id.cartFragment)
        shows(activity, "Banana Robusta")
        // Moving the cart to a saved cart first asks for confirmation, and the positive button
        // leads on to the name field.
        StartRun.tap(activity.findViewById(R.id.btnMoveToSavedCart))
        (StartRun.follow(activity) { ShadowDialog.getLatestDialog()?.isShowing == true }.let { ShadowDialog.getLatestDialog() } as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartRun.follow(activity) { it.findViewById<View>(R.id.nameInput) != null }
            .findViewById<TextInputLayout>(R.id.nameInput).editText!!.setText("Weekly")
        StartRun.tap(activity.findViewById(R.id.btnSave))
        // Once the cart is saved, the active cart is empty, so the subtotal drops to ₹0.00.
        StartRun.follow(activity) { texts(it).contains("Subtotal: ₹0.00") }
        assertTrue(CartRun.request("GET", "$user/carts?savedCartsOnly=true").contains("\"name\":\"Weekly\""))
        // A second saved cart, saved at the stand-in.
        val party = Regex("\"code\":\"(\\d+)\"").find(CartRun.request("POST", "$user/carts"))!!.groupValues[1]
        CartRun.request("POST", "$user/carts/$party/entries?code=100005&qty=1")
        CartRun.request("PATCH", "$user/carts/$party/save?saveCartName=Party")

        // The account page's saved carts.
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.findNavController().navigate(R.id.savedCartFragment)
        shows(activity, "Weekly", "Party")
        (StartRun.viewWithText(activity, "Party").parent as View).performClick()
        shows(activity, "Toor Dal 1 kg")
        StartRun.tap(activity.findViewById(R.id.txtDeleteCart))
        (StartRun.follow(activity) { ShadowDialog.getLatestDialog()?.isShowing == true }.let { ShadowDialog.getLatestDialog() } as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion is first confirmed at the server before going back to the list, which must then
        // show Weekly without Party.
        StartRun.follow(activity) { !CartRun.request("GET", "$user/carts?savedCartsOnly=true").contains("Party") }
        activity.onBackPressedDispatcher.onBackPressed()
        StartRun.follow(activity) { texts(it).contains("Weekly") && !texts(it).contains("Party") }
        (StartRun.viewWithText(activity, "Weekly").parent as View).performClick()
        shows(activity, "Banana Robusta")
        // Weekly held two bananas, and the restored cart's ₹60.00 subtotal is a single one. The
        // saved list must also lose Weekly.
        StartRun.tap(activity.findViewById(R.id.btnMoveToCart))
        // Each product comes back at its minimum order quantity, as the ViewModel asks.
        shows(activity, "Banana Robusta", "Subtotal: ₹60.00")
        assertFalse(CartRun.request("GET", "$user/carts?savedCartsOnly=true").contains("Weekly"))
    }
}

/**
 * Returns true when any view under this one has text containing the given string, using the
 * platform's case-insensitive FIND_VIEWS_WITH_TEXT search. Its Boolean result can be passed
 * straight to assertTrue or used as a follow condition.
 */
private fun android.view.View.findViewsWithText(text: String) =
    ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

/*
 * Takes a cart through checkout in the running app. CartRun.readyToCheckOut prepares the address,
 * cart and products at the test server; the cart tab's button then opens the checkout screen, and
 * that screen's own button leads to payment. The payment tests apply and remove gift card, meal
 * card and points reductions while checking the amount to pay. The provider's page is read over
 * HTTP and its link is replayed outside the web view. The address that results is then handed to
 * the web view's client callbacks, which is how the app receives the payment outcome.
 */
package com.app.lulu.view.ui.cart

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.app.lulu.StartRun
import com.app.lulu.StartRun.texts
import com.app.lulu.view.ui.cart.CartRun.app
import com.app.lulu.view.ui.cart.CartRun.call
import com.app.lulu.view.ui.cart.CartRun.shows
import com.lulu.`in`.R
import com.melvalor.android.Melvalor
import com.melvalor.android.internal.RecordingMelvalor
import com.melvalor.android.promote.Order
import databinding.GiftCardBinding
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Checkout from the cart: addresses, payment with cards and points, the provider's page and its outcome. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class CheckoutTest {

    /** The cart, with Wireless Earbuds and [product], checked out from an address at [place] with the checkout screen's button. */
    private fun checkOut(place: String, product: String): Activity {
        val activity = CartRun.start()
        // The location code is the place name up to the comma, upper-cased. For example,
        // "Kakkanad, Pincode: 682030" gives KAKKANAD, which the failure test later expects to find
        // in preferences.
        CartRun.readyToCheckOut(place.substringBefore(",").uppercase(), product, "200002")
        CartRun.tab(activity, R.id.cartFragment)
        shows(activity, "Wireless Earbuds")
        StartRun.tap(activity.findViewById(R.id.btnCheckout))
        shows(activity, "Asha Nair\n1 Main Road, null, $place")
        // The button takes a tap once the cart has loaded.
        StartRun.follow(activity) { it.findViewById<View>(R.id.btnCheckOut).isEnabled }
        StartRun.tap(activity.findViewById(R.id.btnCheckOut))
        return activity
    }

    /**
     * Edappally with product 100002 goes straight on to payment with no sheet in between. Payment
     * is reached once the gift card label is on screen.
     */
    private fun toPayment() = StartRun.follow(checkOut("Edappally, Pincode: 682024", "100002")) { texts(it).contains(app.getString(R.string.gift_card)) }

    /**
     * Binds the shared card layout inside the given include id. The same field names therefore
     * serve both the gift card and the meal card.
     */
    private fun card(activity: Activity, layout: Int) = GiftCardBinding.bind(activity.findViewById(layout))

    /**
     * Returns the web view and the absolute address that the chosen link redirects to. The link is
     * picked by its result parameter, either success or failure.
     */
    private fun payOnTheProvidersPage(activity: Activity, result: String): Pair<WebView, String> {
        shows(activity, "Pay with PayU")
        StartRun.tap(StartRun.viewWithText(activity, "Pay with PayU"))
        val webView = StartRun.follow(activity) { it.findViewById<WebView>(R.id.webView) != null }.findViewById<WebView>(R.id.webView)
        // The provider's page, as the web view shows it, and its Pay now / Cancel link followed.
        val page = OkHttpClient().newCall(Request.Builder().url(webView.url!!).build()).execute().body!!.string()
        // The href is relative. Its leading slash is trimmed before it is joined to the base URL,
        // which already ends in a slash.
        val link = Regex("href=\"([^\"]*result=$result)\"").find(page)!!.groupValues[1]
        // Redirects are not followed, so the Location header of the first reply can be read and
        // made absolute.
        val reply = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(StartRun.server.baseUrl() + link.trimStart('/')).build()).execute()
        return webView to StartRun.server.baseUrl() + reply.header("Location")!!.trimStart('/')
    }

    @Test
    fun anOrderIsCheckedOutPaidPartlyByCardsAndPointsAndConfirmed() {
        val activity = toPayment()
        // The full amount before reductions is ₹4,140.10, and each reduction below is checked
        // against it.
        shows(activity, "Amount to pay: ₹4,140.10")
        card(activity, R.id.layoutGiftCard).apply {
            etCardNumber.setText("6001220000000001")
            etCardPin.setText("482913")
            StartRun.tap(btnApplyCard)
        }
        // ₹4,140.10 less the ₹500.00 card is ₹3,640.10.
        shows(activity, "6001220000000001: ₹500.00", "Amount to pay: ₹3,640.10")
        // Each card is removed before the next one is tried, so every amount is taken from the
        // full total.
        StartRun.tap(card(activity, R.id.layoutGiftCard).btnRemoveCard)
        StartRun.follow(activity) { !texts(it).contains("6001220000000001: ₹500.00") }
        card(activity, R.id.layoutMealCard).apply {
            etCardNumber.setText("7002330000000001")
            etCardPin.setText("118822")
            StartRun.tap(btnApplyCard)
        }
        // ₹4,140.10 less the ₹300.00 meal card is ₹3,840.10.
        shows(activity, "7002330000000001: ₹300.00", "Amount to pay: ₹3,840.10")
        StartRun.tap(card(activity, R.id.layoutMealCard).btnRemoveCard)
        StartRun.follow(activity) { !texts(it).contains("7002330000000001: ₹300.00") }
        shows(activity, "Loyalty points: 200")
        activity.findViewById<EditText>(R.id.etPoints).setText("100")
        StartRun.tap(activity.findViewById(R.id.btnApplyPoints))
        // 100 points take ₹25.00 off, which is ₹0.25 a point, leaving ₹4,115.10.
        shows(activity, "100 points applied: ₹25.00", "Amount to pay: ₹4,115.10")
        StartRun.tap(activity.findViewById(R.id.btnRemovePoints))
        shows(activity, "Amount to pay: ₹4,140.10")
        // After the points are removed, the server's cart must no longer record 100
        // happinessPoints.
        assertFalse(call("GET", "").contains("\"happinessPoints\":100"))

        // The cart id is read before paying so it can be compared after the order is confirmed.
        val cart = CartRun.preferences.getCartId()
        val (webView, confirmation) = payOnTheProvidersPage(activity, "success")
        StartRun.follow(activity) { true }
        // The confirmation address is delivered through onPageStarted, as the web view would on
        // loading it. The order code is taken from the digits after orderConfirmation/.
        webView.webViewClient.onPageStarted(webView, confirmation, null)
        val code = Regex("orderConfirmation/(\\d+)").find(confirmation)!!.groupValues[1]
        shows(activity, app.getString(R.string.order_placed), "Order ID: $code")
        assertTrue(CartRun.request("GET", "users/${CartRun.preferences.getUserId()}/orders/$code").contains("Red Apple 1 kg"))
        assertEquals(cart, CartRun.preferences.getCartId())
        // The analytics saw the cart and the purchase with their products and counts.
        val events = (Melvalor.getInstance() as RecordingMelvalor).events
        StartRun.follow(activity) { events.map { it.name }.containsAll(listOf("viewCart", "purchase")) }
        for (name in listOf("viewCart", "purchase")) {
            val order = events.last { it.name == name }.subject as Order
            // Line items are compared in order as product-to-quantity pairs. The event name is
            // used as the message, so a failure shows which event differed.
            assertEquals(name, listOf("100002" to 2, "200002" to 2), order.lineItems.map { it.item.id to it.quantity })
        }
        // Back home, the ordered cart is gone: the next product goes into a new one.
        StartRun.tap(activity.findViewById(R.id.btnContinueShopping))
        shows(activity, "Banana Robusta")
        StartRun.tap(CartRun.inRow(activity, "Banana Robusta", R.id.btnAdd))
        // Waits until the banana's quantity view is shown and the server's current cart lists
        // 100001.
        StartRun.follow(activity) { CartRun.inRow(it, "Banana Robusta", R.id.tvQuantity).isShown && call("GET", "").contains("\"100001\"") }
    }

    @Test
    fun aFailedPaymentLeadsToTheRefreshScreen() {
        // Kakkanad is not served with the smartphone: Yes on the sheet keeps the customer signed in and goes on.
        val checkout = checkOut("Kakkanad, Pincode: 682030", "200001")
        val sheet = StartRun.follow(checkout) { ShadowDialog.getLatestDialog()?.isShowing == true }.let { ShadowDialog.getLatestDialog() }
        // The sheet's title is compared exactly, including its spacing and hyphen.
        assertEquals("Non - Serviceable Products", sheet.findViewById<TextView>(R.id.title).text)
        StartRun.tap(sheet.findViewById(R.id.btnYes))
        val activity = StartRun.follow(checkout) { texts(it).contains(app.getString(R.string.gift_card)) }
        // Both the signed-in state and the location code taken from the place name must survive
        // the Yes choice.
        assertEquals(listOf(true, "KAKKANAD"), listOf(CartRun.preferences.isLoggedIn(), CartRun.preferences.locationIsoCode))
        val (webView, shopPage) = payOnTheProvidersPage(activity, "failure")
        // The web view shows the shop's page for the unpaid order, which moves on to the failure address.
        webView.loadUrl(shopPage)
        // The address after url= in the shop page's markup is read and made absolute for the
        // request below.
        val failure = Regex("url=([^\"]+)\"").find(OkHttpClient().newCall(Request.Builder().url(shopPage).build()).execute().body!!.string())!!.groupValues[1]
        // A request for the main frame, with no gesture and no redirect, built by hand so it can
        // be passed to shouldOverrideUrlLoading.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(StartRun.server.baseUrl() + failure.trimStart('/'))
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        webView.webViewClient.shouldOverrideUrlLoading(webView, request)
        // Following the failure address ends on the screen that says the payment status is
        // unknown.
        shows(activity, app.getString(R.string.payment_status_unknown))
    }

    @Test
    fun aCartUnderTheMinimumOrderValueOrWithoutASlotDoesNotGoOnToCheckout() {
        val activity = CartRun.start()
        CartRun.signIn()
        // One banana at ₹60.00 is below the ₹200.00 minimum, so checkout is refused with that
        // message.
        call("POST", "/entries?code=100001&qty=1")
        CartRun.tab(activity, R.id.cartFragment)
        shows(activity, "Banana Robusta")
        StartRun.tap(activity.findViewById(R.id.btnCheckout))
        shows(activity, "Minimum Order value is ₹200.00")
        // An apple is added at the server and a second banana from the screen. The total is
        // ₹300.00: ₹120.00 for the bananas plus ₹180.00 for the apple.
        call("POST", "/entries?code=100002&qty=1")
        StartRun.tap(CartRun.inRow(activity, "Banana Robusta", R.id.btnPlus))
        shows(activity, "Subtotal: ₹300.00")
        StartRun.tap(activity.findViewById(R.id.btnCheckout))
        // The amount now passes the minimum, but no slot has been chosen, so the second message
        // appears.
        shows(activity, "Please select a delivery slot")
        // The controller must still be on the cart screen, showing that neither refusal moved on
        // to checkout.
        assertEquals(R.id.cartFragment, (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.navHostFragment)!!.let { androidx.navigation.fragment.NavHostFragment.findNavController(it) }.currentDestination?.id)
    }
}

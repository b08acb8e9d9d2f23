/*
 * Runs the app's orders, order details, reorder and push handling under Robolectric against the
 * test server that StartRun exposes. Each test signs up a fresh user through the same module
 * providers the app uses. It places orders through the repositories plus one direct HTTP call to
 * the payment result address, then builds MainActivity and taps or navigates until the wanted text
 * shows. The fields' preferences, database and Retrofit are shared by every helper. All waiting
 * goes through await, and advancing the server clock by three hours is how earlier orders come to
 * show as delivered.
 */
package com.app.lulu.view.ui.orders

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.findNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.app.lulu.StartRun
import com.app.lulu.data.local.database.AppDatabase
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody
import com.app.lulu.data.models.account.AddUpdateAddressJson.LuluArea
import com.app.lulu.data.models.account.UserSignUpJson.UserSignUpJsonBody
import com.app.lulu.data.models.account.VerifyOtpJson
import com.app.lulu.injection.AppModule
import com.app.lulu.injection.NetworkModule
import com.app.lulu.injection.RepositoryModule
import com.app.lulu.notification.FCMService
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.splash.SplashActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.RemoteMessage
import com.lulu.`in`.R
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** My orders, an order's details, its products and reorder, and push messages, in the running app. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Built from the app's own shared preferences, so the user id, token and cart id written here
     * are in the same store the activities built later read from.
     */
    private val preferences = AppModule.providePreferencesHandler(AppModule.provideSharedPreferences(app))
    private val server = StartRun.server
    /**
     * The in-memory database is empty for every test instance; allowMainThreadQueries is needed
     * because repository calls run inside runBlocking on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The single Retrofit instance serves the account and cart repositories, and later the orders
     * repository in the reorder test.
     */
    private val retrofit = NetworkModule.provideBaseUrl(app).let { NetworkModule.provideRetrofit(it, NetworkModule.provideOkHttpClient(preferences, it)) }
    private val accounts = RepositoryModule.provideAccountRepository(preferences, NetworkModule.provideAccountApi(retrofit), database.accountDao())
    private val carts = RepositoryModule.provideCartRepository(preferences, NetworkModule.provideCartService(retrofit), database.cartDao())
    /**
     * The e-mail serves as the user id saved in preferences and as the key that server.pushTokens
     * is queried by.
     */
    private val email = "buyer${Random.nextInt(1_000_000)}@example.com"

    /** Signs up and in as the app keeps a signed-in user, with a cart of its own. */
    private fun signIn() = runBlocking {
        // "9" plus a number from 100000000 up to 999999998 gives a ten-digit phone, for example
        // "9123456789".
        val phone = "9${Random.nextLong(100_000_000, 999_999_999)}"
        accounts.sendOtpNew(false, phone)
        // The OTP is read back from the server, so verification needs no message to a device.
        accounts.verifyOtpNew(VerifyOtpJson(phone, server.lastOtp(phone)))
        accounts.userSignUp(UserSignUpJsonBody("Asha", "Nair", phone, "true", "true", "true", "Secret#123", email))
        preferences.saveUserId(email)
        // A failed login is not Success, so the cast throws and ends the test there.
        preferences.saveAccessToken((accounts.userLogin(email, "Secret#123") as ApiResult.Success).data!!.accessToken)
        preferences.setLoggedIn(true)
        newCart()
    }

    /**
     * Creates a cart, stores its code as the current cart id and returns the cart.
     */
    private suspend fun newCart() = (carts.createCart() as ApiResult.Success).data!!.also { preferences.saveCartId(it.code) }

    /** Buys two kilos of apples on the payment page; the order's number. */
    private fun placeOrder(): String = runBlocking {
        // Uses a cart of its own, saved as current before the calls below, which take no cart id.
        val cart = (carts.createCart() as ApiResult.Success).data!!
        preferences.saveCartId(cart.code)
        carts.addProductToCart("100002", "2", "delivery")
        val address = (accounts.addAddress(AddAddressJsonBody(line1 = "1 Main Road", luluArea = LuluArea(code = "EDAPPALLY"))) as ApiResult.Success).data!!
        // One address serves as both billing and shipping, with an empty delivery note.
        carts.setBillingAndShippingAddress(address.id!!, address.id!!, "")
        // The cart's guid, not its code, goes in the query; result=success asks the server to
        // complete payment.
        val pay = URL("${server.baseUrl()}checkout/payubizmobile/pay?cartId=${cart.guid}&result=success").openConnection() as HttpURLConnection
        // Reading responseCode sends the request and follows the redirect, so pay.url afterwards
        // is the final address, for example ".../orderConfirmation/00012345", whose last segment
        // "00012345" is returned.
        assertEquals(200, pay.responseCode)
        // A fresh cart afterwards keeps the paid cart from staying current for the next order or
        // the app.
        newCart()
        pay.url.path.substringAfterLast('/')
    }

    /**
     * Collects shown text depth-first in child order; any view not shown, including one under a
     * hidden parent, adds nothing, and buttons count as TextViews.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each check first runs every queued main-looper task, then evaluates the condition; with {
     * true } it just drains the looper once. The result of StartRun.follow is returned.
     */
    private fun await(activity: Activity, what: () -> Boolean) = StartRun.follow(activity) {
        shadowOf(Looper.getMainLooper()).idle()
        what()
    }

    /**
     * Only works on MainActivity: takes the first fragment inside the nav host, which is the
     * current destination.
     */
    private fun screen(activity: Activity): Fragment =
        (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.first()

    /** The main screen, moved on to the destination as the account screen does. */
    private fun open(destination: Int): Activity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigates straight to the destination.
        activity.findNavController(R.id.navHostFragment).navigate(destination)
        return await(activity) { true }
    }

    /** The orders screen on the tab with this title, once its list shows the order. */
    private fun ordersTab(activity: Activity, title: String, order: String): View {
        // Picks the tab by its shown title; first throws if none has that title.
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        // A lambda, so the resumed page is looked up again after each tab switch.
        val page = { screen(activity).childFragmentManager.fragments.first { it.isResumed }.requireView() }
        await(activity) { order in texts(page()).joinToString() }
        return page()
    }

    private fun tap(activity: Activity, view: View) {
        view.performClick()
        await(activity) { true }
    }

    @Test
    fun myOrdersListsOpenOrdersAndTheDeliveredOnesInTheirTab() {
        signIn()
        val delivered = placeOrder()
        // The first order is placed three hours before the second, which the test expects to put
        // it in Delivered while the second stays Open as CREATED.
        server.advanceClock(Duration.ofHours(3))
        val open = placeOrder()
        val activity = open(R.id.myOrdersFragment)
        val openTab = ordersTab(activity, "Open", open)
        assertTrue(delivered !in texts(openTab).joinToString() && "CREATED" in texts(openTab).joinToString())
        val deliveredTab = ordersTab(activity, "Delivered", delivered)
        assertTrue(open !in texts(deliveredTab).joinToString() && "DELIVERED" in texts(deliveredTab).joinToString())
        // The address has no second line; the payment is named once.
        val openDetails = (openTab.findViewById<RecyclerView>(R.id.recyclerView).adapter as com.app.lulu.view.ui.orders.open.MyOrdersOpenAdapter).snapshot().items.first { it.orderNumber == open }.orderDetails!!
        val deliveredDetails = (deliveredTab.findViewById<RecyclerView>(R.id.recyclerView).adapter as com.app.lulu.view.ui.orders.delivered.MyOrdersDeliveredAdapter).snapshot().items.first { it.orderId == delivered }.details
        // The adapters' customerName must hold the address's first line.
        assertEquals(listOf("1 Main Road", "1 Main Road", "PayU"), listOf(openDetails.customerName, deliveredDetails.customerName, deliveredDetails.paymentTypeId))
        // The fourth tab, picked by position; this user has no orders there, so the empty-list
        // string must show.
        tap(activity, activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.view)
        assertTrue(app.getString(R.string.there_is_no_orders_return) in texts(activity.window.decorView))
    }

    @Test
    fun openOrdersComeFiveAPageWithNoneRepeatedOrLeftOut() {
        signIn()
        // Seven orders against five a page need a second page; the list shows newest first, hence
        // reversed below.
        val placed = List(7) { placeOrder() }
        val activity = open(R.id.myOrdersFragment)
        val list = ordersTab(activity, "Open", placed.last()).findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as com.app.lulu.view.ui.orders.open.MyOrdersOpenAdapter
        await(activity) {
            // Scrolling to the end on each check lets the next page load until at least seven rows
            // exist.
            list.scrollToPosition(adapter.itemCount - 1)
            adapter.itemCount >= 7
        }
        // One more drain so a late page lands first; a repeated or missing order would break the
        // equality.
        await(activity) { true }
        assertEquals(placed.reversed(), adapter.snapshot().items.map { it.orderNumber })
    }

    @Test
    fun anOrdersDetailsShowItsEntriesDeliveryAndTotalsAndItsInvoiceIsSavedAndOffered() {
        signIn()
        val order = placeOrder().also { server.advanceClock(Duration.ofHours(3)) }
        val activity = open(R.id.myOrdersFragment)
        tap(activity, ordersTab(activity, "Delivered", order).findViewById(R.id.btnDetails))
        // await returns the activity, whose text is read again to serve as the failure message
        // below.
        val shown = await(activity) { "Red Apple 1 kg × 2" in texts(activity.window.decorView).joinToString() }
            .let { texts(it.window.decorView).joinToString() }
        assertTrue(shown, "Order $order" in shown && "Total ₹400.00" in shown && "Standard Delivery" in shown)

        tap(activity, activity.findViewById(R.id.layoutDownloadInvoice))
        // The invoice is saved as "<order>.pdf" in filesDir and must begin with the PDF header
        // "%PDF".
        assertTrue(File(app.filesDir, "$order.pdf").readText().startsWith("%PDF"))
        // The started activity is a chooser whose EXTRA_INTENT holds the view intent; its data
        // must use the FileProvider authority checked below.
        val chooser = shadowOf(activity).nextStartedActivity
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, "com.lulu.in.fileprovider"), listOf(chooser.action, view.data!!.authority))
    }

    @Test
    fun anOpenOrderHasNoInvoiceSoNoneIsOffered() {
        signIn()
        val order = placeOrder()
        val activity = open(R.id.myOrdersFragment)
        // Open orders have no btnDetails here; tapping the first row opens their details.
        tap(activity, ordersTab(activity, "Open", order).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0))
        await(activity) { "Order $order" in texts(activity.window.decorView).joinToString() }
        tap(activity, activity.findViewById(R.id.layoutDownloadInvoice))
        // No activity may start, since an open order offers no invoice.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anOrdersProductsAreListedReorderedIntoTheCartAndReviewed() {
        signIn()
        val order = placeOrder().also { server.advanceClock(Duration.ofHours(3)) }
        val activity = open(R.id.myOrdersFragment)
        tap(activity, ordersTab(activity, "Delivered", order).findViewById(R.id.btnDetails))
        await(activity) { screen(activity).view?.findViewById<View>(R.id.tvTitle) != null }
        // The title's parent row is tapped to open the order's products in ProductsFragment.
        tap(activity, screen(activity).requireView().findViewById<View>(R.id.tvTitle).parent as View)
        await(activity) { screen(activity) is com.app.lulu.view.ui.products.ProductsFragment && "Red Apple 1 kg" in texts(screen(activity).requireView()) }

        // Pops back to the orders list without removing it, so the Products button path can be
        // tried too.
        activity.findNavController(R.id.navHostFragment).popBackStack(R.id.myOrdersFragment, false)
        await(activity) { activity.findViewById<View>(R.id.tabLayout) != null }
        tap(activity, ordersTab(activity, "Delivered", order).findViewById(R.id.btnProducts))
        await(activity) { screen(activity).view?.findViewById<View>(R.id.tvTitle) != null }
        tap(activity, screen(activity).requireView().findViewById(R.id.tvTitle))
        tap(activity, activity.findViewById(R.id.btnMoveToCart))
        await(activity) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.txt_add_to_cart_success), ShadowToast.getTextOfLatestToast())
        // Reads back the current cart, the one newCart saved after the last order, with the user's
        // token; the quoted code matches a JSON string value only.
        val cart = URL("${server.baseUrl()}lulucommercewebservices/v2/lulu-in/users/current/carts/${preferences.getCartId()}")
            .openConnection() as HttpURLConnection
        cart.setRequestProperty("Authorization", "Bearer ${preferences.getAccessToken()}")
        assertTrue(cart.inputStream.reader().readText().contains("\"100002\""))

        val orders = RepositoryModule.provideOrdersRepository(NetworkModule.provideApiService(retrofit), preferences)
        runBlocking { orders.addProductReview("100002", "Sweet and crisp", "Good apples", "Asha", null) as ApiResult.Success }
        // The product's FULL fields must include the review's headline.
        val product = URL("${server.baseUrl()}lulucommercewebservices/v2/lulu-in/products/100002?fields=FULL").openStream().reader().readText()
        assertTrue(product.contains("Good apples"))
    }

    /**
     * Creates FCMService through Robolectric, running onCreate, then delivers a message carrying
     * only these data pairs.
     */
    private fun push(vararg data: Pair<String, String>) = Robolectric.buildService(FCMService::class.java).create().get().apply {
        onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(*data)).build())
    }

    private fun firebase() {
        // Firebase's default app may be initialized only once per process, hence the check.
        if (FirebaseApp.getApps(app).isEmpty())
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("shop").setApiKey("key").build())
    }

    @Test
    fun aPushIsListedItsNotificationOpensTheOrderAndANewTokenReachesTheStandIn() {
        firebase()
        signIn()
        // Marks onboarding finished directly in shared preferences before the splash launch below.
        preferences.preferences.edit { putBoolean("KEY_IS_ONBOARDING_FINISHED", true) }
        val order = placeOrder()
        push("type" to "Redirect-2-ORDER", "OrderID" to order, "title" to "Order packed", "body" to "Your order $order is packed")
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val list = open(R.id.notificationFragment)
        await(list) { manager.allNotifications.isNotEmpty() && "Your order $order is packed" in texts(list.window.decorView).joinToString() }

        // savedIntent is the intent the notification's PendingIntent would start; SplashActivity
        // is launched with it.
        val link = shadowOf(manager.allNotifications.single().contentIntent).savedIntent
        val shown = StartRun.follow(Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()) {
            it is MainActivity && "Order $order" in texts(it.window.decorView).joinToString()
        }
        assertTrue(screen(shown) is com.app.lulu.view.ui.orderdetails.OrderDetailsFragment)

        // A new service instance receives the token; the server must record it under the user's
        // e-mail.
        Robolectric.buildService(FCMService::class.java).create().get().onNewToken("device-token-1")
        await(shown) { "device-token-1" in server.pushTokens(email) }
    }

    @Test
    fun marketingPushesGoToTheirSdkBackgroundOnesClearTheHomeCacheAndSignedOutOrderPushesOpenNothing() {
        firebase()
        // The home cache is seeded so its removal by the background push can be seen.
        preferences.preferences.edit { putString("KEY_HOME_CACHE", "{}") }
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // No signIn here, so the pushes below arrive while signed out.
        push("source" to "marketing-cloud", "title" to "Sale")
        var handled = emptyList<RemoteMessage>()
        SFMCSdk.requestSdk { it.mp { handled = pushMessageManager.messages } }
        assertEquals("Sale", handled.last().data["title"])

        push("push_type" to "background", "title" to "Refresh")
        push("type" to "Redirect-2-ORDER", "OrderID" to "1", "title" to "Order")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Exactly one notification: the background push posts none and clears the cache, the order
        // push posts one.
        await(activity) { manager.allNotifications.size == 1 && preferences.preferences.getString("KEY_HOME_CACHE", null) == null }
        assertEquals("Order", shadowOf(manager.allNotifications.single()).contentTitle)
        // Signed out, the order notification carries no content intent, so tapping it opens
        // nothing.
        assertNull(manager.allNotifications.single().contentIntent)
    }
}

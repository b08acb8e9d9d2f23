package com.app.lulu.data.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.app.lulu.data.local.database.AppDatabase
import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody
import com.app.lulu.data.models.account.AddUpdateAddressJson.LuluArea
import com.app.lulu.data.models.account.UserSignUpJson.UserSignUpJsonBody
import com.app.lulu.data.models.account.VerifyOtpJson
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.injection.AppModule
import com.app.lulu.injection.NetworkModule
import com.app.lulu.injection.RepositoryModule
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendStandIn
import java.net.HttpURLConnection
import java.net.URL

/** The app's own repositories against the backend stand-in running on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class StandInRepositoriesTest {
    private val server = BackendStandIn.start(0)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var preferences: PreferencesHandler
    private lateinit var database: AppDatabase
    // The app's tests that run later in this JVM keep their own stand-in's address.
    private val baseUrl = System.getProperty("base_url")

    @Before
    fun setUp() {
        System.setProperty("base_url", server.baseUrl())
        preferences = AppModule.providePreferencesHandler(AppModule.provideSharedPreferences(context))
        // allowMainThreadQueries lets the DAOs run on the runBlocking test thread without tripping
        // Room's main-thread check.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
        // A null means the property was unset before the test, so it is cleared rather than left
        // pointing at a server that has stopped.
        if (baseUrl == null) System.clearProperty("base_url") else System.setProperty("base_url", baseUrl)
    }

    /**
     * The base URL and the OkHttp client are provided again on every call, so each repository is
     * built from the current preferences.
     */
    private fun retrofit() = NetworkModule.provideBaseUrl(context).let {
        NetworkModule.provideRetrofit(it, NetworkModule.provideOkHttpClient(preferences, it))
    }

    private fun accounts() =
        RepositoryModule.provideAccountRepository(preferences, NetworkModule.provideAccountApi(retrofit()), database.accountDao())

    private fun carts() = RepositoryModule.provideCartRepository(preferences, NetworkModule.provideCartService(retrofit()), database.cartDao())

    /** Signs up with the OTP the stand-in sent to the phone, then signs in as the app stores it. */
    private suspend fun signUpAndIn(email: String, password: String) {
        val phone = "9876543210"
        accounts().sendOtpNew(false, phone)
        accounts().verifyOtpNew(VerifyOtpJson(phone, server.lastOtp(phone)))
        accounts().userSignUp(UserSignUpJsonBody("Asha", "Nair", phone, "true", "true", "true", password, email))
        // If the sign-in failed, this cast throws and the test fails here, before any token is
        // stored.
        val login = accounts().userLogin(email, password) as ApiResult.Success
        // These three values are stored as the app stores them, so the OkHttp client built from
        // preferences for later calls acts as this user.
        preferences.saveUserId(email)
        preferences.saveAccessToken(login.data!!.accessToken)
        preferences.setLoggedIn(true)
    }

    @Test
    fun signInTakesTheSignedUpPasswordAndRefusesAnother() = runBlocking {
        signUpAndIn("asha@example.com", "Secret#123")
        assertTrue(preferences.getAccessToken()!!.isNotBlank())
        // A wrong password comes back as ApiResult.Error, not as an exception, and carries the
        // HTTP status.
        val wrong = accounts().userLogin("asha@example.com", "wrong") as ApiResult.Error
        assertEquals(400, wrong.code)
    }

    @Test
    fun anOrderPlacedFromTheCartOnThePaymentPageIsConfirmedWithItsEntries() = runBlocking {
        signUpAndIn("ravi@example.com", "Secret#123")
        val cart = (carts().createCart() as ApiResult.Success).data!!
        // The cart calls below take no cart id, so the new cart's code must be in preferences
        // first.
        preferences.saveCartId(cart.code)
        carts().addProductToCart("100002", "2", "delivery")
        val address = (accounts().addAddress(AddAddressJsonBody(line1 = "1 Main Road", luluArea = LuluArea(code = "EDAPPALLY"))) as ApiResult.Success).data!!
        // The one saved address is used for both billing and shipping.
        carts().setBillingAndShippingAddress(address.id!!, address.id!!, "")

        val pay = URL("${server.baseUrl()}checkout/payubizmobile/pay?cartId=${cart.guid}&result=success").openConnection() as HttpURLConnection
        assertTrue(pay.url.toString(), pay.responseCode == 200 && pay.url.path.startsWith("/checkout/orderConfirmation/"))

        val order = (carts().fetchOrderDetails() as ApiResult.Success).data!!
        val entry = order.entries!!.single()!!
        // The order has one entry: two units of the product added above.
        assertEquals(listOf("100002", 2), listOf(entry.product?.id, entry.quantity))
        assertTrue(order.transactionId!!.isNotBlank())
    }

    @Test
    fun theCartsTotalsComeFromTheCataloguePrices() = runBlocking {
        signUpAndIn("mira@example.com", "Secret#123")
        preferences.saveCartId((carts().createCart() as ApiResult.Success).data!!.code)
        carts().addProductToCart("100001", "2", "delivery")
        carts().addProductToCart("100003", "1", "delivery")

        val cart = (carts().getCart() as ApiResult.Success).data!!
        // Two of 100001 come to 120.0, so one costs 60.0, and one of 100003 comes to 40.0.
        assertEquals(listOf(120.0, 40.0), cart.entries!!.map { it.totalPrice?.value })
        // The subtotal is 120.0 + 40.0 = 160.0.
        assertEquals(160.0, cart.subTotal?.value)
        // The total is the subtotal minus discounts plus delivery, with a tolerance of 0.001 for
        // double arithmetic.
        assertEquals(160.0 - cart.totalDiscounts?.value!! + cart.deliveryCost?.value!!, cart.totalPrice?.value!!, 0.001)
    }
}

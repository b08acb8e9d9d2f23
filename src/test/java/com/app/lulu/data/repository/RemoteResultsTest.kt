/*
 * Checks how the repositories turn HTTP outcomes into results, using the app's own AppModule,
 * NetworkModule and RepositoryModule providers against a MockWebServer and an in-memory Room
 * database. Each test queues replies, calls one repository method, then checks both the returned
 * result and the requests the server recorded. setUp starts the server and sets the base_url
 * property before any provider is called, and tearDown closes the database, stops the server and
 * clears the property. The cases covered are success, error bodies, failed calls, token renewal
 * and cache-then-network flows.
 */
package com.app.lulu.data.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.app.lulu.data.local.database.AppDatabase
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.injection.AppModule
import com.app.lulu.injection.NetworkModule
import com.app.lulu.injection.RepositoryModule
import com.hadiyarajesh.flower.Resource
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.ApiResult
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URLDecoder
import java.net.UnknownHostException

/**
 * The rule the repositories share, over the app's own OkHttp client and Retrofit against a local
 * server: a 2xx reply is Success with its body, any other reply an Error with the status and the
 * decoded error body, a call that fails an Error with the code's message.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteResultsTest {
    /**
     * JUnit builds a new instance per test, so queued replies and request counts never carry over
     * between tests.
     */
    private val server = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var preferences: PreferencesHandler
    private lateinit var database: AppDatabase

    @Before
    fun setUp() {
        server.start()
        // Set only after start, because url() needs the port the server bound.
        System.setProperty("base_url", server.url("/").toString())
        preferences = AppModule.providePreferencesHandler(AppModule.provideSharedPreferences(context))
        // allowMainThreadQueries keeps Room from rejecting DAO calls made on the test thread
        // inside runBlocking.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        database.close()
        server.shutdown()
        System.clearProperty("base_url")
    }

    /**
     * A new client on every call, so a test that changes base_url gets the new value on its next
     * call.
     */
    private fun client() = NetworkModule.provideOkHttpClient(preferences, NetworkModule.provideBaseUrl(context))

    private fun retrofit(client: OkHttpClient = client()) = NetworkModule.provideRetrofit(NetworkModule.provideBaseUrl(context), client)

    private fun cartRepository(client: OkHttpClient = client()) =
        RepositoryModule.provideCartRepository(preferences, NetworkModule.provideCartService(retrofit(client)), database.cartDao())

    /**
     * Each reply declares JSON so the converter decodes it; only the status and the body change
     * between tests.
     */
    private fun json(code: Int, body: String) = MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun successCarriesTheBodyAndTheCallGoesOutWithTheStoredGuestToken() = runBlocking {
        preferences.saveUserId("anonymous")
        preferences.saveCartId("g-1")
        preferences.saveGuestToken("guest-token")
        server.enqueue(json(200, """{"code":"c-1","guid":"g-1","entries":[{"quantity":2,"product":{"code":"p1"}}]}"""))

        // The cast itself is part of the check: an Error result would throw ClassCastException and
        // fail the test.
        val result = cartRepository().getCart() as ApiResult.Success

        assertEquals(200, result.statusCode)
        assertEquals(listOf("c-1", 2), listOf(result.data?.code, result.data?.entries?.single()?.quantity))
        val request = server.takeRequest()
        // The path shows that getCart builds the URL from the stored user id and cart id, and asks
        // for the full field set.
        assertEquals("/lulucommercewebservices/v2/lulu-in/users/anonymous/carts/g-1?fields=FULL", request.path)
        // No login flag is set, so the interceptor used the guest token and added the Bearer
        // prefix.
        assertEquals("Bearer guest-token", request.getHeader("Authorization"))
    }

    @Test
    fun anErrorReplyKeepsItsStatusAndDecodedBody() = runBlocking {
        preferences.saveUserId("u@example.com")
        preferences.saveCartId("c-1")
        // The three replies are taken in order by the three calls below: voucher 400, forgot
        // password 404, cart 500 with an empty body.
        server.enqueue(json(400, """{"applyVoucherErrors":[{"errorMessage":"coupon.invalid.code.provided"}]}"""))
        server.enqueue(json(404, """{"status":"UNKNOWN_USER"}"""))
        server.enqueue(json(500, ""))

        val voucher = cartRepository().applyVoucher("NOPE") as ApiResult.Error
        assertEquals(400, voucher.code)
        assertEquals("coupon.invalid.code.provided", voucher.data?.applyVoucherErrors?.single()?.errorMessage)

        val account = RepositoryModule.provideAccountRepository(
            preferences, NetworkModule.provideAccountApi(retrofit()), database.accountDao()
        )
        val forgot = account.forgotPassword("x@example.com") as ApiResult.Error
        // The 404 still decodes into the account repository's error type, so its status field
        // comes back.
        assertEquals(listOf(404, "UNKNOWN_USER"), listOf(forgot.code, forgot.data?.status))

        // A body that does not decode still reports the status.
        val cart = cartRepository().getCart() as ApiResult.Error
        // An empty body cannot be decoded, so the message is the generic one, but the 500 is kept.
        assertEquals(listOf("An unknown error has occurred", 500), listOf(cart.message, cart.code))
    }

    @Test
    fun aCallThatFailsIsAnErrorWithTheCodesMessage() = runBlocking {
        preferences.saveUserId("anonymous")
        preferences.saveCartId("g-1")
        System.setProperty("base_url", "http://shop.test/")
        // Every host lookup throws, so the call fails before any connection; code 0 marks an
        // outcome with no HTTP status.
        val offline = client().newBuilder().dns(object : Dns {
            override fun lookup(hostname: String) = throw UnknownHostException(hostname)
        }).build()
        val noNetwork = cartRepository(offline).getCart() as ApiResult.Error
        assertEquals(listOf("Please check your internet connection", 0), listOf(noNetwork.message, noNetwork.code))

        // No cart stored yet: nothing is sent.
        preferences.saveCartId(null)
        // No request was made here, and none in the offline call above either, as requestCount 0
        // confirms.
        val noCart = cartRepository().getCart() as ApiResult.Error
        assertEquals(listOf("An unknown error has occurred", 0), listOf(noCart.message, noCart.code))
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aRefusedUserTokenIsRenewedWithTheStoredLoginAndTheCallRepeated() = runBlocking {
        preferences.setLoggedIn(true)
        preferences.saveUserId("u@example.com")
        preferences.saveCartId("c-1")
        preferences.saveAccessToken("old")
        preferences.saveEmail("u@example.com")
        preferences.savePassword("secret")
        // Replies in order: the refused cart call, the token endpoint's answer, and the repeated
        // cart call.
        server.enqueue(json(401, """{"errors":[{"type":"InvalidTokenError"}]}"""))
        server.enqueue(json(200, """{"access_token":"new","token_type":"bearer","expires_in":3600,"scope":"basic","refresh_token":"r"}"""))
        server.enqueue(json(200, """{"code":"c-1"}"""))

        val result = cartRepository().getCart() as ApiResult.Success

        assertEquals("c-1", result.data?.code)
        // The first attempt carried the stored token that the server then refused.
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        val login = server.takeRequest()
        // A null query shows that the login credentials travelled only in the POST body.
        assertEquals(listOf("/authorizationserver/oauth/token", null), listOf(login.requestUrl?.encodedPath, login.requestUrl?.query))
        // Splits the form body into name-to-value pairs, undoing percent escapes so the values
        // compare as typed.
        val form = login.body.readUtf8().split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals(listOf("password", "u@example.com", "secret"), listOf("grant_type", "username", "password").map { form[it] })
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
        // The renewed token was saved, so later calls use it without another login.
        assertEquals("new", preferences.getAccessToken())
    }

    @Test
    fun deliveryCitiesAreFetchedOnceThenServedFromTheStore() = runBlocking {
        val account = RepositoryModule.provideAccountRepository(preferences, NetworkModule.provideAccountApi(retrofit()), database.accountDao())
        server.enqueue(json(200, """{"luluCities":[{"code":"BLR","expressServiceable":true,"isocode":"IN-KA","isocodeShort":"KA","name":"Bengaluru"}]}"""))

        // The lambda emits into this flow; take(3) stops collecting after loading, loading and
        // success.
        val fetched = flow { DeliveryCitiesFetchLambda(account)(this) }.take(3).toList()
        assertEquals(listOf(Resource.Status.LOADING, Resource.Status.LOADING, Resource.Status.SUCCESS), fetched.map { it.status })
        assertEquals("Bengaluru", fetched.last().data?.luluCities?.single()?.name)

        // Second run: one loading, then success served from Room; a request count of 1 proves
        // nothing was fetched again.
        val cached = flow { DeliveryCitiesFetchLambda(account)(this) }.take(2).toList()
        assertEquals(listOf(Resource.Status.LOADING, Resource.Status.SUCCESS), cached.map { it.status })
        assertEquals("Bengaluru", cached.last().data?.luluCities?.single()?.name)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun theHomePageComesFromTheServerAndFallsBackToItsCopy() = runBlocking {
        val home = RepositoryModule.provideHomeRepository(preferences, NetworkModule.provideHomeApi(retrofit()))
        server.enqueue(json(200, """[{"uid":"slot-1","cmsComponents":[{"type":"Banner","visible":true}]}]"""))
        // Served to the second fetchHome call.
        server.enqueue(json(503, "Service down"))

        val fresh = home.fetchHome().toList()
        assertEquals(listOf(Resource.Status.LOADING, Resource.Status.LOADING, Resource.Status.SUCCESS), fresh.map { it.status })
        assertEquals("slot-1", fresh.last().data?.single()?.uid)
        assertEquals("/lulucommercewebservices/v2/lulu-in/cms/pages/MobileHomePage_V3/slots", server.takeRequest().path)

        val failed = home.fetchHome().toList().last()
        // On failure the last emission is ERROR, with the raw body as its message and the slot
        // stored by the first fetch as its data.
        assertEquals(listOf(Resource.Status.ERROR, "Service down", "slot-1"), listOf(failed.status, failed.message, failed.data?.single()?.uid))
    }
}

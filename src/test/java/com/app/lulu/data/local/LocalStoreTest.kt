/*
 * Checks the DAOs against an in-memory Room database and the preferences handler built through
 * AppModule. JUnit creates a new instance for each test, so every test gets a fresh database,
 * closed after it. One test covers cart upserts and clearing, one the replacement and ordering
 * rules of stored lists, and one the preference keys, tokens and the selected-slot flow.
 */
package com.app.lulu.data.local

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import cart.CartEntry
import com.app.lulu.data.local.database.AppDatabase
import com.app.lulu.data.models.categories.CategoriesModelObject.CategoriesModel
import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.DeliveryCitiesApiResponse
import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.LuluCity
import com.app.lulu.injection.AppModule
import entity.SearchTerm
import g4.NotificationPayload
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import response.BannerAdapter

/** The Room queries on Robolectric's SQLite, and the values the preferences keep. */
@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lets the non-suspending DAO calls run on the test thread; being in
     * memory, nothing persists between tests.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() = database.close()

    @Test
    fun theCartKeepsOneRowPerProductAndALocalCountIsUnsynced() = runBlocking {
        val cart = database.cartDao()
        cart.insertCartItems(listOf(CartEntry(2, 2, "p1", true), CartEntry(1, 1, "p2", true)))
        cart.insertCartPair("p1", "5")
        // Traced: p1 goes in with 2, 2 and true; insertCartPair with "5" leaves a single p1 row
        // reading 5, 0 and false, while p2 is untouched. Comparing as sets ignores row order.
        assertEquals(setOf(CartEntry(5, 0, "p1", false), CartEntry(1, 1, "p2", true)), cart.observeCartItems().first().toSet())
        cart.clearCart()
        // After clearCart the plain query returns an empty list, not null.
        assertEquals(emptyList<CartEntry>(), cart.getAllCartEntries())
    }

    @Test
    fun storedListsReadBackNewestFirst() = runBlocking {
        val cities = database.accountDao()
        // With no stored row the flow's first value is null, not an empty response.
        assertNull(cities.getDeliveryCities().first())
        cities.insertDeliveryCities(DeliveryCitiesApiResponse(listOf(LuluCity("BLR", true, "IN-KA-BLR", "BLR", "Bengaluru"))))
        assertEquals("Bengaluru", cities.getDeliveryCities().first()?.luluCities?.single()?.name)
        cities.clearDeliveryCities()
        // Clearing brings the flow back to null.
        assertNull(cities.getDeliveryCities().first())

        val categories = database.itemDao()
        categories.insertCategories(BannerAdapter(mutableListOf(CategoriesModel(0, title0 = "Old"))))
        categories.insertCategories(BannerAdapter(mutableListOf(CategoriesModel(0, title0 = "Fresh"))))
        // After two inserts the flow's current value is the later list, "Fresh", alone.
        assertEquals("Fresh", categories.observeCategories().first()?.categories?.single()?.title0)

        val searches = database.entryDao()
        searches.insert(SearchTerm("milk", 1))
        searches.insert(SearchTerm("rice", 2))
        searches.insert(SearchTerm("milk", 3))
        // The repeated "milk" adds no second row; its newer value 3 now sorts it ahead of rice's
        // 2.
        assertEquals(listOf("milk", "rice"), searches.getRecentSearches().first().map { it.term })

        val notifications = database.notificationDao()
        for (title in listOf("first", "second")) notifications.addNotification(NotificationPayload(0, title, "m", "t", "v", "u", "i", "Jan 01"))
        // Two rows that differ only in title come back with the later insert first.
        assertEquals(listOf("second", "first"), notifications.getNotifications().first().map { it.title })
    }

    @Test
    fun preferencesKeepValuesUnderTheKeysTheCodeReads() = runBlocking {
        // Built the way the injection module builds it, so the keys are the ones the app uses.
        val preferences = AppModule.providePreferencesHandler(AppModule.provideSharedPreferences(context))
        preferences.locationIsoCode = "IN-KA-BLR-1"
        preferences.locationPinCode = "560001"
        preferences.locationName = "Indiranagar"
        preferences.saveCartId("c-1")
        preferences.setLoggedIn(true)
        val stored = preferences.sharedPreferences
        assertEquals(listOf("IN-KA-BLR-1", "560001", "Indiranagar"),
            listOf("KEY_LOCATION_ISO_CODE", "KEY_LOCATION_PIN_CODE", "KEY_LOCATION_NAME").map { stored.getString(it, null) })
        assertEquals(listOf("IN-KA-BLR-1", "560001", "Indiranagar", "c-1", "c-1"),
            listOf(preferences.areaCode(), preferences.getZipCode(), preferences.location, preferences.cartId, preferences.cartCode))
        // The property and the function form of the logged-in flag must agree.
        assertEquals(listOf(true, true), listOf(preferences.isLoggedIn, preferences.isLoggedIn()))
        // The token that a password sign-in keeps is the one the other calls send.
        preferences.saveToken("t-1")
        assertEquals("t-1", preferences.getAccessToken())

        // The slot flow gives the stored slot, then each new one.
        preferences.saveSlot("9-11")
        // produceIn collects inside this runBlocking scope, so the channel has to be cancelled at
        // the end or runBlocking waits for it forever.
        val slots = preferences.selectedSlot().produceIn(this)
        // withTimeout turns a missing emission into a failure after 5 s instead of a hang.
        assertEquals("9-11", withTimeout(5_000) { slots.receive() })
        preferences.setSelectedSlot("11-13")
        // Runs pending main-looper work so the change notification reaches the flow before the
        // next receive.
        ShadowLooper.idleMainLooper()
        assertEquals("11-13", withTimeout(5_000) { slots.receive() })
        slots.cancel()
    }
}

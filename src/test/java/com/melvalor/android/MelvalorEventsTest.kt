package com.melvalor.android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.melvalor.android.internal.RecordingMelvalor
import com.melvalor.android.internal.util.JSONUtil
import com.melvalor.android.promote.Category
import com.melvalor.android.promote.LineItem
import com.melvalor.android.promote.Order
import com.melvalor.android.promote.Product
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job: viewing a product, a category and the cart, adding to favourites and buying are recorded
 * with the user's id. The calls are those of the app's callers (HomeViewModel, DetailsViewModel,
 * CartViewModel, OrderConfirmationViewModel), made as they make them.
 */
@RunWith(RobolectricTestRunner::class)
class MelvalorEventsTest {
    @Test
    fun eventsAreRecordedWithTheUserIdAsPassed() {
        Melvalor.initialize(ApplicationProvider.getApplicationContext<Application>())
        Melvalor.getInstance().setUserId("+91" + "501234567")
        Melvalor.getInstance().globalContext?.viewItem(Product("P1"), "Promotion")
        Melvalor.getInstance().globalContext?.viewCategory(Category("C1"))
        val json = JSONObject()
        JSONUtil.put(json, "price", 12.5.toString())
        Product.fromJSONObject(json, "P2")?.let { Melvalor.getInstance().globalContext?.viewItem(it) }
        Melvalor.getInstance().globalContext?.favorite(Product("P3"))
        val price: Double? = 25.0
        val quantity: Int? = 2
        val attributes = JSONObject()
        JSONUtil.put(attributes, "price", price)
        val lineItems = arrayListOf<LineItem>()
        Product.fromJSONObject(attributes, "P2")?.let { lineItems.add(LineItem(it, quantity)) }
        Melvalor.getInstance().globalContext?.viewCart(Order("cart-1", lineItems, price))
        Melvalor.getInstance().globalContext?.purchase(Order(null, lineItems, price))

        val events = (Melvalor.getInstance() as RecordingMelvalor).events
        assertEquals(listOf("viewItem", "viewCategory", "viewItem", "favorite", "viewCart", "purchase"), events.map { it.name })
        assertEquals(setOf("+91501234567"), events.map { it.userId }.toSet())
        assertEquals("Promotion", events[0].detail)
        assertEquals("C1", (events[1].subject as Category).id)
        assertEquals("12.5", (events[2].subject as Product).attributes.get("price"))
        assertEquals("P3", (events[3].subject as Product).id)
        val cart = events[4].subject as Order
        assertEquals(listOf("cart-1", 25.0, "P2", 2, 25.0), listOf(cart.id, cart.totalValue, cart.lineItems[0].item.id, cart.lineItems[0].quantity, (cart.lineItems[0].item as Product).attributes.get("price")))
        assertEquals(null, (events[5].subject as Order).id)
    }
}

/*
 * Fetches the confirmed order once, when the ViewModel is created, and turns a successful result
 * into tracking calls. The repository result feeds two analytics bundles logged through
 * AnalyticsTracker as "purchase" and "add_payment_info", then a Melvalor action and purchase
 * order. The screen reads a fixed order ID label from preferences and a loading flag that is set
 * around the fetch. Non-success results are ignored, so nothing is tracked for them.
 */
package com.app.lulu.view.ui.cart.order_confirmation

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.repository.CartRepository
import com.melvalor.android.Melvalor
import com.melvalor.android.internal.util.JSONUtil
import com.melvalor.android.promote.LineItem
import com.melvalor.android.promote.Order
import com.melvalor.android.promote.Product
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.ApiResult
import org.json.JSONObject

/**
 * Manages UI-related data in OrderConfirmation Screen
 * Fetches the confirmed order details and reports purchase analytics
 */

@HiltViewModel
class OrderConfirmationViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val preferencesHandler: PreferencesHandler
) : ViewModel() {


    /**
     * Built once at construction, so a later change to the stored order ID does not update this
     * label.
     */
    val orderIdText = "Order ID: ${preferencesHandler.getOrderId()}"

    // LiveData for loading state
    val loading = MutableLiveData(false)

    init {
        // Fetch order details on initialization
        viewModelScope.launch {
            loading.value = true
            // The also block clears loading as soon as any result arrives, before the analytics
            // work runs, so the flag ends false for both branches.
            when (val result = cartRepository.fetchOrderDetails().also { loading.value = false }) {
                is ApiResult.Success -> {

                    val orderData = result.data
                    val purchaseBundle = Bundle()
                    // The user_id key is omitted when there is no user ID, while location falls
                    // back to an empty string and so is always present.
                    preferencesHandler.getUserId()?.let { purchaseBundle.putString("user_id", it) }
                    purchaseBundle.putString("location", preferencesHandler.getLocation() ?: "")
                    orderData?.total?.let {
                        // Value is stored as a Double with a 0.0 fallback, while price holds the
                        // text of the same value. For a total of 12.5 this gives value 12.5 and
                        // price "12.5".
                        purchaseBundle.putDouble("value", it.value ?: 0.0)
                        purchaseBundle.putString("currency", it.currency)
                        purchaseBundle.putString("price", it.value.toString())
                    }

                    // A null transaction ID is still written under this key as a null string
                    // value.
                    purchaseBundle.putString("transaction_id", orderData?.transactionId)

                    // Additional purchase parameters
                    purchaseBundle.putString("source", "ANDROID")
                    orderData?.tax?.let {
                        purchaseBundle.putString("tax", it.value.toString())
                    }
                    orderData?.shipping?.let { purchaseBundle.putString("shipping", it.value.toString()) }                    // Add purchased items if available
                    // The items key is added only for a non-empty entry list, and entries without
                    // a product are skipped, so the list can be shorter than entries.
                    if (orderData?.entries != null && orderData.entries.isNotEmpty()) {
                        val itemsList = ArrayList<Bundle>()
                        orderData.entries.forEach { entry ->
                            entry?.product?.let { prod ->
                                val itemBundle = Bundle()
                                prod.name?.let { itemBundle.putString("item_name", it) }
                                prod.id?.let { itemBundle.putString("item_id", it) }
                                prod.brand?.let { itemBundle.putString("item_brand", it) }
                                entry.quantity?.let { itemBundle.putInt("quantity", it) }
                                entry.price?.let { priceInfo ->
                                    itemBundle.putDouble("price", priceInfo.value ?: 0.0)
                                    itemBundle.putString("currency", priceInfo.currency)
                                }
                                itemsList.add(itemBundle)
                            }
                        }
                        purchaseBundle.putParcelableArrayList("items", itemsList)
                    }
                    // The first bundle is complete once items are attached and is logged under the
                    // purchase event name.
                    AnalyticsTracker.getInstance().logEvent(purchaseBundle, "purchase")

                    // The second bundle repeats the user, location and total fields but stores
                    // value as a string, adds payment_type, and stores item prices as strings.
                    val bundle = Bundle()
                    preferencesHandler.getUserId()?.let { bundle.putString("user_id", it) }
                    bundle.putString("location", preferencesHandler.getLocation() ?: "")
                    bundle.putString("source", "ANDROID")
                    orderData?.total?.let {
                        bundle.putString("value", it.value.toString())
                        bundle.putString("currency", it.currency)
                        bundle.putString("price", it.value.toString())
                    }

                    // Payment Type Parameter
                    val paymentType = orderData?.paymentInfo?.cardType?.name ?: orderData?.paymentInfo?.fallback ?: ""
                    // The payment labels are joined with commas in a fixed order: meal card, gift
                    // card, points, then the card or fallback type. For meal cards, 5.0 points and
                    // a card type of VISA, the result is "Meal Card,Happiness,VISA".
                    var selectedPayments = ""
                    if (orderData?.mealCards?.isNotEmpty() == true) {
                       selectedPayments +="Meal Card,"
                    }
                    if (orderData?.giftCards?.isNotEmpty() == true) {
                        selectedPayments +="Gift Card,"
                    }
                    if ((orderData?.happinessPoints ?: 0.0) > 0.0) {
                        selectedPayments +="Happiness,"
                    }
                    // A payment type equal to "Happiness" is never appended, so points appear only
                    // through the points check above.
                    if (paymentType.isNotEmpty() && paymentType != "Happiness") {
                        selectedPayments +=paymentType
                    }
                    // This removes the trailing comma left when no card type follows. For example,
                    // gift cards alone give "Gift Card," and become "Gift Card".
                    if (selectedPayments.endsWith(","))
                        selectedPayments=selectedPayments.dropLast(1)
                    // When no method applies, payment_type is left out instead of being sent
                    // empty.
                    if (selectedPayments.isNotEmpty()) {
                        bundle.putString("payment_type", selectedPayments)
                    }

                    // Add purchased items if available
                    if (!orderData?.entries.isNullOrEmpty()) {
                        val itemsList = ArrayList<Bundle>()
                        // After the isNullOrEmpty check, the compiler treats orderData and entries
                        // as non-null here.
                        orderData.entries.forEach { entry ->
                            entry?.product?.let { prod ->
                                val itemBundle = Bundle()
                                prod.name?.let { itemBundle.putString("item_name", it) }
                                prod.id?.let { itemBundle.putString("item_id", it) }
                                prod.brand?.let { itemBundle.putString("item_brand", it) }
                                entry.quantity?.let { itemBundle.putInt("quantity", it) }
                                entry.price?.let { priceInfo ->
                                    itemBundle.putString("price", priceInfo.value.toString())
                                    itemBundle.putString("currency", priceInfo.currency)
                                }
                                itemsList.add(itemBundle)
                            }
                        }
                        bundle.putParcelableArrayList("items", itemsList)
                    }
                    AnalyticsTracker.getInstance().logEvent(bundle, "add_payment_info")

                    // The safe call skips Melvalor tracking entirely when its global context is
                    // null.
                    Melvalor.getInstance().globalContext?.trackAction(
                        "add_payment_info"
                    )

                    // --- Melvalor Purchase Tracking ---
                    val lineItems = ArrayList<LineItem>()

                    if (!orderData?.entries.isNullOrEmpty()) {
                        orderData.entries.forEach { entry ->
                            val jsonObject = JSONObject()
                            // Each Melvalor product is built from a JSON object that carries only
                            // the entry price, keyed by the product ID or an empty string.
                            JSONUtil.put(jsonObject, "price", entry?.price?.value)
                            val product = Product.fromJSONObject(jsonObject,
                                entry?.product?.id ?: ""
                            )
                            // Entries whose product cannot be built are left out of the line
                            // items.
                            if (product != null) {
                                val lineItem = LineItem(product, entry?.quantity)
                                lineItems.add(lineItem)
                            }
                        }
                        // The purchase is sent only when entries exist, with the transaction ID,
                        // the collected line items and the total value.
                        Melvalor.getInstance().globalContext?.purchase(
                            Order(
                                orderData?.transactionId,
                                lineItems,
                                orderData?.total?.value
                            )
                        )
                    }

                }

                else -> {}
            }
        }
    }

}

/*
 * Loads the open-orders list one page at a time for Android Paging and turns each server order
 * into a display-ready OrderListItem. The item carries a nested OrderDetailsModel, with its
 * products and per-consignment delivery rows, for the details screen. load calls the API with the
 * stored token and the requested page and size, and wraps the outcome in ApiResult. On success it
 * maps every order and derives the next key from the reported pagination total. Paging only moves
 * forward from page 0, and a refresh always restarts at page 0.
 */
package com.app.lulu.view.ui.orders.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.orders.details.OrderDeliveryModel
import com.app.lulu.data.models.orders.details.OrderDetailsModel
import com.app.lulu.data.models.orders.products.ProductsModel
import com.app.lulu.data.remote.responses.orders.OrdersListApi
import com.app.lulu.utils.formatCurrency
import com.app.lulu.utils.formatDate
import items.OrderListItem
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.AppLog
import network.ApiService
import network.ApiResult
import java.net.UnknownHostException

/**
 * Has no state of its own between loads: each load call reads the token from preferencesHandler
 * and queries api fresh.
 */
class OpenOrdersPagingSource(
    private val api: ApiService,
    private val preferencesHandler: PreferencesHandler
) : PagingSource<Int, OrderListItem>() {

    /**
     * Always answers 0, so an invalidation reloads from the first page whatever the user had
     * scrolled to.
     */
    override fun getRefreshKey(state: PagingState<Int, OrderListItem>): Int? = 0

    /**
     * Any failure, including a missing token, a thrown network error or an undecodable error body,
     * ends as LoadResult.Error rather than escaping this method.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderListItem> {
        // A null key means the initial load, which starts at page 0; later keys come from nextKey
        // below.
        val page = params.key ?: 0
        val pageSize = params.loadSize

        // Stays 0 until a response has been received
        var responseCode = 0

        return when (
            val homeDataResource =
                try {
                    // The !! throws if no token is stored; the catch below turns that into the
                    // generic error, with responseCode still 0.
                    val response = api.getOpenOrders(preferencesHandler.getToken()!!, page , pageSize)
                    // Recorded before the body is examined, so if decoding the error body throws,
                    // the catch can still report the real HTTP code.
                    responseCode = response.code()
                    if (response.isSuccessful) {
                        ApiResult.Success(response.code(), response.body())
                    } else {
                        // A non-2xx reply with a body is decoded as OrdersListApi; if that decode
                        // throws, control jumps to the catch block, not to the run branch below.
                        response.errorBody()?.let {
                            val errorResponse = Json.decodeFromString<OrdersListApi>(it.string())

                            AppLog.w(response.message())
                            ApiResult.Error(response.message(), response.code(), errorResponse)
                        } ?: kotlin.run {
                            AppLog.w(response.message())
                            ApiResult.Error(response.message(), response.code(), null)
                        }
                    }
                } catch (e: Exception) {
                    // Every caught exception is logged first. Only UnknownHostException gets the
                    // connectivity message, with code 0; anything else carries whatever
                    // responseCode had reached.
                    AppLog.e(e)
                    when (e) {
                        is UnknownHostException -> ApiResult.Error("Please check your internet connection",0,null)
                        else -> ApiResult.Error("An unknown error has occurred",responseCode,null)
                    }
                }
        ) {
            is ApiResult.Success -> {

                // A null data or null orders list leaves orderListItems null, which becomes an
                // empty page below and also stops further paging.
                val orderListItems = homeDataResource.data?.orders?.withIndex()
                    ?.let {
                        it.map {
                            // id is the order's index within this page only, so ids restart at 0
                            // on every page and repeat across pages.
                            OrderListItem(
                                id = it.index,
                                orderNumber = it.value?.id,
                                productImages = it.value?.entries?.map {
                                    // The first product image of each entry is turned into an
                                    // absolute URL; entries without one give a null element rather
                                    // than being dropped, so the list stays aligned with entries.
                                    it?.product?.images?.getOrNull(0)?.url?.let { url ->
                                        "https://www.shop.example/$url"
                                    }
                                },
                                deliveryDate = it.value?.orderDate?.formatDate(),
                                totalPrice = "₹ ${it.value?.totalPrice?.value}",
                                slot = if (!it.value?.consignments?.getOrNull(0)?.slot.isNullOrBlank()){
                                    // Only consulted when the first consignment has a non-blank
                                    // slot: a delivery-mode code containing "-ED-" shows fixed
                                    // 90-minute text in place of the slot, and with no slot the
                                    // formatted order date is shown instead.
                                    if (it.value?.consignments?.getOrNull(0)?.deliveryMode?.code?.contains("-ED-")==true){
                                        "SLOT: Delivered In: 90 Mins"
                                    } else{
                                        "SLOT: ${it.value?.consignments?.getOrNull(0)?.slot}"
                                    }
                                } else{
                                    "SLOT: ${it.value?.orderDate?.formatDate()}"
                                },
                                status = it.value?.status?.replace("_", " "),
                                orderDetails = OrderDetailsModel(
                                    orderId = it.value?.id,
                                    totalAmount = it.value?.totalPriceWithTax?.value.formatCurrency(),
                                    orderPlacedOn = it.value?.deliveryDate ?: it.value?.orderDate?.formatDate(),
                                    returnPolicyDate = it.value?.orderDate?.formatDate(),
                                    customerName = listOfNotNull(it.value?.deliveryAddress?.line1, it.value?.deliveryAddress?.line2).joinToString(" "),
                                    shippingAddress = it.value?.deliveryAddress?.city,
                                    paymentType = it.value?.paymentInfo?.cardType?.name,
                                    paymentTypeId = StringBuilder().apply {
                                        // Falls back to the mode, then the card type, when no payment type is given
                                        val paymentType = it.value?.paymentInfo?.type
                                            ?: it.value?.paymentInfo?.mode
                                            ?: it.value?.paymentInfo?.cardType?.name
                                            ?: ""
                                        // Builds a comma-joined label of every payment source
                                        // used. Meal cards, gift cards and positive happiness
                                        // rupees each add a fixed label followed by a comma.
                                        if (!it.value?.mealCards.isNullOrEmpty()){
                                            append("Meal Card").append(",")
                                        }
                                        if (!it.value?.giftCards.isNullOrEmpty()){
                                            append("Gift Card").append(",")
                                        }
                                        // A null happinessRupees counts as 0.0, so it adds
                                        // nothing.
                                        if ((it.value?.happinessRupees ?: 0.0)>0.0){
                                            append("Happiness").append(",")
                                        }
                                        // The primary type is appended last, without a comma,
                                        // unless it is empty or one of the three names already
                                        // covered by the fixed labels. Example: meal cards
                                        // present, 50.0 happiness rupees, type "Card" gives "Meal
                                        // Card,Happiness,Card".
                                        if(paymentType.isNotEmpty() && paymentType != "Happiness" && paymentType != "GiftCard" && paymentType != "LuluMealCard"){
                                            append(paymentType)
                                        }
                                    }.toString().let {
                                        // A trailing comma is left only when the primary type was
                                        // not appended; each label adds exactly one comma, so
                                        // dropping one character is enough. Example: only a gift
                                        // card and type "GiftCard" gives "Gift Card," and then
                                        // "Gift Card".
                                        if (it.endsWith(",")){
                                            it.substring(0, it.length-1)
                                        } else{
                                            it
                                        }
                                    },
                                    subTotal = it.value?.subTotal?.value.formatCurrency(),
                                    deliveryCharge = if ((it.value?.deliveryCost?.value ?: 0.0)>0.0){
                                        // Reached only when deliveryCost is above zero; a null or
                                        // zero cost shows "Free".
                                        it.value?.deliveryCost?.value.formatCurrency()
                                    } else{
                                        "Free"
                                    },
                                    convenienceFee = if ((it.value?.deliveryCharge ?: 0.0)>0.0){
                                        // The convenience fee is taken from the order's
                                        // deliveryCharge field, not deliveryCost, and is an empty
                                        // string when that is null or not positive.
                                        it.value?.deliveryCharge.formatCurrency()
                                    } else{
                                        ""
                                    },
                                    orderDiscounts = "-${it.value?.orderDiscounts?.value.formatCurrency()}",
                                    grandTotal = it.value?.totalPriceWithTax?.value.formatCurrency(),
                                    erpInvoice = it.value?.returnPolicy,
                                    entriesList = it.value?.entries?.withIndex()?.map {
                                        // Products built from the order's top-level entries. A
                                        // null quantity becomes the literal text "null", and
                                        // originalPrice is always empty.
                                        ProductsModel(
                                            id = it.index,
                                            name = it.value?.product?.name,
                                            image = it.value?.product?.images?.getOrNull(0)?.url?.let { url ->
                                                "https://www.shop.example/$url"
                                            },
                                            description = it.value?.product?.brand,
                                            code = it.value?.product?.code,
                                            finalPrice = it.value?.basePrice?.value.formatCurrency(),
                                            originalPrice = "",
                                            quantity = it.value?.quantity?.toString() ?: "null"
                                        )
                                    },
                                    deliveryTypeList = if (it.value?.consignments.isNullOrEmpty()) {
                                        // With no consignments, a single delivery row with id 1
                                        // and the label "Standard Delivery" is made, and it holds
                                        // all top-level entries.
                                        listOf(
                                            OrderDeliveryModel(
                                                id = 1,
                                                deliveryMode = "Standard Delivery",
                                                images = it.value?.entries?.map {
                                                    it?.product?.images?.getOrNull(0)?.url?.let { url ->
                                                        "https://www.shop.example/$url"
                                                    }
                                                },
                                                deliveredTimeStamp = it.value?.consignments?.getOrNull(0)?.statusTracking?.delivered?.entries?.getOrNull(0)?.text,
                                                orderedTimeStamp = it.value?.consignments?.getOrNull(0)?.statusTracking?.ordered?.entries?.getOrNull(0)?.text,
                                                packedTimeStamp = it.value?.consignments?.getOrNull(0)?.statusTracking?.packed?.entries?.getOrNull(0)?.text,
                                                shippedTimeStamp = it.value?.consignments?.getOrNull(0)?.statusTracking?.shipped?.entries?.getOrNull(0)?.text,
                                                expectedDeliveryTimeStamp = it.value?.consignments?.getOrNull(0)?.statusTracking?.expectedDelivery?.entries?.getOrNull(0)?.text,
                                                productsList = it.value?.entries?.withIndex()?.map {
                                                    ProductsModel(
                                                        id = it.index,
                                                        name = it.value?.product?.name,
                                                        image = it.value?.product?.images?.getOrNull(0)?.url?.let { url ->
                                                            "https://www.shop.example/$url"
                                                        },
                                                        description = it.value?.product?.brand,
                                                        code = it.value?.product?.code,
                                                        finalPrice = it.value?.basePrice?.value.formatCurrency(),
                                                        originalPrice = "",
                                                        quantity = it.value?.quantity?.toString() ?: "null"
                                                    )
                                                },
                                                slot = it.value?.consignments?.getOrNull(0)?.statusTracking?.expectedDelivery?.entries?.getOrNull(0)?.text ?: ""
                                            )
                                        )
                                    } else{
                                        // Otherwise each consignment becomes its own delivery row,
                                        // with ids from its index starting at 0. Its images and
                                        // products come from the consignment's own entries, read
                                        // through orderEntry.
                                        it.value?.consignments?.withIndex()?.map {
                                            OrderDeliveryModel(
                                                id = it.index,
                                                deliveryMode = it.value?.deliveryMode?.name,
                                                images = it.value?.entries?.map {
                                                    // Consignment entries wrap the order entry, so
                                                    // product data sits one level deeper than in the
                                                    // top-level entries mapped above.
                                                    it?.orderEntry?.product?.images?.getOrNull(0)?.url?.let { url ->
                                                        "https://www.shop.example/$url"
                                                    }
                                                },
                                                deliveredTimeStamp = it.value?.statusTracking?.delivered?.entries?.getOrNull(0)?.text,
                                                orderedTimeStamp = it.value?.statusTracking?.ordered?.entries?.getOrNull(0)?.text,
                                                packedTimeStamp = it.value?.statusTracking?.packed?.entries?.getOrNull(0)?.text,
                                                shippedTimeStamp = it.value?.statusTracking?.shipped?.entries?.getOrNull(0)?.text,
                                                expectedDeliveryTimeStamp = if (it.value?.deliveryMode?.code?.contains("-ED-")==true){
                                                    "Delivered In: 90 Mins"
                                                } else{
                                                    // Reached when the mode code lacks "-ED-"; "-ED-"
                                                    // modes get the fixed 90-minute text instead of a
                                                    // tracked expected-delivery time.
                                                    it.value?.statusTracking?.expectedDelivery?.entries?.getOrNull(0)?.text
                                                },
                                                productsList = it.value?.entries?.withIndex()?.map {
                                                    // Quantity uses Kotlin's nullable toString, which
                                                    // also yields "null" when orderEntry or quantity is
                                                    // missing.
                                                    ProductsModel(
                                                        id = it.index,
                                                        name = it.value?.orderEntry?.product?.name,
                                                        image = it.value?.orderEntry?.product?.images?.getOrNull(0)?.url?.let { url ->
                                                            "https://www.shop.example/$url"
                                                        },
                                                        description = it.value?.orderEntry?.product?.brand,
                                                        code = it.value?.orderEntry?.product?.code,
                                                        finalPrice = it.value?.orderEntry?.basePrice?.value.formatCurrency(),
                                                        originalPrice = "",
                                                        quantity = it.value?.orderEntry?.quantity.toString()
                                                    )
                                                },
                                                slot = if (it.value?.deliveryMode?.code?.contains("-ED-")==true){
                                                    "Delivered In: 90 Mins"
                                                } else{
                                                    // Same "-ED-" rule as the expected-delivery
                                                    // timestamp above; a missing tracking entry gives an
                                                    // empty slot rather than null.
                                                    it.value?.statusTracking?.expectedDelivery?.entries?.getOrNull(0)?.text ?: ""
                                                }
                                            )
                                        }

                                    },
                                    happinessPoints = if ((it.value?.happinessPoints ?: 0.0)>0.0){
                                        // Points are shown raw, as Double.toString, while the two
                                        // amounts below go through formatCurrency; zero or null
                                        // gives an empty string.
                                        it.value?.happinessPoints.toString()
                                    } else{
                                        ""
                                    },
                                    happinessRupees = if ((it.value?.happinessRupees ?: 0.0)>0.0){
                                        // Empty string when happinessRupees is null or not
                                        // positive; the same rule applies to totalSavings below.
                                        it.value?.happinessRupees.formatCurrency()
                                    } else{
                                        ""
                                    },
                                    totalSavings = if ((it.value?.totalSavings ?: 0.0)>0.0){
                                        it.value?.totalSavings.formatCurrency()
                                    } else{
                                        ""
                                    },
                                )
                            )

                        }
                    }

                // nextKey is null when pagination or its total is missing, which tells Paging this
                // was the last page.
                val nextKey = homeDataResource.data?.pagination?.total?.let {
                    // The next page is requested only while page is below total and this page
                    // produced items. Example: total 3 gives keys 0, 1, 2, 3, and the load at page
                    // 3 returns null, so loading stops there.
                    if (page < it && !orderListItems.isNullOrEmpty()) {
                        page + 1
                    } else null
                }

                // prevKey is always null, so Paging never loads backward from the first page
                // loaded.
                LoadResult.Page(
                    data = orderListItems ?: emptyList(),
                    prevKey = null,
                    nextKey = nextKey
                )
            }
            is ApiResult.Error -> {
                // Only the message reaches Paging; the HTTP code and any decoded error body in the
                // ApiResult are not passed on.
                LoadResult.Error(
                    Exception(homeDataResource.message)
                )
            }
        }
    }
}

/*
 * Turns the paged previous-orders endpoint into PagingSource pages of PreviousOrder display
 * models, using the page index as the key. load calls ApiService.fetchOrders with the stored
 * token, folds the response or any exception into an ApiResult, and then either maps the orders or
 * returns LoadResult.Error. Each order's entries become product rows, its consignments become
 * delivery models, and its payment fields become a comma-joined payment label and formatted
 * amounts. The next key comes from the response's pagination total and whether the page was empty,
 * and no previous key is ever produced.
 */
package com.app.lulu.view.ui.orders.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import network.ApiService
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.orders.details.OrderDeliveryModel
import com.app.lulu.data.models.orders.details.OrderDetailsModel
import com.app.lulu.data.models.orders.products.ProductsModel
import com.app.lulu.data.remote.responses.orders.OrdersListApi
import com.app.lulu.utils.formatCurrency
import dates.formatReturnDate
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.AppLog
import model.PreviousOrder
import network.ApiResult
import java.net.UnknownHostException

/**
 * Loads previous orders page by page from ApiService, keyed by page index. It maps each order's
 * entries, consignments and payment data into PreviousOrder display models.
 */
class PreviousOrdersPagingSource(
    private val api: ApiService,
    private val preferencesHandler: PreferencesHandler
) : PagingSource<Int, PreviousOrder>() {
    
    /**
     * Returns 0 whatever the state holds, so a refresh after invalidation always reloads from the
     * first page rather than near the user's scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, PreviousOrder>): Int? {
        return 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PreviousOrder> {
        // The initial load has no key, so it starts at page 0; later loads receive the nextKey
        // computed at the end of this method.
        var page = params.key ?: 0

        // Starts at 0 and is set as soon as a response arrives, so an exception thrown while
        // reading or decoding the error body still reports the real HTTP code in the generic
        // error.
        var responseCode = 0
        val apiResult: ApiResult<OrdersListApi> = try {
            // A null token makes the non-null assertion throw inside the try, so that case ends as
            // the generic unknown error rather than a crash.
            val response = api.fetchOrders(
                preferencesHandler.getToken()!!,
                page, params.loadSize
            )
            responseCode = response.code()
            // A successful response carries the body as data, which may be null; that null makes
            // result null, so the page has empty data and no next key.
            if (response.isSuccessful) {
                ApiResult.Success(response.code(), response.body())
            } else if (response.errorBody() == null) {
                AppLog.logError(response.message())
                ApiResult.Error(response.message(), response.code(), null)
            } else {
                // The error body is decoded with the same OrdersListApi shape; if the JSON does
                // not match, the decode throws and the catch turns it into the generic error with
                // the saved response code.
                val errorJson = response.errorBody()?.string()
                val errorData = Json.decodeFromString<OrdersListApi>(errorJson!!)
                AppLog.logError(response.message())
                ApiResult.Error(response.message(), response.code(), errorData)
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            // A failed host lookup is reported with code 0 and a connectivity message; every other
            // exception keeps whatever responseCode was captured.
            if (e is UnknownHostException) {
                ApiResult.Error("Please check your internet connection", 0, null)
            } else {
                ApiResult.Error("An unknown error has occurred", responseCode, null)
            }
        }
        // Both branches return directly, so only Success produces a page, and Error carries just
        // the message text into the paging error state.
        return when (apiResult) {
            is ApiResult.Success -> {
                // orderIndex is the position within this page only, so it restarts at 0 on every page.
                val result = apiResult.data?.orders()?.mapIndexed { orderIndex, details ->
                    val products = details?.entries()?.mapIndexed { index, entry ->
                        ProductsModel(index,
                            name = entry?.product()?.name(),
                            image = if (entry?.product()?.images()?.getOrNull(0)?.url() != null) {
                                "https://www.shop.example/".plus(
                                    entry.product()?.images()?.getOrNull(0)?.url()
                                )
                            } else {
                                null
                            },
                            description = entry?.product()?.brand(),
                            code = entry?.product()?.code(),
                            finalPrice = formatCurrency(entry?.basePrice()?.price()), originalPrice = "",
                            quantity = entry?.quantity().toString(),
                            minOrderQuantity = entry?.product()?.maxQuantity())
                    }

                    // Consignments decide the delivery section: a null or empty list takes the
                    // first branch, any other list maps one delivery model per consignment.
                    val orderDeliveryArray = details?.consignments()
                    // Because this branch runs only when consignments are null or empty, every
                    // consignments()?.getOrNull(0) lookup below yields null, so all tracking dates
                    // are null and the last argument falls back to "". Images and products come
                    // from the order entries, each image being the first product image URL
                    // prefixed with the shop base, or null.
                    val consignmentArray = if (orderDeliveryArray.isNullOrEmpty()) {
                        // Orders without consignments are shown as a single standard delivery
                        listOf(
                            OrderDeliveryModel(1, "Standard Delivery",
                                details?.entries()?.map { images ->
                                    if (images?.product()?.images()?.getOrNull(0)?.url() != null) {
                                        "https://www.shop.example/".plus(
                                            images.product()?.images()?.getOrNull(0)?.url()
                                        )
                                    } else {
                                        null
                                    }
                                },
                                details?.consignments()?.getOrNull(0)?.tracking()?.delivered()?.entries()
                                    ?.getOrNull(0)?.date(),
                                details?.consignments()?.getOrNull(0)?.tracking()?.ordered()?.entries()
                                    ?.getOrNull(0)?.date(),
                                details?.consignments()?.getOrNull(0)?.tracking()?.packed()?.entries()
                                    ?.getOrNull(0)?.date(),
                                details?.consignments()?.getOrNull(0)?.tracking()?.shipped()?.entries()
                                    ?.getOrNull(0)?.date(),
                                details?.consignments()?.getOrNull(0)?.tracking()?.expectedDelivery()?.entries()
                                    ?.getOrNull(0)?.date(),
                                details?.entries()?.mapIndexed { index, entry ->
                                    ProductsModel(index,
                                        name = entry?.product()?.name(),
                                        image = if (entry?.product()?.images()?.getOrNull(0)?.url() != null) {
                                            "https://www.shop.example/".plus(
                                                entry.product()?.images()?.getOrNull(0)?.url()
                                            )
                                        } else {
                                            null
                                        },
                                        description = entry?.product()?.brand(),
                                        code = entry?.product()?.code(),
                                        finalPrice = formatCurrency(entry?.basePrice()?.price()), originalPrice = "",
                                        quantity = entry?.quantity().toString(),
                                        minOrderQuantity = entry?.product()?.maxQuantity())
                                },
                                details?.consignments()?.getOrNull(0)?.tracking()?.expectedDelivery()?.entries()
                                    ?.getOrNull(0)?.date() ?: "")
                        )
                    } else {
                        // Consignment indexes start at 0 here, while the single fallback model
                        // above uses 1.
                        orderDeliveryArray.mapIndexed { index, consignment ->
                            val deliveryModeName = consignment?.deliveryMode()?.name()
                            // One image slot per consignment entry, kept as null when the entry
                            // has no first image URL, so positions stay aligned with the entries.
                            val imageListCarriers = consignment?.entries()?.map { images ->
                                if (images?.orderEntry()?.product()?.images()?.getOrNull(0)?.url() != null) {
                                    "https://www.shop.example/".plus(
                                        images.orderEntry()?.product()?.images()?.getOrNull(0)?.url()
                                    )
                                } else {
                                    null
                                }
                            }
                            val trackingDelivered = consignment?.tracking()?.delivered()?.entries()?.getOrNull(
                                0)?.date()
                            val trackingOrdered =
                                consignment?.tracking()?.ordered()
                                    ?.entries()?.getOrNull(0)?.date()
                            val trackingPacked = consignment?.tracking()?.packed()?.entries()
                                ?.getOrNull(0)?.date()
                            // Each tracking stage keeps only the date of its first entry; a stage
                            // with no entries gives null.
                            val trackingShipped = consignment?.tracking()?.shipped()?.entries()?.getOrNull(0)?.date()
                            val expectedRaw = consignment?.tracking()?.expectedDelivery()?.entries()?.getOrNull(
                                0)?.date()
                            // Delivery modes with "-ED-" in their code show a fixed delivery time
                            val isEd = consignment?.deliveryMode()?.code()?.contains("-ED-") == true

                            // For "-ED-" modes the fixed text replaces the raw expected date both
                            // here and in the last constructor argument; otherwise that last
                            // argument uses the raw date or "" when it is null.
                            val expectedDays = if (isEd) {
                                "Delivered In: 90 Mins"
                            } else {
                                expectedRaw
                            }
                            // Products here come from each consignment entry's orderEntry, not
                            // from the order's own entries, so a consignment lists only its own
                            // items with indexes restarting at 0.
                            val consignmentProducts = consignment?.entries()?.mapIndexed { productIndex, images ->
                                val itemPrice = images?.orderEntry()?.basePrice()?.price()
                                val quantity =
                                    images?.orderEntry()?.quantity()
                                ProductsModel(productIndex,
                                    name = images?.orderEntry()?.product()?.name(),
                                    image = if (images?.orderEntry()?.product()?.images()?.getOrNull(0)?.url() != null) {
                                        "https://www.shop.example/".plus(
                                            images.orderEntry()?.product()?.images()?.getOrNull(0)?.url()
                                        )
                                    } else {
                                        null
                                    },
                                    description = images?.orderEntry()?.product()?.brand(),
                                    code = images?.orderEntry()?.product()?.code(),
                                    finalPrice = formatCurrency(itemPrice), originalPrice = "",
                                    quantity = quantity.toString(),
                                    minOrderQuantity = images?.orderEntry()?.product()?.maxQuantity())
                            }
                            // Field order must match the OrderDeliveryModel constructor: mode
                            // name, images, the delivered, ordered, packed and shipped dates,
                            // expected days, products, then the expected-delivery text.
                            OrderDeliveryModel(index, deliveryModeName, imageListCarriers,
                                trackingDelivered, trackingOrdered, trackingPacked,
                                trackingShipped, expectedDays, consignmentProducts,
                                if (isEd) "Delivered In: 90 Mins" else expectedRaw ?: "")
                        }
                    }
                    // The payment type falls back from type to mode to the card type's name,
                    // ending at "" when all are null.
                    val type = details?.paymentInfo()?.type()
                        ?: details?.paymentInfo()?.mode()
                        ?: details?.paymentInfo()?.cardType()?.name()
                        ?: ""

                    // Builds a comma-terminated payment label from the meal cards, gift cards and
                    // a positive happiness amount, in that order; for example meal cards present,
                    // no gift cards and happinessRupees 50.0 give "Meal Card,Happiness,".
                    var valueAmount = ""
                    val mealArray = details?.mealCards()
                    if(mealArray.isNullOrEmpty()){
                        valueAmount =  ""
                    }else{
                        valueAmount = "Meal Card,"
                    }
                    val  giftArray = details?.giftCards()
                    if(!giftArray.isNullOrEmpty()){
                        valueAmount = valueAmount + "Gift Card,"
                    }
                    val happy = details?.happinessRupees()
                    if(happy !=null && happy > 0.0){
                        valueAmount = valueAmount + "Happiness,"
                    }
                    // The payment type is appended only when it is not one of the three labels
                    // already covered above; type "Card" would turn the example into "Meal
                    // Card,Happiness,Card".
                    if (type.isNotEmpty() && type != "Happiness" &&
                        type != "GiftCard" && type != "LuluMealCard") {
                        valueAmount = kotlin.text.buildString {
                            append(valueAmount)
                            append(type)
                        }
                    }
                    // Drops one trailing comma, so when the type was skipped "Meal
                    // Card,Happiness," becomes "Meal Card,Happiness"; with nothing present the
                    // label stays "".
                    var valueAmount2 = valueAmount
                    if(valueAmount2.endsWith(",")){
                        valueAmount2 = valueAmount2.dropLast(1)
                    }
                    // The order-level image list follows the order entries, one slot per entry,
                    // with null where there is no first image URL.
                    val listImage = details?.entries()?.map { images ->
                        if (images?.product()?.images()?.getOrNull(0)?.url() != null) {
                            "https://www.shop.example/".plus(
                                images.product()?.images()?.getOrNull(0)?.url()
                            )
                        } else {
                            null
                        }
                    }
                    // Arguments are positional and must follow the PreviousOrder and
                    // OrderDetailsModel constructors. The return date prefers returnPolicyDate and
                    // otherwise formats returnDateRaw. Address lines that are null are dropped
                    // before joining with a space. Delivery cost shows "Free" when it is null or
                    // not above 0. The convenience fee and the happiness and additional amounts
                    // become "" in that case. The discount is prefixed with "-".
                    PreviousOrder(
                        orderIndex,
                        details?.orderId(), listImage,
                        details?.status(),
                        "₹".plus(details?.totalPrice()?.price().toString()),
                        OrderDetailsModel(
                            details?.orderId(),
                            formatCurrency(details?.totalPriceWithTax()?.price()),
                            details?.returnPolicyDate() ?: details?.returnDateRaw()
                                ?.let { formatReturnDate(it) },
                            details?.returnDateRaw()?.let { formatReturnDate(it) },
                            listOfNotNull(details?.deliveryAddress()?.line1(), details?.deliveryAddress()?.line2()).joinToString(" "),
                            details?.deliveryAddress()?.name(),
                            details?.paymentInfo()?.cardType()?.name(),
                            valueAmount2,
                            formatCurrency(details?.subTotal()?.price()),
                            details?.deliveryCost()?.price()?.let { if (it > 0.0) formatCurrency(it) else "Free" } ?: "Free",
                            details?.convenienceFee()?.let { if (it > 0.0) formatCurrency(it) else "" } ?: "",
                            (("-").plus(formatCurrency(details?.orderDiscounts()?.price()))),
                            (formatCurrency(details?.totalPriceWithTax()?.price())
                            ),details?.erpInvoice(),products,consignmentArray,
                            details?.happinessPoints()?.let { if(it>0.0)it.toString() else "" } ?: "",
                            details?.happinessRupees()?.let { if(it>0.0)formatCurrency(it) else "" } ?: "",
                            details?.additionalAmount()?.let { if(it>0.0)formatCurrency(it) else "" } ?: ""
                        )
                    )
                }
                // total is read as a plain number and compared with the page index, not with a
                // count of items.
                val total = apiResult.data?.pagination()?.total()
                var key: Int? = null

                // A next page exists only when total is known, the current page is below it and
                // this page returned orders; for example page 0 with total 3 gives nextKey 1,
                // while page 3 with total 3 or an empty page ends paging.
                if (total!=null && page < total && !result.isNullOrEmpty()) {
                    page++
                    key = page
                }

                // prevKey is always null, so this source only appends forward from the first page
                // it loads.
                LoadResult.Page(

                    data = result ?: emptyList(),
                    prevKey = null,
                    nextKey = key
                )
            }

            is ApiResult.Error -> {
                // The Error branch keeps only the message, so the response code and decoded error
                // data are dropped here.
                LoadResult.Error(
                    Exception(apiResult.message)
                )
            }
        }
    }
}

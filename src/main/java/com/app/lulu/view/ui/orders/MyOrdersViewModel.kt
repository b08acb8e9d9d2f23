/*
 * Backs the orders screens: it exposes cached paged lists of open and previous orders and loads
 * one order's details into a UI model. It also sends the selected products of a saved cart to the
 * live cart. getOrderDetails pushes loading, success or error into orderDetailsState. moveToCart
 * reads the selection from mutableProducts, posts a result to moveToCartState and then stores the
 * returned cart lines locally. Screens must fill mutableProducts before calling moveToCart,
 * because the request and the added-item counts are both built from it.
 */
package com.app.lulu.view.ui.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import cart.CartEntry
import com.app.lulu.data.models.orders.details.OrderDeliveryModel
import com.app.lulu.data.models.orders.details.OrderDetailsModel
import com.app.lulu.data.models.orders.details.OrderDetailsUiModel
import com.app.lulu.data.models.orders.products.ProductsModel
import network.ApiResult
import com.app.lulu.data.remote.responses.cart.SavedCartApi
import com.app.lulu.data.remote.responses.orders.OrderDetailsResponse
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.data.repository.OrdersRepository
import logging.AppLog
import com.app.lulu.utils.FlowUtils
import com.app.lulu.utils.formatCurrency
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MyOrdersViewModel @Inject constructor(
    private val ordersRepository: OrdersRepository,
    private val cartRepository: CartRepository,
    private val preferencesHandler: PreferencesHandler,
) : ViewModel() {

    /**
     * cachedIn ties the paged streams to viewModelScope, so collectors share one loaded stream
     * that outlives configuration changes and stops when the ViewModel is cleared.
     */
    val ordersPagingData = ordersRepository.getOpenOrders().cachedIn(viewModelScope)
    val returnsPagingData = ordersRepository.getPreviousOrders().cachedIn(viewModelScope)

    val searchQuery = MutableLiveData("")

    val orderDetailsState: MutableStateFlow<BaseResult<OrderDetailsUiModel?>> =
        FlowUtils.createResultFlow()

    /**
     * Holds the saved-cart products shown on screen; each item's selected flag and count are read
     * with get() when moveToCart builds its request.
     */
    val mutableProducts = MutableLiveData<List<ProductsModel>>()
    /**
     * This is the same LiveData instance as mutableProducts, not a copy, so writes through either
     * name reach the same observers.
     */
    val products = mutableProducts
    val itemCount = MutableLiveData(0)
    /**
     * Both lists come from the companion builders and each emits a single empty list, once, when
     * observed.
     */
    val myOrdersCancelledList = getMyOrdersCancelledList()
    val myOrdersReturnList = getMyOrdersReturnList()

    var moveToCartState = MutableLiveData<BaseResult<SavedCartApi.SavedCartToCartResponse>>()

    fun moveToCart() {
        // Loading is posted synchronously before the coroutine starts, so observers see it before
        // any network result.
        moveToCartState.value = BaseResult.loading()

        viewModelScope.launch {
            // Only selected products become entries, each carrying its current count and code; if
            // mutableProducts has no value, entries is null.
            val cartData = SavedCartApi.SavedCartToCartRequest(
                areaCode = preferencesHandler.areaCode(),
                entries = mutableProducts.value?.filter { it.selected.get() }?.map {
                    SavedCartApi.SavedCartToCartRequest.Entry(
                        quantity = it.count.get(),
                        productCode = it.code
                    )
                },
            )

            when (val apiResult = cartRepository.savedCartToCart(cartData)) {
                is ApiResult.Success -> {
                    // The response is only used when the code is 200 and the body is non-null;
                    // otherwise nothing further is posted and the state stays at loading.
                    if (apiResult.code == 200) {
                        val cartResponse = apiResult.data ?: return@launch
                        // The selection is counted again here and compared with the server's
                        // modifications: for 5 selected and 3 modifications the state is
                        // PARTIALLY_ADDED and itemsNotAdded is 2, while 5 and 5 give FULLY_ADDED
                        // and 0.
                        val selectedCount =
                            mutableProducts.value?.filter { it.selected.get() }?.size ?: 0
                        val itemAddedToCart = cartResponse.cartModification?.size ?: 0
                        cartResponse.itemAddedState = if (itemAddedToCart < selectedCount) {
                            SavedCartApi.SavedCartToCartResponse.ItemAddedState.PARTIALLY_ADDED
                        } else {
                            SavedCartApi.SavedCartToCartResponse.ItemAddedState.FULLY_ADDED
                        }
                        cartResponse.itemsNotAdded = selectedCount - itemAddedToCart
                        moveToCartState.value = BaseResult(
                            status = BaseResult.Status.SUCCESS,
                            data = cartResponse,
                            message = null,
                            code = apiResult.code,
                        )

                        // Local cart lines are written only when the server reports at least one
                        // modification, after the success state is posted.
                        if (itemAddedToCart > 0) {
                            val cartItems = cartResponse.cartModification?.map {
                                // Each line is stored with syncedCount equal to quantity and
                                // isSynced true, marking it as matching the server; a missing
                                // quantity becomes 0 and a missing product code becomes an empty
                                // string.
                                CartEntry(
                                    quantity = it.entry?.quantity ?: 0,
                                    syncedCount = it.entry?.quantity ?: 0,
                                    productCode = it.entry?.product?.code ?: "",
                                    isSynced = true,
                                )
                            }
                            cartRepository.saveCartItems(cartItems?.let { ArrayList(it) })
                        }
                    }
                }

                is ApiResult.Error -> {
                    // The error's message, data and code are passed through unchanged to the UI.
                    moveToCartState.value = BaseResult(
                        status = BaseResult.Status.ERROR,
                        message = apiResult.message,
                        data = apiResult.data,
                        code = apiResult.code,
                    )
                }
            }

        }
    }

    fun getOrderDetails(orderId: String) {
        // The mapping helpers are local lambdas inside the coroutine; only toUiModel is called
        // directly, and it uses the others.
        viewModelScope.launch {
            // Image URLs are only built when the first image has a url
            val onGoingProductImageUrl = { orderEntry: OrderDetailsResponse.Entry? ->
                if (orderEntry?.product?.images?.getOrNull(0)?.url != null) {
                    "https://www.store.example/${orderEntry?.product?.images?.getOrNull(0)?.url}"
                } else {
                    // A null here still keeps a slot in the mapped list, so the URL list stays the
                    // same length and order as the entries.
                    null
                }
            }
            val onGoingProductImageUrls = { orderData: OrderDetailsResponse ->
                orderData.entries?.map {
                    onGoingProductImageUrl(it)
                }
            }
            // Same rule as the ongoing-entry builder, but it reads the product through the
            // consignment entry's nested orderEntry.
            val orderProductImageUrl = { orderEntry: OrderDetailsResponse.Consignment.Entry? ->
                if (orderEntry?.orderEntry?.product?.images?.getOrNull(0)?.url != null) {
                    "https://www.store.example/${orderEntry?.orderEntry?.product?.images?.getOrNull(0)?.url}"
                } else {
                    null
                }
            }


            // Maps a top-level order entry into a row, using the list index as the id; missing
            // prices or quantity are interpolated into the text as they are.
            val orderProductsOnGoing =
                fun(index: Int, entry: OrderDetailsResponse.Entry?): ProductsModel =
                    ProductsModel(
                        id = index,
                        name = entry?.product?.name,
                        image = onGoingProductImageUrl(entry),
                        finalPrice = "₹ ${entry?.totalPrice?.value
                        }",
                        description = entry?.product?.brand,
                        code = entry?.product?.code,
                        quantity = "${entry?.quantity}",
                        originalPrice = "₹ ${entry?.basePrice?.value}",
                    )

            // Consignment counterpart of the ongoing row builder: the same fields, read one level
            // deeper through orderEntry.
            val myOrderDetails =
                fun(index: Int, entry: OrderDetailsResponse.Consignment.Entry?): ProductsModel =
                    ProductsModel(
                        id = index,
                        name = entry?.orderEntry?.product?.name,
                        image = orderProductImageUrl(entry),
                        finalPrice = "₹ ${entry?.orderEntry?.totalPrice?.value
                        }",
                        description = entry?.orderEntry?.product?.brand,
                        code = entry?.orderEntry?.product?.code,
                        quantity = "${entry?.orderEntry?.quantity}",
                        originalPrice = "₹ ${entry?.orderEntry?.basePrice?.value}",
                    )


            // Builds the screen model from the raw response: product rows, one delivery group per
            // consignment and a formatted money summary.
            val toUiModel = fun(orderData: OrderDetailsResponse): OrderDetailsUiModel {
                val orderProducts = orderData.entries?.mapIndexed { index, entry ->
                    orderProductsOnGoing(index, entry)
                }
                // Used only when consignments are null or empty, so every getOrNull(0) yields
                // null. The result is one group with id 1, null timestamps, an empty slot and all
                // order entries as its products.
                fun getEstimatedDelivery(
                    consignmentList: List<OrderDetailsResponse.Consignment?>?,
                ): OrderDeliveryModel = OrderDeliveryModel(
                    id = 1,
                    deliveryMode = "Standard Delivery",
                    images = onGoingProductImageUrls(orderData),
                    deliveredTimeStamp = consignmentList?.getOrNull(0)?.statusTracking?.delivered?.entries?.getOrNull(
                        0
                    )?.date,
                    orderedTimeStamp = consignmentList?.getOrNull(0)?.statusTracking?.ordered?.entries?.getOrNull(
                        0
                    )?.date,
                    packedTimeStamp = consignmentList?.getOrNull(0)?.statusTracking?.packed?.entries?.getOrNull(
                        0
                    )?.date,
                    shippedTimeStamp = consignmentList?.getOrNull(0)?.statusTracking?.shipped?.entries?.getOrNull(
                        0
                    )?.date,
                    expectedDeliveryTimeStamp = consignmentList?.getOrNull(0)?.statusTracking?.expectedDelivery?.entries?.getOrNull(
                        0
                    )?.date,
                    productsList = orderData.entries?.mapIndexed { index, entry ->
                        orderProductsOnGoing(index, entry)
                    },
                    slot = consignmentList?.getOrNull(0)?.statusTracking?.expectedDelivery?.entries?.getOrNull(
                        0
                    )?.date ?: "",
                )

                val myOrderDeliveryTypeModels: List<OrderDeliveryModel>? =
                    if (orderData.consignments.isNullOrEmpty()) {
                        listOf(getEstimatedDelivery(orderData.consignments))
                    } else {
                        // With consignments present, each becomes its own group with id equal to
                        // its position from 0. Products are numbered from 0 within each group, and
                        // the timestamps are the first tracking entry of each stage.
                        orderData.consignments?.mapIndexed { index, consignment ->
                            OrderDeliveryModel(
                                id = index,
                                deliveryMode = consignment?.deliveryMode?.name,
                                images = consignment?.entries?.map {
                                    orderProductImageUrl(it)
                                },
                                deliveredTimeStamp = consignment?.statusTracking?.delivered?.entries?.getOrNull(
                                    0
                                )?.date,
                                orderedTimeStamp = consignment?.statusTracking?.ordered?.entries?.getOrNull(
                                    0
                                )?.date,
                                packedTimeStamp = consignment?.statusTracking?.packed?.entries?.getOrNull(
                                    0
                                )?.date,
                                shippedTimeStamp = consignment?.statusTracking?.shipped?.entries?.getOrNull(
                                    0
                                )?.date,
                                expectedDeliveryTimeStamp = consignment?.statusTracking?.expectedDelivery?.entries?.getOrNull(
                                    0
                                )?.date,
                                productsList = consignment?.entries?.mapIndexed { index1, orderEntry ->
                                    myOrderDetails(index1, orderEntry)
                                },
                                slot = consignment?.statusTracking?.expectedDelivery?.entries?.getOrNull(
                                    0
                                )?.date ?: ""
                            )
                        }
                    }

                // The placement date is also used as the return policy date. The customer name
                // joins only the non-null name parts, so first name alone gives just that name and
                // both missing give an empty string.
                val orderDetails = OrderDetailsModel(
                    orderId = orderData.code,
                    totalAmount = formatCurrency(orderData.totalPriceWithTax?.value),
                    orderPlacedOn = orderData.created?.formatDate(),
                    returnPolicyDate = orderData.created?.formatDate(),
                    customerName = listOfNotNull(orderData.deliveryAddress?.firstName, orderData.deliveryAddress?.lastName).joinToString(" "),
                    shippingAddress = orderData.deliveryAddress?.formattedAddress,
                    paymentType = orderData.paymentInfo?.cardType?.name,
                    paymentTypeId = orderData.paymentInfo?.id,
                    subTotal = formatCurrency(orderData.subTotal?.value),
                    deliveryCharge = orderData.deliveryCost?.value?.takeIf { it > 0 }?.let { amount ->
                        formatCurrency(amount)
                    } ?: "Free",
                    convenienceFee = orderData.happinessPoints?.takeIf { it > 0 }?.let { amount ->
                        formatCurrency(amount)
                    } ?: "",
                    orderDiscounts = "-" + formatCurrency(orderData.orderDiscounts?.value),
                    grandTotal = formatCurrency(orderData.totalPriceWithTax?.value),
                    erpInvoice = null,
                    entriesList = orderProducts,
                    deliveryTypeList = myOrderDeliveryTypeModels,
                    happinessPoints = "",
                    happinessRupees = "",
                    totalSavings = orderData.happinessRupees?.takeIf { it > 0 }?.let { amount ->
                        formatCurrency(amount)
                    } ?: "",
                )

                // orderTotalAmountText uses totalPrice, while the summary totals above use
                // totalPriceWithTax.
                val orderDetailsUiModel = OrderDetailsUiModel(
                    id = 1,
                    orderId = orderData.code,
                    ongoingProductImageUrls = onGoingProductImageUrls(orderData),
                    orderPlacementDate = orderData.created?.formatDate(),
                    orderTotalAmountText = "₹ ${orderData.totalPrice?.value}",
                    orderDeliverySlotText = orderData.consignments?.getOrNull(0)?.slot.let { slot ->
                        if (!slot.isNullOrBlank()) {
                            "SLOT: $slot"
                        } else {
                            "SLOT: ${orderData.created?.formatDate()}"
                        }
                    },
                    paymentModeText = orderData.paymentInfo?.paymentMode?.replace("_", " "),
                    orderDetails = orderDetails
                )
                return orderDetailsUiModel
            }

            // Loading is set inside the coroutine, right before the repository call.
            orderDetailsState.value = BaseResult.loading()
            when (val apiResult = ordersRepository.getOrderDetails(orderId)) {
                is ApiResult.Success -> {
                    val orderData = apiResult.data
                    // A successful call with no body still reports SUCCESS, but with null data.
                    val modelData = orderData?.let { toUiModel(it) }

                    orderDetailsState.value = BaseResult(
                        status = BaseResult.Status.SUCCESS,
                        data = modelData,
                        message = null,
                        code = apiResult.code,
                    )
                }

                is ApiResult.Error -> {
                    // Errors clear the data and keep the repository's message and code.
                    orderDetailsState.value = BaseResult(
                        status = BaseResult.Status.ERROR,
                        data = null,
                        message = apiResult.message,
                        code = apiResult.code,
                    )
                }
            }
        }
    }

    // Returns an empty string when the date can't be parsed
    private fun String.formatDate(): String {
        return try {
            // The input pattern needs a zone offset such as +0530 after the seconds; the output is
            // a two-digit day, an abbreviated month and a four-digit year.
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            val outputFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")

            val dateTime = LocalDateTime.parse(this, inputFormatter)
            dateTime.format(outputFormatter)
        } catch (e: Exception) {
            // The failure is logged before the empty string is returned, so a bad date blanks only
            // that field rather than failing the whole mapping.
            AppLog.error(e)
            return ""
        }
    }

    companion object {
        /**
         * liveData runs its block when the LiveData first becomes active; it emits once, an empty
         * list.
         */
        fun getMyOrdersCancelledList(): LiveData<List<ProductsModel>> = liveData {
            emit(emptyList())
        }

        fun getMyOrdersReturnList(): LiveData<List<ProductsModel>> = liveData {
            emit(emptyList())
        }
    }
}

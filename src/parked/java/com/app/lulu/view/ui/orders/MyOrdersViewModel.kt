package com.app.lulu.view.ui.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.cart.CartEntry
import com.app.lulu.data.models.orders.details.OrderDeliveryModel
import com.app.lulu.data.models.orders.details.OrderDetailsModel
import com.app.lulu.data.models.orders.details.OrderDetailsUiModel
import com.app.lulu.data.models.orders.products.ProductsModel
import com.app.lulu.data.remote.ApiResult
import com.app.lulu.data.remote.responses.cart.SavedCartApi
import com.app.lulu.data.remote.responses.orders.OrderDetailsResponse
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.data.repository.OrdersRepository
import com.app.lulu.utils.AppLog
import com.app.lulu.utils.FlowUtils
import com.app.lulu.utils.formatCurrency
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MyOrdersViewModel(
    private val ordersRepository: OrdersRepository,
    private val cartRepository: CartRepository,
    private val preferencesHandler: PreferencesHandler,
) : ViewModel() {

    /**
     * cachedIn keeps loaded pages in the ViewModel scope, so collectors after a configuration
     * change reuse them instead of reloading.
     */
    val ordersPagingData = ordersRepository.getOpenOrders().cachedIn(viewModelScope)
    val returnsPagingData = ordersRepository.getPreviousOrders().cachedIn(viewModelScope)

    /**
     * Starts as an empty query, so the first observer sees "" rather than null.
     */
    val searchQuery = MutableLiveData("")

    val orderDetailsState: MutableStateFlow<BaseResult<OrderDetailsUiModel?>> =
        FlowUtils.createResultFlow()

    private val mutableProducts = MutableLiveData<List<ProductsModel>>()
    val products = mutableProducts
    val itemCount = MutableLiveData(0)

    private var moveToCartState = MutableLiveData<BaseResult<SavedCartApi.SavedCartToCartResponse>>()

    fun moveToCart() {
        moveToCartState.value = BaseResult.LoadingFactory.loading()

        viewModelScope.launch {
            val cartData = SavedCartApi.SavedCartToCartRequest(
                cartId = preferencesHandler.cartCode,
                entries = mutableProducts.value?.filter { it.selectionState.isSelected }?.map {
                    SavedCartApi.SavedCartToCartRequest.Entry(
                        it.quantityState.quantity,
                        it.productCode
                    )
                },
            )

            when (val apiResult = cartRepository.savedCartToCart(cartData)) {
                is ApiResult.Success -> {
                    // Only a 200 code is handled. Other success codes leave the state as they are.
                    if (apiResult.code == 200) {
                        val cartResponse = apiResult.data ?: return@launch
                        // Selected items are counted again after the request returns. With 5
                        // selected and 3 cart modifications the result is PARTIALLY_ADDED with
                        // itemsNotAdded 2.
                        val itemAdded =
                            mutableProducts.value?.filter { it.selectionState.isSelected }?.size ?: 0
                        val itemAddedToCart = cartResponse.cartModification?.size ?: 0
                        // Only fewer modifications than selected items counts as partial. Equal or
                        // more gives FULLY_ADDED.
                        cartResponse.itemAddedState = if (itemAddedToCart < itemAdded) {
                            SavedCartApi.SavedCartToCartResponse.ItemAddedState.PARTIALLY_ADDED
                        } else {
                            SavedCartApi.SavedCartToCartResponse.ItemAddedState.FULLY_ADDED
                        }
                        cartResponse.itemsNotAdded = itemAdded - itemAddedToCart
                        moveToCartState.value = BaseResult(
                            status = BaseResult.Status.SUCCESS,
                            data = cartResponse,
                            message = null,
                            code = apiResult.code,
                        )

                        // The local cart is written only when the server reports at least one
                        // modification.
                        if (itemAddedToCart > 0) {
                            val cartItems = cartResponse.cartModification?.map {
                                // Both quantities take the server's entry quantity. isSynced is
                                // true because these rows come from the server response. A missing
                                // product code becomes "".
                                CartEntry(
                                    quantity = it.entry?.quantity ?: 0,
                                    basketQuantity = it.entry?.quantity ?: 0,
                                    productCode = it.entry?.product?.code ?: "",
                                    isSynced = true,
                                )
                            }
                            cartRepository.saveCartItems(cartItems)
                        }
                    }
                }

                is ApiResult.Error -> {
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
        viewModelScope.launch {
            // Image URLs are only built when the first image has a url
            val onGoingProductImageUrl = { orderEntry: OrderDetailsResponse.Entry? ->
                if (orderEntry?.product?.images?.getOrNull(0)?.url != null) {
                    "https://www.store.example/${orderEntry?.product?.images?.getOrNull(0)?.url}"
                } else {
                    null
                }
            }
            // The list keeps one slot per entry, with null where an entry has no first image, so
            // positions match entries.
            val onGoingProductImageUrls = { orderData: OrderDetailsResponse ->
                orderData.entries?.map {
                    onGoingProductImageUrl(it)
                }
            }
            val orderProductImageUrl = { orderEntry: OrderDetailsResponse.Consignment.Entry? ->
                if (orderEntry?.orderEntry?.product?.images?.getOrNull(0)?.url != null) {
                    "https://www.store.example/${orderEntry?.orderEntry?.product?.images?.getOrNull(0)?.url}"
                } else {
                    null
                }
            }


            // itemId carries the entry quantity as text, not an id.
            val orderProductsOnGoing =
                fun(index: Int, entry: OrderDetailsResponse.Entry?): ProductsModel =
                    ProductsModel(
                        id = index,
                        productName = entry?.product?.name,
                        productImageUrl = onGoingProductImageUrl(entry),
                        totalPrice = "₹ ${entry?.totalPrice?.amount
                        }",
                        productBrand = entry?.product?.brand,
                        productCode = entry?.product?.code,
                        itemId = "${entry?.quantity}",
                        itemPrice = "₹ ${entry?.basePrice?.amount}",
                    )

            val myOrderDetails =
                fun(index: Int, entry: OrderDetailsResponse.Consignment.Entry?): ProductsModel =
                    ProductsModel(
                        id = index,
                        productName = entry?.orderEntry?.product?.name,
                        productImageUrl = orderProductImageUrl(entry),
                        totalPrice = "₹ ${entry?.orderEntry?.totalPrice?.amount
                        }",
                        productBrand = entry?.orderEntry?.product?.brand,
                        productCode = entry?.orderEntry?.product?.code,
                        itemId = "${entry?.orderEntry?.quantity}",
                        itemPrice = "₹ ${entry?.orderEntry?.basePrice?.amount}",
                    )


            val models = fun(orderData: OrderDetailsResponse): OrderDetailsUiModel {
                val productNames = orderData.entries?.mapIndexed { index, entry ->
                    orderProductsOnGoing(index, entry)
                }
                fun getEstimatedDelivery(
                    consignmentList: List<OrderDetailsResponse.Consignment?>?,
                ): OrderDeliveryModel = OrderDeliveryModel(
                    id = 1,
                    deliveryType = "Standard Delivery",
                    onGoingDeliveryImageUrls = onGoingProductImageUrls(orderData),
                    delivered = consignmentList?.getOrNull(0)?.statusTracking?.delivered?.entries?.getOrNull(
                        0
                    )?.timestamp,
                    ordered = consignmentList?.getOrNull(0)?.statusTracking?.ordered?.entries?.getOrNull(
                        0
                    )?.timestamp,
                    packed = consignmentList?.getOrNull(0)?.statusTracking?.packed?.entries?.getOrNull(
                        0
                    )?.timestamp,
                    shipped = consignmentList?.getOrNull(0)?.statusTracking?.shipped?.entries?.getOrNull(
                        0
                    )?.timestamp,
                    expectedDelivery = consignmentList?.getOrNull(0)?.statusTracking?.expectedDelivery?.entries?.getOrNull(
                        0
                    )?.timestamp,
                    ongoingProduct = orderData.entries?.mapIndexed { index, entry ->
                        orderProductsOnGoing(index, entry)
                    },
                    confirmedDate = consignmentList?.getOrNull(0)?.statusTracking?.expectedDelivery?.entries?.getOrNull(
                        0
                    )?.timestamp ?: "",
                )

                // With no consignments there is still one delivery card. getEstimatedDelivery gets
                // a null or empty list, so every timestamp is null, confirmedDate is "" and the
                // products come from the order entries.
                val myOrderDeliveryTypeModels: List<OrderDeliveryModel>? =
                    if (orderData.consignments.isNullOrEmpty()) {
                        listOf(getEstimatedDelivery(orderData.consignments))
                    } else {
                        // Here each consignment gets its own card with its list index as id.
                        // Product ids restart at 0 inside each consignment.
                        orderData.consignments?.mapIndexed { index, consignment ->
                            OrderDeliveryModel(
                                id = index,
                                deliveryType = consignment?.deliveryMode?.name,
                                onGoingDeliveryImageUrls = consignment?.entries?.map {
                                    orderProductImageUrl(it)
                                },
                                delivered = consignment?.statusTracking?.delivered?.entries?.getOrNull(
                                    0
                                )?.timestamp,
                                ordered = consignment?.statusTracking?.ordered?.entries?.getOrNull(
                                    0
                                )?.timestamp,
                                packed = consignment?.statusTracking?.packed?.entries?.getOrNull(
                                    0
                                )?.timestamp,
                                shipped = consignment?.statusTracking?.shipped?.entries?.getOrNull(
                                    0
                                )?.timestamp,
                                expectedDelivery = consignment?.statusTracking?.expectedDelivery?.entries?.getOrNull(
                                    0
                                )?.timestamp,
                                ongoingProduct = consignment?.entries?.mapIndexed { index1, orderEntry ->
                                    myOrderDetails(index1, orderEntry)
                                },
                                confirmedDate = consignment?.statusTracking?.expectedDelivery?.entries?.getOrNull(
                                    0
                                )?.timestamp ?: ""
                            )
                        }
                    }

                val orderDetails = OrderDetailsModel(
                    orderId = orderData.orderId,
                    orderNumber = formatCurrency(orderData.totalPriceWithTax?.amount),
                    deliveredDate = orderData.orderPlacedOn?.formatDate(),
                    orderPlacedDate = orderData.orderPlacedOn?.formatDate(),
                    customerName = "${orderData.deliveryAddress?.firstName} ${orderData.deliveryAddress?.lastName}",
                    customerAddress = orderData.deliveryAddress?.address,
                    paymentMode = orderData.paymentInfo?.cardType?.name,
                    paymentId = orderData.paymentInfo?.id,
                    itemTotal = formatCurrency(typeHint = orderData.subTotal?.amount),
                    deliveryCharge = orderData.deliveryCost?.amount?.takeIf { it > 0 }?.let { amount ->
                        formatCurrency(typeHint = amount)
                    } ?: "Free",
                    happinessPoints = orderData.happinessPoints?.takeIf { it > 0 }?.let { amount ->
                        formatCurrency(typeHint = amount)
                    } ?: "",
                    orderDiscount = "-" + formatCurrency(typeHint = orderData.orderDiscounts?.amount),
                    totalAmount = formatCurrency(typeHint = orderData.totalPriceWithTax?.amount),
                    apartment = null,
                    myOrders = productNames,
                    myOrdersStandardDeliveryFastTrackDelivery = myOrderDeliveryTypeModels,
                    type = "",
                    overallStatus = "",
                    happinessRupee = orderData.happinessRupees?.takeIf { it > 0 }?.let { amount ->
                        formatCurrency(typeHint = amount)
                    } ?: "",
                )

                val orderDetailsUiModel = OrderDetailsUiModel(
                    id = 1,
                    orderId = orderData.orderId,
                    ongoingProductImageUrls = onGoingProductImageUrls(orderData),
                    orderPlacementDate = orderData.orderPlacedOn?.formatDate(),
                    orderTotalAmountText = "₹ ${orderData.totalPrice?.amount}",
                    orderDeliverySlotText = orderData.consignments?.getOrNull(0)?.slot.let { slot ->
                        if (!slot.isNullOrBlank()) {
                            "SLOT: $slot"
                        } else {
                            "SLOT: ${orderData.orderPlacedOn?.formatDate()}"
                        }
                    },
                    paymentModeText = orderData.paymentMode?.replace("_", " "),
                    orderDetails = orderDetails
                )
                return orderDetailsUiModel
            }

            // Loading is published before the request so the screen can show progress while it
            // runs.
            orderDetailsState.value = BaseResult.LoadingFactory.loading()
            when (val apiResult = ordersRepository.getOrderDetails(orderId)) {
                is ApiResult.Success -> {
                    val orderData = apiResult.data
                    // A success with no body is still reported as SUCCESS, with null data.
                    val modelData = orderData?.let { models(it) }

                    orderDetailsState.value = BaseResult(
                        status = BaseResult.Status.SUCCESS,
                        data = modelData,
                        message = null,
                        code = apiResult.code,
                    )
                }

                is ApiResult.Error -> {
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
            // The pattern's Z takes a numeric offset such as +0000 or +0530. LocalDateTime keeps
            // the written wall-clock time and drops the offset, so no time-zone shift is applied.
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            // Output is a two-digit day, a month name in the default locale and a four-digit year.
            val outputFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")

            // Any input that doesn't match the pattern throws here. It is logged and turned into
            // "" instead of reaching the caller.
            val dateTime = LocalDateTime.parse(this, inputFormatter)
            dateTime.format(outputFormatter)
        } catch (e: Exception) {
            AppLog.error(e)
            return ""
        }
    }

    companion object {
        /**
         * Each of these always emits a single empty list.
         */
        fun getMyOrdersCancelledList(): LiveData<List<ProductsModel>> = liveData {
            emit(emptyList())
        }

        fun getMyOrdersReturnList(): LiveData<List<ProductsModel>> = liveData {
            emit(emptyList())
        }
    }
}

package com.app.lulu.data.models.orders.details

/** An order as a card shows it: its texts, the first image of each entry and its details. */
data class OrderDetailsUiModel(
    val id: Int,
    val orderId: String?,
    val ongoingProductImageUrls: List<String?>?,
    val orderPlacementDate: String?,
    val orderTotalAmountText: String,
    val orderDeliverySlotText: String,
    val paymentModeText: String?,
    val orderDetails: OrderDetailsModel,
)

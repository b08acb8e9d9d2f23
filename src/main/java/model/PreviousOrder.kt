package model

import com.app.lulu.data.models.orders.details.OrderDetailsModel

/** A delivered order in the list: its number, images, status and total, and its details. */
data class PreviousOrder(
    val id: Int,
    val orderId: String?,
    val productImages: List<String?>?,
    val status: String?,
    val totalPrice: String,
    val details: OrderDetailsModel,
)

package items

import com.app.lulu.data.models.orders.details.OrderDetailsModel

/** An open order in the list: its number, images, date, total, slot and status, and its details. */
data class OrderListItem(
    val id: Int,
    val orderNumber: String?,
    val productImages: List<String?>?,
    val deliveryDate: String?,
    val totalPrice: String,
    val slot: String,
    val status: String?,
    val orderDetails: OrderDetailsModel,
)

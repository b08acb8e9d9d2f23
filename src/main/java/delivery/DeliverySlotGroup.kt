package delivery

import com.app.lulu.data.remote.responses.account.DeliverySlotsApi

/** One day's delivery slots, in the order the server lists the days. */
data class DeliverySlotGroup(
    val index: Int,
    val date: String?,
    val slots: List<DeliverySlotsApi.AvailableSlot>?
)

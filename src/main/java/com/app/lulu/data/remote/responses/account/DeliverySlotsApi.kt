package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

class DeliverySlotsApi {

    /**
     * Every field defaults to null, so keys missing from the response decode without error;
     * callers must handle null.
     */
    @Serializable
    data class AvailableSlot (
        val available: Boolean? = null,
        val dayName: String? = null,
        val dayOfMonth: Int? = null,
        val month: Int? = null,
        val year: Int? = null,
        val slot: String? = null,
        val slotCapacity: Int? = null,
        val slotSelected: Boolean? = null,
        val slotType: String? = null,
        val nearest: Boolean? = null,
        val soldOut: Boolean? = null,
    )


    @Serializable
    data class DeliverySlot (
        val availableSlots: List<AvailableSlot>? = null,
        val dayName: String? = null,
        val date: String? = null,
        val slots: List<AvailableSlot>? = null
    )


    /**
     * An absent deliverySlots key decodes to null, not an empty list.
     */
    @Serializable
    data class DeliverySlotsApiResponse (
        val deliverySlots: List<DeliverySlot>? = null
    )

}

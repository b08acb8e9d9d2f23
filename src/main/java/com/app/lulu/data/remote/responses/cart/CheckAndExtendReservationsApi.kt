/*
 * Defines kotlinx.serialization models for a cart response that reports stock-reservation and
 * delivery-slot outcomes, with a per-product stock list nested inside.
 */
package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class CheckAndExtendReservationsApi {

    /**
     * Every field defaults to null, so a payload missing any key still decodes, and a null flag is
     * distinct from false.
     */
    @Serializable
    data class CheckAndExtendReservationsApiResponse(
        val confirmationWarning: String? = null,
        val deliverySlotErrorMessage: String? = null,
        val deliverySlotExpired: Boolean? = null,
        val stockReservationCompleted: Boolean? = null,
        val stockReservationErrorMessage: String? = null,
        val success: Boolean? = null,
        val availabilities: List<Availability>? = null
    )

    @Serializable
    data class Availability(
        val availableStock: Int? = null,
        val productCode: String? = null,
        val productName: String? = null
    )
}

package com.app.lulu.data.remote.responses.cart.SavedCartApi

import kotlinx.serialization.Serializable

/**
 * Same fields as WeekDayOpening, but the times decode into ClosingTimeX and OpeningTimeX.
 */
@Serializable
data class WeekDayOpeningX(
    val closed: Boolean? = null,
    val closingTime: ClosingTimeX? = null,
    val openingTime: OpeningTimeX? = null,
    val weekDay: String? = null
)

package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {
    /**
     * All fields default to null, so absent JSON keys decode rather than throw.
     */
    @Serializable
    data class WeekDayOpeningXXX(
        val closed: Boolean? = null,
        val closingTime: ClosingTimeXXX? = null,
        val openingTime: OpeningTimeXXX? = null,
        val weekDay: String? = null
    )

    /**
     * Differs from WeekDayOpeningXXX only in its time types.
     */
    @Serializable
    data class WeekDayOpeningXX(
        val closed: Boolean? = null,
        val closingTime: ClosingTimeXX? = null,
        val openingTime: OpeningTimeXX? = null,
        val weekDay: String? = null
    )
}

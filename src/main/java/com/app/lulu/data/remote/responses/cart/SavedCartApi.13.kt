package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

/**
 * The four OpeningHours classes differ only in their weekDayOpeningList element type.
 */
class SavedCartApi {
    /**
     * Fields default to null, so a missing JSON key decodes as null instead of failing.
     */
    @Serializable
    data class OpeningHours(
        val code: String? = null,
        val weekDayOpeningList: List<WeekDayOpening>? = null
    )

    @Serializable
    data class OpeningHoursX(
        val code: String? = null,
        val weekDayOpeningList: List<WeekDayOpeningX>? = null
    )

    @Serializable
    data class OpeningHoursXX(
        val code: String? = null,
        val weekDayOpeningList: List<WeekDayOpeningXX>? = null
    )

    @Serializable
    data class OpeningHoursXXX(
        val code: String? = null,
        val weekDayOpeningList: List<WeekDayOpeningXXX>? = null
    )
}

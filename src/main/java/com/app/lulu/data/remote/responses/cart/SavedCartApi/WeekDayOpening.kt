package com.app.lulu.data.remote.responses.cart.SavedCartApi

import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode; nothing ties closed to the times being present.
 */
@Serializable
data class WeekDayOpening(
    val closed: Boolean? = null,
    val closingTime: ClosingTime? = null,
    val openingTime: OpeningTime? = null,
    val weekDay: String? = null
)

package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {

    /**
     * Every field defaults to null, so kotlinx.serialization decodes a response that omits any key
     * instead of throwing MissingFieldException.
     */
    @Serializable
    data class ClosingTime(
        val formattedHour: String? = null,
        val hour: Int? = null,
        val minute: Int? = null
    )

    @Serializable
    data class ClosingTimeX(
        val formattedHour: String? = null,
        val hour: Int? = null,
        val minute: Int? = null
    )

    @Serializable
    data class CategoryXXX(
        val code: String? = null,
        val name: String? = null,
        val url: String? = null
    )

    @Serializable
    data class CategoryXX(
        val code: String? = null,
        val name: String? = null,
        val url: String? = null
    )

}

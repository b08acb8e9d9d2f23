/*
 * Nests a serializable event payload inside an otherwise empty class.
 */
package com.app.lulu.data.remote.responses.product_details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class FlixMediaOneApi {
    /**
     * The JSON key product_id maps to productId, and missing keys decode to null.
     */
    @Serializable
    data class FlixMediaOneApiResponse(
        val event: String?=null,
        @SerialName("product_id") val productId: String?=null
    )
}

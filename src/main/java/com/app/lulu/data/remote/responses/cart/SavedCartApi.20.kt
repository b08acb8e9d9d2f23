package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {
    /**
     * Every field has a default, so decoding accepts JSON missing any key.
     */
    @Serializable
    data class SavedCartToCartRequest(
        val areaCode: String? = null,

        val entries: List<Entry>? = null,

        val pickupStore: String = "",
    ) {
        @Serializable
        data class Entry(
            val productCode: String? = null,
            val quantity: Int? = null,
        )
    }
}

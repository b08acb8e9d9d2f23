package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class SavedCartApi {
    /**
     * Every field defaults to null, so entries missing any key still decode, and callers must
     * null-check each value.
     */
    @Serializable
    data class EntryX(
        val allowSubstitution: Boolean? = null,
        val basePrice: BasePriceX? = null,
        val deliveryPointOfService: DeliveryPointOfService? = null,
        val entryNumber: Int? = null,
        val isAvailableForExpress: Boolean? = null,
        val product: ProductX? = null,
        val quantity: Int? = null,
        val totalPrice: TotalPriceX? = null,
        val updateable: Boolean? = null
    )
    @Serializable
    data class EntryXX(
        val key: String? = null,
        val value: String? = null
    )
    /**
     * Same shape as EntryXX, but a distinct type, so the two are not interchangeable.
     */
    @Serializable
    data class EntryXXX(
        val key: String? = null,
        val value: String? = null
    )
}

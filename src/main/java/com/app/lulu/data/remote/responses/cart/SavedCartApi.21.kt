package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

class SavedCartApi {


    /**
     * Transient fields never come from JSON, so they need defaults and are filled in after
     * decoding; nonServiceableProducts has no default, so a response lacking that key fails to
     * decode.
     */
    @Serializable
    data class SavedCartToCartResponse(
        @Transient
        var cartId: String? = null,
        @Transient
        var itemAddedState: ItemAddedState = ItemAddedState.NO_ITEMS_ADDED,
        @Transient
        var itemsNotAdded: Int = 0,

        @SerialName("cartModefication")
        val cartModification: List<Entry>? = null,
        val nonServiceableProducts: List<NonServiceableProducts>,
        val errors: List<Errors>? = null
    ){
        @Serializable
        data class NonServiceableProducts(
            val code: String,
            @SerialName("description")
            val name: String? = null
        )

        @Serializable
        data class Entry(
            val entry: CartApi.CartApiResponse.EntryX,
            val statusCode: String
        )

        /**
         * The JSON key "errors" here is read into type as a single string.
         */
        @Serializable
        data class Errors(
            @SerialName("message")
            val message: String? = null,
            @SerialName("errors")
            val type: String? = null
        )

        enum class ItemAddedState {
            NO_ITEMS_ADDED, PARTIALLY_ADDED, FULLY_ADDED
        }
    }

    @Serializable
    data class Stock(
        val stockLevel: Int? = null,
        val stockLevelStatus: String? = null
    )

}

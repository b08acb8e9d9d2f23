/*
 * Models the JSON body returned when a product is added to or updated in a cart, as nested
 * kotlinx.serialization data classes. The response holds an optional cart entry, quantities, a
 * status and a list of errors, and the entry nests product, stock and price objects. Every
 * property is nullable and defaults to null, so a key missing from the payload decodes to null
 * instead of failing.
 */
package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Not serializable itself; it only groups the response classes under one outer name.
 */
class ProductAddOrUpdateApi {
    /**
     * The SerialName values set the serial descriptor names, not the JSON keys; property names
     * still have to match the payload keys exactly.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.ProductAddOrUpdateApi.ProductAddOrUpdateApiResponse")
    data class ProductAddOrUpdateApiResponse(
        val entry: Entry? = null,
        val quantity: Int? = null,
        val quantityAdded: Int? = null,
        val statusCode: String? = null,
        val statusMessage: String? = null,
        val errors: List<Error>? = null,
    ) {

        @Serializable
        @SerialName("com.app.lulu.data.remote.responses.cart.ProductAddOrUpdateApi.ProductAddOrUpdateApiResponse.Entry")
        data class Entry(
            val allowSubstitution: Boolean? = null,
            val entryNumber: Int? = null,
            val isAvailableForExpress: Boolean? = null,
            val product: Product? = null,
            val quantity: Int? = null,
            val totalPrice: TotalPrice? = null,
        ) {

            @Serializable
            @SerialName("com.app.lulu.data.remote.responses.cart.ProductAddOrUpdateApi.ProductAddOrUpdateApiResponse.Entry.Product")
            data class Product(
                val availableForPickup: Boolean? = null,
                val code: String? = null,
                val isAvailableForExpress: Boolean? = null,
                val name: String? = null,
                val purchasable: Boolean? = null,
                val stock: Stock? = null,
                val url: String? = null,
            ) {

                @Serializable
                @SerialName("com.app.lulu.data.remote.responses.cart.ProductAddOrUpdateApi.ProductAddOrUpdateApiResponse.Entry.Product.Stock")
                data class Stock(val stockLevel: Int? = null)
            }

            /**
             * value holds the numeric total and formattedValue a separate display string; nothing
             * here keeps the two consistent.
             */
            @Serializable
            @SerialName("com.app.lulu.data.remote.responses.cart.ProductAddOrUpdateApi.ProductAddOrUpdateApiResponse.Entry.TotalPrice")
            data class TotalPrice(
                val currencyIso: String? = null,
                val formattedValue: String? = null,
                val value: Double? = null,
            )
        }

        /**
         * One element of errors; message and type can each be absent.
         */
        @Serializable
        @SerialName("com.app.lulu.data.remote.responses.cart.ProductAddOrUpdateApi.ProductAddOrUpdateApiResponse.Error")
        data class Error(
            val message: String? = null,
            val type: String? = null,
        )
    }
}

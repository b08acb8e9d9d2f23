package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class OrderConfirmationApi {
    // The order just placed from the cart: its totals, transaction and lines.
    @Serializable
    data class OrderConfirmationApiResponse(
        val transactionId: String? = null,
        val total: Amount? = null,
        val tax: Amount? = null,
        val shipping: Amount? = null,
        val entries: List<Entry?>? = null
    )

    @Serializable
    data class Amount(
        val value: Double? = null,
        val currency: String? = null
    )

    @Serializable
    data class Entry(
        val product: Product? = null,
        val quantity: Int? = null,
        val price: Amount? = null
    )

    @Serializable
    data class Product(
        val id: String? = null,
        val name: String? = null,
        val brand: String? = null
    )
}

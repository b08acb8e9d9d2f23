/*
 * Decodes the order-confirmation reply; every field defaults to null, and the card lists reuse the
 * cart reply's gift-card and meal-card types.
 */
package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

/**
 * The entry list is typed List<Entry?>, so a null inside it decodes as a null element that readers
 * must skip.
 */
class OrderConfirmationApi {
    // The order just placed from the cart: its totals, transaction and lines.
    @Serializable
    data class OrderConfirmationApiResponse(
        val transactionId: String? = null,
        val total: Amount? = null,
        val tax: Amount? = null,
        val shipping: Amount? = null,
        val entries: List<Entry?>? = null,
        val paymentInfo: PaymentInfo? = null,
        val giftCards: List<CartApi.CartApiResponse.GiftCardTransactions>? = null,
        val mealCards: List<CartApi.CartApiResponse.LuluMealCardTransactions>? = null,
        val happinessPoints: Double? = null
    )

    /** How the order was paid: the card type's name, or a plain label. */
    @Serializable
    data class PaymentInfo(val cardType: CardType? = null, val fallback: String? = null)

    @Serializable
    data class CardType(val name: String? = null)

    /**
     * value and currency are separate and both optional; a missing currency gives null, not a
     * default.
     */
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

    /**
     * Here the product's key is id, unlike code in the cart and order-list products.
     */
    @Serializable
    data class Product(
        val id: String? = null,
        val name: String? = null,
        val brand: String? = null
    )
}

package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

/**
 * Groups the cart reply and the types nested in it. CartModel is java.io.Serializable and keeps
 * grouped entries and card transactions, so those are java.io.Serializable too.
 */
class CartApi {
    @Serializable
    data class CartApiResponse(
        val code: String? = null,
        val guid: String? = null,
        val entries: List<EntryX>? = null
    ) {
        @Serializable
        data class EntryX(
            val entryNumber: Int? = null,
            val quantity: Int? = null,
            val product: Product? = null
        ) {
            @Serializable
            data class Product(
                val code: String? = null,
                val name: String? = null
            )
        }

        @Serializable
        data class GroupedEntry(
            val code: String? = null,
            val title: String? = null
        ) : java.io.Serializable

        @Serializable
        data class GiftCardTransactions(
            val balance: Double? = null,
            val cardNumber: String? = null,
            val cardPin: String? = null,
            val cardId: String? = null,
            val transactionId: String? = null,
            val currency: String? = null
        ) : java.io.Serializable

        /** The callers build it positionally, so the order of the fields matters. */
        @Serializable
        data class LuluMealCardTransactions(
            val amount: Double? = null,
            val balance: Double? = null,
            val usedAmount: Double? = null,
            val cardId: String? = null,
            val transactionId: String? = null,
            val cardNumber: String? = null,
            val cardPin: String? = null,
            val cardType: String? = null,
            val currency: String? = null
        ) : java.io.Serializable

        // The reply to reversing a meal-card redemption; nothing reads its fields.
        @Serializable
        class LuluMealCancelRedeem
    }
}

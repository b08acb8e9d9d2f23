/*
 * Every field is nullable with a null default, so a reply that leaves out any key still decodes,
 * and the nested types decode the same way. Amounts come both as Price objects (subTotal,
 * deliveryCost, totalDiscounts, totalPrice) and as plain doubles for the other totals and fees.
 */
package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

/**
 * Groups the cart reply and the types nested in it. CartModel is java.io.Serializable and keeps
 * grouped entries and card transactions, so those are java.io.Serializable too.
 */
class CartApi {
    /**
     * The voucher list reuses VoucherModels.Voucher, so a change there changes how this reply
     * decodes.
     */
    @Serializable
    data class CartApiResponse(
        val code: String? = null,
        val cartCode: String? = null,
        val guid: String? = null,
        val entries: List<EntryX>? = null,
        val groupedEntries: List<GroupedEntry>? = null,
        val subTotal: Price? = null,
        val deliveryCost: Price? = null,
        val totalDiscounts: Price? = null,
        val totalPrice: Price? = null,
        val grandTotal: Double? = null,
        val amountToBePaid: Double? = null,
        val amountPaid: Double? = null,
        val groceryTotal: Double? = null,
        val totalSavings: Double? = null,
        val totalNoOfItems: Int? = null,
        val minimumOrderPrice: Double? = null,
        val isMinimumOrderPriceSatisfied: Boolean? = null,
        val convenienceFee: Double? = null,
        val isConvenienceFee: Boolean? = null,
        val sodexoredemptionprice: Double? = null,
        val luluMealRedemptionPrice: Double? = null,
        val sodexoPaidAmount: Double? = null,
        val happinessPoints: Double? = null,
        val happinessRupees: Double? = null,
        val appliedOrderPromotions: List<Promotion>? = null,
        val appliedVouchers: List<VoucherModels.Voucher>? = null,
        val giftCardTransactions: List<GiftCardTransactions>? = null,
        val luluMealCardTransactions: List<LuluMealCardTransactions>? = null
    ) {
        @Serializable
        data class EntryX(
            val entryNumber: Int? = null,
            val quantity: Int? = null,
            val isAvailableForExpress: Boolean? = null,
            val totalPrice: Price? = null,
            val product: Product? = null
        ) : java.io.Serializable {
            /**
             * java.io.Serializable because EntryX holds it; Java serialization throws
             * NotSerializableException on a non-null field whose object does not implement it.
             */
            @Serializable
            data class Product(
                val code: String? = null,
                val name: String? = null,
                val brand: String? = null
            ) : java.io.Serializable
        }

        /** A delivery group of the cart (its code holds -HD- or -ED-) and the entries it delivers. */
        @Serializable
        data class GroupedEntry(
            val code: String? = null,
            val title: String? = null,
            val deliverySlot: String? = null,
            val groupedEntries: List<EntryX>? = null
        ) : java.io.Serializable

        /**
         * java.io.Serializable for the same reason: EntryX and the cart totals hold it.
         */
        @Serializable
        data class Price(
            val currencyIso: String? = null,
            val currency: String? = null,
            val value: Double? = null,
            val formattedValue: String? = null
        ) : java.io.Serializable

        /**
         * Not java.io.Serializable, since none of the Java-serialized types holds it.
         */
        @Serializable
        data class Promotion(val description: String? = null)

        /**
         * Its fields run balance, cardNumber, cardPin, cardId, transactionId, currency, amount, an
         * order unlike the meal-card type below, so positional arguments for one do not fit the
         * other.
         */
        @Serializable
        data class GiftCardTransactions(
            val balance: Double? = null,
            val cardNumber: String? = null,
            val cardPin: String? = null,
            val cardId: String? = null,
            val transactionId: String? = null,
            val currency: String? = null,
            val amount: Double? = null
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

/*
 * Groups the cart's totals, payment amounts, product lists and CartApi response entries into one
 * immutable CartModel value. Because it uses java.io.Serializable, Java serialization writes every
 * field, so each list element type must be serializable at runtime.
 */
package com.app.lulu.data.models.cart

import com.app.lulu.data.remote.responses.cart.CartApi
import java.io.Serializable
import products.CartItem

/**
 * The object only serves as a namespace for CartModel and holds no state.
 */
object CartModelObject {
    /**
     * Data class equality and copy cover all fields, lists included, so two carts differing in any
     * one item or total compare unequal.
     */
    data class CartModel(
        val subTotal: Double,
        val deliveryCost: Double,
        val grandTotal: Double,
        val totalDiscounts: String?,
        val amountToBePaid: Double,
        val amountPaid: Double,
        val discount: Double,
        val appliedPromotions: List<String>,
        val groceryTotal: Double,
        val sodexoredemptionprice: Double,
        val luluMealRedemptionPrice: Double,
        val sodexoPaidAmount: Double,
        val guId: String?,
        val cartAllProducts: List<CartItem>,
        val essentialProducts: List<CartItem>,
        val groceryProducts: List<CartItem>,
        val nonGroceryProducts: List<CartItem>,
        val groupedEntries: List<CartApi.CartApiResponse.GroupedEntry>,
        val totalNoOfItems: Int,
        val appliedVouchers: List<String>,
        val minimumOrderPrice: Double,
        val isMinimumOrderPriceSatisfied: Boolean,
        val giftCardTransactions: List<CartApi.CartApiResponse.GiftCardTransactions>?,
        val mealCardTransactions: List<CartApi.CartApiResponse.LuluMealCardTransactions>?,
        val convenienceFee: Double,
        val isConvenienceFee: Boolean,
        val happinessPoints: Double,
        val happinessRupees: Double,
        val totalSavings: Double
    ) : Serializable

}

/*
 * Turns a cart API reply into the cart screens' model: each entry becomes a CartItem, express
 * membership comes from the grouped entries, and missing totals fall back to defaults. Entries are
 * read twice in the same order, so the items and the express-offer flags line up by index.
 */
package mapper

import com.app.lulu.data.models.cart.CartModelObject.CartModel
import com.app.lulu.data.remote.responses.cart.CartApi
import products.CartItem

/** The cart screens' model of a cart reply: its totals and its products, one CartItem each. */
fun CartApi.CartApiResponse.toCartModel(): CartModel {
    // Collects the product codes from the nested entries of every group whose code contains
    // "-ED-".
    val express = groupedEntries.orEmpty().filter { it.code?.contains("-ED-") == true }
        .flatMap { it.groupedEntries.orEmpty() }.map { it.product?.code }
    val items = entries.orEmpty().map {
        // A missing code becomes an empty string and a missing quantity becomes 0; a product with
        // no code counts as express only if some express entry also lacks a code.
        CartItem(it.product?.code ?: "", it.product?.name, it.quantity ?: 0, it.totalPrice?.formattedValue, isExpress = it.product?.code in express)
    }
    // The express sheet lists the products that express delivery can take and does not yet.
    val offered = entries.orEmpty().map { it.isAvailableForExpress == true && it.product?.code !in express }
    // Example: entries A (offered, not express), B (offered, express) and C (not offered) give the
    // flags true, false, false, so essentialProducts is [A]. Missing amounts become 0.0, and a
    // missing minimum-order check counts as met.
    return CartModel(
        subTotal = subTotal?.value ?: 0.0,
        deliveryCost = deliveryCost?.value ?: 0.0,
        grandTotal = grandTotal ?: 0.0,
        totalDiscounts = totalDiscounts?.formattedValue,
        amountToBePaid = amountToBePaid ?: 0.0,
        amountPaid = amountPaid ?: 0.0,
        discount = totalDiscounts?.value ?: 0.0,
        appliedPromotions = appliedOrderPromotions.orEmpty().mapNotNull { it.description },
        groceryTotal = groceryTotal ?: 0.0,
        sodexoredemptionprice = sodexoredemptionprice ?: 0.0,
        luluMealRedemptionPrice = luluMealRedemptionPrice ?: 0.0,
        sodexoPaidAmount = sodexoPaidAmount ?: 0.0,
        guId = guid,
        cartAllProducts = ArrayList(items),
        essentialProducts = items.filterIndexed { i, _ -> offered[i] },
        // The reply tells no product's department, so none is known to be grocery.
        groceryProducts = emptyList(),
        nonGroceryProducts = items,
        groupedEntries = groupedEntries.orEmpty(),
        totalNoOfItems = totalNoOfItems ?: 0,
        appliedVouchers = appliedVouchers.orEmpty().mapNotNull { it.voucherCode },
        minimumOrderPrice = minimumOrderPrice ?: 0.0,
        isMinimumOrderPriceSatisfied = isMinimumOrderPriceSatisfied ?: true,
        giftCardTransactions = giftCardTransactions,
        mealCardTransactions = luluMealCardTransactions,
        convenienceFee = convenienceFee ?: 0.0,
        isConvenienceFee = isConvenienceFee ?: false,
        happinessPoints = happinessPoints ?: 0.0,
        happinessRupees = happinessRupees ?: 0.0,
        totalSavings = totalSavings ?: 0.0
    )
}

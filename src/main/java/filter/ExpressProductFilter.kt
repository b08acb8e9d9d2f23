/*
 * Answers true for a cart item exactly when its isExpress flag is set, and reads nothing else.
 */
package filter

import java.util.function.Predicate
import products.CartItem

/** Drops the products that express delivery already takes, once a cart is switched to express. */
class ExpressProductFilter : Predicate<CartItem> {
    override fun test(item: CartItem) = item.isExpress
}

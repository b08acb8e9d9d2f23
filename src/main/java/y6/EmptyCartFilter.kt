/*
 * Tests saved carts: true when products is null or holds no entries.
 */
package y6

import com.app.lulu.data.models.saved_cart.SavedCartModel
import java.util.function.Predicate

/** Drops the saved carts that hold no products. */
class EmptyCartFilter : Predicate<SavedCartModel> {
    override fun test(cart: SavedCartModel) = cart.products.isNullOrEmpty()
}

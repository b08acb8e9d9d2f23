/*
 * Builds the action from my orders to the reorder screen, passing the order's products as an array
 * under the key products.
 */
package k6

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.app.lulu.data.models.orders.products.ProductsModel
import com.lulu.`in`.R

/** From a delivered order to its products, to put them in the cart again. */
class ProductsDirections(private val products: Array<ProductsModel>) : NavDirections {
    override val actionId = R.id.action_myOrdersFragment_to_reorderFragment
    override val arguments get() = bundleOf("products" to products)
}

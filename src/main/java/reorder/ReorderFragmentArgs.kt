/*
 * Carries an order's products to the reorder screen, read back from a navigation bundle.
 */
package reorder

import android.os.Bundle
import androidx.navigation.NavArgs
import com.app.lulu.data.models.orders.products.ProductsModel

/** The products of the order to put in the cart again. */
class ReorderFragmentArgs(val products: Array<ProductsModel>) : NavArgs {
    /**
     * The "products" array must be in the bundle or the !! throws, and each element must be a
     * ProductsModel or the cast throws.
     */
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) =
            ReorderFragmentArgs(bundle.getParcelableArray("products")!!.map { it as ProductsModel }.toTypedArray())
    }
}

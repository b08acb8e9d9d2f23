/*
 * Carries products to the products screen and builds that screen's two ways out: to a product's
 * details and to its category's product list. Both directions fix their bundle once, at
 * construction.
 */
package screens

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.app.lulu.data.models.orders.products.ProductsModel
import com.lulu.`in`.R

/** The products that the products screen lists. */
class ProductsFragmentArgs(val products: Array<ProductsModel>) : NavArgs {
    /**
     * "products" must be in the bundle and hold only ProductsModel items, or the read throws.
     */
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) =
            ProductsFragmentArgs(bundle.getParcelableArray("products")!!.map { it as ProductsModel }.toTypedArray())
    }
}

/** From a listed product to its details, under the names the details screen reads. */
class ProductDetailDirections(id: String, name: String, price: String, currency: String) : NavDirections {
    override val actionId = R.id.action_productsFragment_to_detailsFragment
    /**
     * All four values are strings, so price and currency travel as text.
     */
    override val arguments = bundleOf("productId" to id, "name" to name, "price" to price, "currency" to currency)
}

/** From a listed product to the product list of its category. */
class ProductCategoryDirections(id: Int, isFromSearch: Boolean) : NavDirections {
    override val actionId = R.id.action_productsFragment_to_productListFragment
    /**
     * The category id goes as text under "query", the key the product list reads, so id 42 gives
     * query "42".
     */
    override val arguments = bundleOf("query" to id.toString(), "isFromSearch" to isFromSearch)
}

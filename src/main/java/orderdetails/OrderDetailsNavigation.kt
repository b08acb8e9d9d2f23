/*
 * Carries an order, or its products, between the orders list, the details screen and the products
 * list, through the orderDetails and products bundle keys.
 */
package orderdetails

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.app.lulu.data.models.orders.details.OrderDetailsModel
import com.app.lulu.data.models.orders.products.ProductsModel
import com.lulu.`in`.R

/** From the orders list to an order's details. */
class OrderDetailsDirections(private val orderDetails: OrderDetailsModel) : NavDirections {
    override val actionId = R.id.action_myOrdersFragment_to_orderDetailsFragment
    /**
     * bundleOf accepts the model only if it is Parcelable or Serializable, and otherwise throws
     * IllegalArgumentException.
     */
    override val arguments get() = bundleOf("orderDetails" to orderDetails)
}

/** The order that the details screen shows, under the key that its links and directions use. */
class OrderDetailsFragmentArgs(val orderDetailsModel: OrderDetailsModel) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = OrderDetailsFragmentArgs(bundle.getParcelable("orderDetails")!!)
    }
}

object OrderDetailsFragmentDirections {
    fun actionOrderDetailsFragmentToProductsListFragment(products: Array<ProductsModel>) = object : NavDirections {
        override val actionId = R.id.action_orderDetailsFragment_to_productsFragment
        // Built anew on each read, with the products array under the products key.
        override val arguments get() = bundleOf("products" to products)
    }
}

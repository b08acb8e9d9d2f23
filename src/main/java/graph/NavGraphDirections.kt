/*
 * Builds the graph-wide action to a product's details as an anonymous NavDirections that carries
 * only the product id.
 */
package graph

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lulu.`in`.R

object NavGraphDirections {
    /** A product's details, from any screen. */
    fun actionGlobalDetailsFragment(productId: String): NavDirections = object : NavDirections {
        override val actionId = R.id.action_global_detailsFragment
        override val arguments = bundleOf("productId" to productId)
    }
}

/*
 * Opens a product's details through the graph's global details action.
 */
package navigation

import graph.NavGraphDirections

object ProductDirections {
    fun productDetails(productId: String) = NavGraphDirections.actionGlobalDetailsFragment(productId)
}

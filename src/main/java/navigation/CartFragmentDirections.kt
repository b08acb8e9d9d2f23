/*
 * Builds the cart screen's navigation actions, bundling arguments under the keys their
 * destinations read.
 */
package navigation

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lulu.`in`.R

/** The cart screen's actions in home_nav_graph. */
object CartFragmentDirections {
    private data class Direction(override val actionId: Int, override val arguments: android.os.Bundle) : NavDirections

    /**
     * The flag goes in as a boolean under isExpress.
     */
    fun actionEditDelivery(isExpress: Boolean): NavDirections = Direction(R.id.actionEditDelivery, bundleOf("isExpress" to isExpress))

    fun actionToLogin(): NavDirections = ActionOnlyNavDirections(R.id.actionCartLogin)

    /**
     * A null from is still stored, as a null value under the from key.
     */
    fun actionToHome(from: String?): NavDirections = Direction(R.id.actionCartHome, bundleOf("from" to from))

    fun actionSwitchExpress(): NavDirections = ActionOnlyNavDirections(R.id.actionSwitchExpress)
}

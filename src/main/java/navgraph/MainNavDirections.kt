/*
 * Builds the argument-free global action that opens the login destination.
 */
package navgraph

import androidx.navigation.ActionOnlyNavDirections
import com.lulu.`in`.R

/** The graph's global actions. */
object MainNavDirections {
    fun actionGlobalLogin() = ActionOnlyNavDirections(R.id.actionGlobalLogin)
}

/*
 * Builds the NavDirections for the login action, carrying one string argument.
 */
package accountui

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lulu.`in`.R

/** To the welcome screen to sign in, naming the screen that sent the user. */
class LoginDirections(fromSomething: String) : NavDirections {
    override val actionId = R.id.actionLogin
    /**
     * The bundle holds a single entry under the key fromSomething.
     */
    override val arguments = bundleOf("fromSomething" to fromSomething)
}

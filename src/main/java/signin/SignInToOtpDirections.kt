/*
 * Builds sign-in's navigation to the forgotten-password step, passing the e-mail along.
 */
package signin

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lulu.`in`.R

/** From sign-in to the forgotten-password screen, for the e-mail entered. */
class SignInToOtpDirections(email: String) : NavDirections {
    override val actionId = R.id.actionForgotPassword
    /**
     * The bundle is built once, when the direction is made.
     */
    override val arguments = bundleOf("email" to email)
}

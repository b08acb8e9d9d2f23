/*
 * Reads the forgotten-password screen's argument from its bundle.
 */
package common

import android.os.Bundle
import androidx.navigation.NavArgs

/** The forgotten-password screen's argument: the e-mail whose password is reset. */
data class ForgotPasswordFragmentArgs(val email: String) : NavArgs {
    companion object {
        /**
         * A bundle with no "email" gives an empty string rather than failing.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ForgotPasswordFragmentArgs(bundle.getString("email").orEmpty())
    }
}

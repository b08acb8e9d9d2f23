/*
 * Carries the sign-in screen's e-mail argument.
 */
package signin

import android.os.Bundle
import androidx.navigation.NavArgs

/** The sign-in screen's argument: the e-mail that the welcome screen found registered. */
data class SignInFragmentArgs(val email: String? = null) : NavArgs {
    /**
     * A missing "email" key leaves the e-mail null.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SignInFragmentArgs(bundle.getString("email"))
    }
}

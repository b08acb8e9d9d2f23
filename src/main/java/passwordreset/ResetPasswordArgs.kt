/*
 * Reads the reset screen's phone number from its arguments; a missing key yields an empty string.
 */
package passwordreset

import android.os.Bundle
import androidx.navigation.NavArgs

/** The reset screen's arguments: the phone the code went to (the e-mail is read by its view model). */
data class ResetPasswordArgs(val phoneNumber: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ResetPasswordArgs(bundle.getString("phoneNumber").orEmpty())
    }
}

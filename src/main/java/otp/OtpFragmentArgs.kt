/*
 * Reads the OTP screen's arguments; a missing phone gives an empty string and a missing isNewUser
 * gives false.
 */
package otp

import android.os.Bundle
import androidx.navigation.NavArgs

/** The OTP screen's arguments: the phone number without its country code, and whether it is new. */
data class OtpFragmentArgs(val phone: String, val isNewUser: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = OtpFragmentArgs(bundle.getString("phone").orEmpty(), bundle.getBoolean("isNewUser"))
    }
}

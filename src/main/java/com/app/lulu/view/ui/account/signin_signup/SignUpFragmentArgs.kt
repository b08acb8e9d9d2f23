/*
 * Reads the sign-up screen's two optional strings from a navigation Bundle. A missing key gives
 * null, which matches the defaults.
 */
package com.app.lulu.view.ui.account.signin_signup

import android.os.Bundle
import androidx.navigation.NavArgs

/** The sign-up screen's arguments: the e-mail or the phone the welcome screen was given. */
data class SignUpFragmentArgs(val email: String? = null, val phone: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SignUpFragmentArgs(bundle.getString("email"), bundle.getString("phone"))
    }
}

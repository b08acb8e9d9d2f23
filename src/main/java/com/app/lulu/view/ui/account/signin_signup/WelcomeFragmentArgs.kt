/*
 * Rebuilds the welcome screen's single optional argument from a navigation Bundle. An absent key
 * gives null, the same as the default.
 */
package com.app.lulu.view.ui.account.signin_signup

import android.os.Bundle
import androidx.navigation.NavArgs

/** The welcome screen's argument: who sent the user here, when not the app's start. */
data class WelcomeFragmentArgs(val fromSomething: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WelcomeFragmentArgs(bundle.getString("fromSomething"))
    }
}

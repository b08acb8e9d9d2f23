/*
 * Builds the welcome screen's navigation targets: each function pairs a fixed action id with a
 * Bundle of its arguments and wraps them as NavDirections for the navigation controller. Nullable
 * arguments go into the bundle even when null, so the receiving screen reads them as null.
 */
package com.app.lulu.view.ui.account.signin_signup

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lulu.`in`.R

object WelcomeFragmentDirections {
    /** On to the home screen; [from] names the screen that sent the user. */
    fun actionWelcome(from: String?): NavDirections = Direction(R.id.actionWelcome, bundleOf("from" to from))

    /**
     * This action carries no arguments, so the library's action-only directions are used instead
     * of Direction.
     */
    fun actionSavedPhone(): NavDirections = ActionOnlyNavDirections(R.id.actionSavedPhone)

    /** A known customer's e-mail: sign in with the password. */
    fun actionSignIn(email: String): NavDirections = Direction(R.id.actionSignIn, bundleOf("email" to email))

    /** A new e-mail or phone: sign up with it. */
    fun actionSignUp(email: String?, phone: String?): NavDirections =
        Direction(R.id.actionSignUp, bundleOf("email" to email, "phone" to phone))

    /** A known customer's phone: the one-time password sent to it. */
    fun actionOtp(phone: String, isNewUser: Boolean): NavDirections =
        Direction(R.id.actionOtp, bundleOf("phone" to phone, "isNewUser" to isNewUser))

    /** The terms and conditions page. */
    fun actionTerms(): NavDirections = Direction(R.id.actionTerms, bundleOf("type" to "termsAndConditions"))

    /**
     * A private carrier shared by every function above that passes arguments; callers only see it
     * as NavDirections.
     */
    private data class Direction(override val actionId: Int, override val arguments: android.os.Bundle) : NavDirections
}

/*
 * Navigation direction out of delete account: an action id with no arguments, leading to sign-up.
 */
package com.app.lulu.view.ui.account.deleteaccount

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lulu.`in`.R

object DeleteAccountFragmentDirections {
    /** On to sign up, once the account is deleted. */
    fun actionToSignupFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionToSignupFragment)
}

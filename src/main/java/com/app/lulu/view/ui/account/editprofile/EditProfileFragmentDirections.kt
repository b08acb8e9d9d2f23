/*
 * Argument-free navigation actions from edit profile to its OTP, change-password and
 * delete-account screens. Each one wraps a single action id.
 */
package com.app.lulu.view.ui.account.editprofile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lulu.`in`.R

object EditProfileFragmentDirections {
    fun actionEditProfileFragmentToOtpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editProfileFragment_to_editProfileOTPFragment)

    fun actionEditProfileFragmentToChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editProfileFragment_to_changePasswordFragment)

    fun actionEditProfileFragmentToDeleteAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editProfileFragment_to_deleteAccountFragment)
}

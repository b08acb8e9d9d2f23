/*
 * Turns each result of either type into a snackbar or a navigation for the OTP screen.
 */
package com.app.lulu.view.ui.account.deleteaccount

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.app.lulu.base.BaseResult
import com.app.lulu.utils.showInfoSnackbar
import network.ApiResult

/**
 * The delete-account OTP screen's results: [which] 0 is the code checked, 1 a code sent again, 2 the
 * cart loaded. An error shows its message; a checked code returns to the screen that asked for it.
 */
class OtpObserver(private val fragment: DeleteAccountOTPFragment, private val which: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // An ApiResult error, or a BaseResult with ERROR status, yields a message. Anything else
        // yields null, and nothing is shown.
        val error = if (value is ApiResult.Error<*>) value.message
        else (value as? BaseResult<*>)?.takeIf { it.status == BaseResult.Status.ERROR }?.message
        error?.let { fragment.requireView().showInfoSnackbar(it) }
        // Only a BaseResult success navigates, so an ApiResult success for the check does nothing
        // here.
        if (which == 0 && (value as? BaseResult<*>)?.status == BaseResult.Status.SUCCESS) fragment.findNavController().navigateUp()
    }
}

/*
 * Requests a resent OTP for a phone number and reports progress to a LiveData scope. It emits a
 * loading state first, then either an error with the response's data, message and API code, or a
 * success with its data and code.
 */
package com.app.lulu.view.ui.account.signin_signup

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import network.ApiResult

internal class SendOtpBlock(
    private val viewModel: SignInSignUpViewModel,
    private val phoneNumber: String,
) {
    suspend fun collectInto(collector: LiveDataScope<BaseResult<Any?>>) {
        collector.emit(BaseResult.LoadingFactory.loading())
        // "+91" is prepended here, so callers pass the number without it.
        val result = viewModel.accountRepository.sendOtpNew(
            isResend = true,
            phoneNumber = "+91$phoneNumber",
        )

        // The block suspends until the repository returns, so observers see loading for the whole
        // request.
        when (result) {
            is ApiResult.Error -> collector.emit(
                BaseResult.LoadingFactory.error(
                    data = result.data,
                    message = result.message,
                    apiCode = result.code,
                ),
            )

            is ApiResult.Success -> collector.emit(
                BaseResult.LoadingFactory.success(
                    data = result.data,
                    apiCode = result.code,
                ),
            )
        }
    }
}

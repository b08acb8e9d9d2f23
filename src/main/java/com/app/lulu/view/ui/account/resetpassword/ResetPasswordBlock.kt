/*
 * Builds a reset-password request from the view model's saved-state e-mail and its code and
 * password LiveData, then sends it through the account repository. The repository's ApiResult is
 * mapped onto BaseResult, keeping its data and code, and emitted to whoever observes this
 * LiveData.
 */
package com.app.lulu.view.ui.account.resetpassword

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.account.ResetPasswordApi.ResetPasswordRequest
import network.ApiResult

/**
 * Emits loading, then exactly one success or error.
 */
suspend fun LiveDataScope<BaseResult<Any>>.resetPassword(
    model: ResetPasswordViewModel,
) {
    // Emitted before the suspend call, so observers can show progress while the request runs.
    emit(BaseResult.loading())
    // The "email" saved-state entry, code and password must be non-null, or the `!!` throws.
    val result = model.accountRepository.resetPassword(
        resetPasswordRequest = ResetPasswordRequest(
            userId = model.savedStateHandle.get<String>("email")!!,
            otp = model.code.value!!,
            newPassword = model.password.value!!,
        )
    )
    when (result) {
        is ApiResult.Success -> {
            emit(BaseResult.success(data = result.data, code = result.code))
        }

        is ApiResult.Error -> {
            emit(
                BaseResult.error(
                    data = result.data, message = result.message, code = result.code
                )
            )
        }
    }
}

/*
 * Sends a forgot-password request through the account repository and turns its ApiResult into
 * BaseResult values emitted as LiveData: loading first, then success or error carrying the data,
 * message and code. The email field is seeded from saved state under "email".
 */
package com.app.lulu.view.ui.account.forgotpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.app.lulu.base.BaseResult
import com.app.lulu.data.repository.AccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import network.ApiResult
import java.util.Locale

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    val repository: AccountRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val email = MutableLiveData(savedStateHandle.get<String>("email"))

    fun forgotPassword(email: String) = liveData<BaseResult<Any?>> {
        emit(BaseResult.loading())
        when (val result = repository.forgotPassword(email.lowercase(Locale.ROOT))) {
            is ApiResult.Success -> emit(
                BaseResult(BaseResult.Status.SUCCESS, result.data, null, result.code)
            )
            is ApiResult.Error -> emit(
                BaseResult(BaseResult.Status.ERROR, result.data, result.message, result.code)
            )
        }
    }
}

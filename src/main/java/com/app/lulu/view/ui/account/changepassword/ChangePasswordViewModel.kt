/*
 * Backs a change-password screen whose fields are LiveData written by the view. changePassword
 * sends the old and new values through AccountRepository and emits loading, then a success or
 * error BaseResult. checkPasswordStrength maps each newPassword value to a strength. Each call
 * returns a new liveData builder that runs only while observed.
 */
package com.app.lulu.view.ui.account.changepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import com.app.lulu.base.BaseResult
import com.app.lulu.base.BaseResult.Status.ERROR
import com.app.lulu.base.BaseResult.Status.SUCCESS
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.repository.AccountRepository
import kotlinx.coroutines.Dispatchers
import logging.AppLog
import dagger.hilt.android.lifecycle.HiltViewModel
import network.ApiResult
import util.normalizeStrength
import javax.inject.Inject

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    val repository: AccountRepository,
    val preferencesHandler: PreferencesHandler
) : ViewModel() {

    val oldPassword = MutableLiveData<String>()
    val newPassword = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()

    /**
     * Written by checkPasswordStrength alongside its own emits, so passwordStrength observers see
     * the same value.
     */
    val mutablePasswordStrength = MutableLiveData<PasswordStrength>()
    val passwordStrength: LiveData<PasswordStrength> = mutablePasswordStrength

    fun changePassword() = liveData(Dispatchers.IO) {
        emit(BaseResult.Factory.loading())// после загрузки результат запроса
        // Both fields must be set before calling, or the non-null assertions throw after loading
        // was already emitted.
        when (val result = repository.changePassword(oldPassword.value!!, newPassword.value!!)) {
            is ApiResult.Success -> {
                // 202 means the server accepted the new password
                if (result.code == 202) {
                    // Any other success code still emits SUCCESS but leaves the stored password
                    // unchanged.
                    preferencesHandler.savePassword(newPassword.value)

                }
                emit(BaseResult(SUCCESS, data = result.data, code = result.code))
            }
            is ApiResult.Error -> emit(
                BaseResult(
                    ERROR,
                    data = result.data,
                    message = result.message,
                    code = result.code
                )
            )
        }
    }

    fun checkPasswordStrength() = liveData(Dispatchers.IO) {
        // Keeps collecting while the returned LiveData is observed, so every newPassword change is
        // evaluated.
        newPassword.asFlow().collect {
            AppLog.log("password: ***")
            val strength = it?.normalizeStrength()
            // Null or any unlisted string emits nothing, leaving the previous strength in place;
            // "Invalid Password" is shown as Weak.
            when (strength) {
                "Best Password" -> emit(Ok).also { mutablePasswordStrength.postValue(Ok) }
                "Good Password" -> emit(Moderate).also { mutablePasswordStrength.postValue(Moderate) }
                "Weak Password" -> emit(Weak).also { mutablePasswordStrength.postValue(Weak) }
                "Invalid Password" -> emit(Weak).also {
                    mutablePasswordStrength.postValue(Weak)
                }
            }
        }
    }
}

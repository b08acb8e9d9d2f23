/*
 * Validates a reset-password form as the user types. The code, password and confirmation LiveData
 * all feed one MediatorLiveData, which is collected as a Flow in viewModelScope. Each emission
 * recomputes whether reset is enabled, whether the passwords match, and the strength label. The
 * data-binding observables hold the request state that the screen displays.
 */
package com.app.lulu.view.ui.account.resetpassword

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.app.lulu.data.repository.AccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import util.evaluatePasswordStrength
import util.matchesPattern

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    val accountRepository: AccountRepository,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val code = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    /**
     * Starts false, so reset stays disabled until every field passes validation.
     */
    val isResetEnabled = MutableLiveData(false)
    val passwordsMatch = MutableLiveData<Boolean>()
    val passwordsMatchLive: LiveData<Boolean> = passwordsMatch
    val passwordStrength = MutableLiveData<String>()
    val passwordStrengthLive: LiveData<String> = passwordStrength

    init {
        val mediator = MediatorLiveData<Triple<String?, String?, String?>>().apply {
            value = Triple(code.value, password.value, confirmPassword.value) // Initialize with current values
            // Each source rebuilds the triple with its new value plus the other two fields'
            // current values.
            addSource(code) { value = Triple(it, password.value, confirmPassword.value) }
            addSource(password) { value = Triple(code.value, it, confirmPassword.value) }
            addSource(confirmPassword) { value = Triple(code.value, password.value, it) }
        }.asFlow()

        mediator.onEach { values ->
            val (codeValue, passwordValue, confirmPasswordValue) = values

            // The validity checks read the fields directly, while the match and strength logic use
            // the destructured triple. A code is valid only at exactly four characters: "1234"
            // passes and "123" fails.
            val isCodeValid = code.value?.let { it.length == 4 } ?: false
            val isPasswordValid = password.value?.let {
                // Requires a letter, a digit and at least eight characters. For example,
                // "abcd1234" passes and "abcdefgh" fails.
                it.isNotBlank() && matchesPattern("^(?=(.*[a-zA-Z]))(?=(.*[0-9])).{8,}$", it)
            } ?: false
            val isConfirmPasswordValid = confirmPassword.value?.let {
                it.isNotBlank() && it == password.value
            } ?: false

            // Enable button only if all fields are valid
            isResetEnabled.value = isCodeValid && isPasswordValid && isConfirmPasswordValid

            // Update `passwordsMatch` only if necessary
            if (!passwordValue.isNullOrEmpty() && (confirmPasswordValue?.length ?: 0) >= passwordValue.length) {
                // Reached only once the confirmation is at least as long as the password. With
                // password "abc12345" and confirmation "abc1", the previous match value is kept.
                passwordsMatch.value = confirmPasswordValue == passwordValue
            }
            val result = passwordValue?.let { evaluatePasswordStrength(it) }
            if (result != null) {
                // Only these four labels are copied. Any other result, or a null password, leaves
                // passwordStrength unchanged.
                when (result) {
                    "Best Password" -> passwordStrength.value = "Best Password"
                    "Invalid Password" -> passwordStrength.value = "Invalid Password"
                    "Good Password" -> passwordStrength.value = "Good Password"
                    "Weak Password" -> passwordStrength.value = "Weak Password"
                }
            }
        }.launchIn(viewModelScope)
    }


    // The request's state as the screen shows it.
    val loading = ObservableBoolean()
    val serverResponse = ObservableField<String>()
    val isValid = ObservableBoolean()

    /** The code typed or filled in from the SMS. */
    fun isSmsCode(code: String?) {
        // Setting the value triggers the mediator, so validation reruns.
        this.code.value = code
    }

    /**
     * A null isResetEnabled counts as false.
     */
    fun validateFields() = isResetEnabled.value == true

    fun resetPassword() = liveData { resetPassword(this@ResetPasswordViewModel) }
}

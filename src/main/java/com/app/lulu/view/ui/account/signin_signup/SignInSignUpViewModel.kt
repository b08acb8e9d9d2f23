/*
 * Holds sign-in and sign-up form state as LiveData, seeding e-mail and phone from the saved state.
 * Each action builds a fresh liveData whose block runs once it is observed and delegates to the
 * helper classes. Those helpers read and write this model's inputs and repositories. Sign-up
 * writes the e-mail and password inputs before reusing the login block, which reads them.
 */
package com.app.lulu.view.ui.account.signin_signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.account.UserSignUpJson.UserSignUpJsonBody
import com.app.lulu.data.models.account.VerifyOtpJson
import com.app.lulu.data.repository.AccountRepository
import com.app.lulu.data.repository.NotificationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import network.ApiResult

@HiltViewModel
class SignInSignUpViewModel @Inject constructor(
    internal val accountRepository: AccountRepository,
    internal val notificationRepository: NotificationRepository,
    internal val preferencesHandler: PreferencesHandler,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val cachedPreferenceValue = preferencesHandler.cachedPreference()

    // Input fields
    val emailInput = MutableLiveData(savedStateHandle.get<String>("email"))

    val passwordInput = MutableLiveData<String>()

    val otpInput = MutableLiveData<String>()

    val nameInput = MutableLiveData<String>()

    val phoneInput = MutableLiveData(savedStateHandle.get<String>("phone"))

    val passwordStrengthInput = MutableLiveData<String>()

    val savedEmail = MutableLiveData(savedStateHandle.get<String>("email"))

    // Loading state with default value false
    private val loadingState = MutableLiveData(false)
    val loadingStateView: LiveData<Boolean> = loadingState

    // Password strength message
    internal val passwordStrengthMessage = MutableLiveData<String>()
    val passwordStrengthMessageView: LiveData<String> = passwordStrengthMessage

    /**
     * The login block requires emailInput and passwordInput to be non-null when it runs.
     */
    fun userLogin() = liveData { UserLoginBlock(this@SignInSignUpViewModel).collectInto(this) }

    /**
     * The returned LiveData keeps collecting passwordStrengthInput while observed and emits one
     * label per recognized input.
     */
    fun checkPasswordStrength() = liveData { PasswordStrengthCollector(this@SignInSignUpViewModel).collectInto(this) }

    /**
     * Without an OTP, sends one to the phone. With it, verifies the phone, creates the account and
     * signs in with the e-mail and password.
     */
    fun validateCreateUser(email: String, password: String, name: String, phone: String, otp: String) =
        liveData<BaseResult<Any?>> {
            // A blank or whitespace-only OTP takes the send path, and that block's emissions end
            // this LiveData.
            if (otp.isBlank()) return@liveData SendOtpBlock(this@SignInSignUpViewModel, phone).collectInto(this)
            emit(BaseResult.loading())
            loadingState.value = true
            // "Ana Maria Lopez" gives ["Ana", "Maria Lopez"], and "Ana" gives ["Ana"], so the
            // second part becomes null.
            val names = name.trim().split(" ", limit = 2)
            // If verification fails, sign-up is skipped and the verification error is reported.
            var result: ApiResult<Any> = accountRepository.verifyOtpNew(VerifyOtpJson("+91$phone", otp))
            if (result is ApiResult.Success) result = accountRepository.userSignUp(
                UserSignUpJsonBody(names[0], names.getOrNull(1), "+91$phone", "false", "false", "false", password, email)
            )
            // Cleared before the error check, so loading ends on both failure and success.
            loadingState.value = false
            if (result is ApiResult.Error) return@liveData emit(BaseResult.error(result.message, result.code, result.data))
            // Set before login because the login block reads these fields with !!. That block also
            // emits its own loading state.
            emailInput.value = email
            passwordInput.value = password
            UserLoginBlock(this@SignInSignUpViewModel).collectInto(this)
        }
}

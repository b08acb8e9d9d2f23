package com.app.lulu.view.ui.account.signin_signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.repository.AccountRepository
import com.app.lulu.data.repository.NotificationRepository

class SignInSignUpViewModel(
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
}

/*
 * Signs in with the view model's e-mail and password and reports loading, then error or success,
 * to a LiveData scope. On success it persists the session from the response's access token before
 * emitting. It then logs a login analytics event in the view model's scope after a short delay.
 */
package com.app.lulu.view.ui.account.signin_signup

import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.account.UserLoginApi.UserLoginResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.ApiResult
import java.util.Locale

internal class UserLoginBlock(
    private val viewModel: SignInSignUpViewModel,
) {
    suspend fun collectInto(collector: LiveDataScope<BaseResult<Any?>>) {
        collector.emit(BaseResult.LoadingFactory.loading())

        val emailLowercase = viewModel.emailInput.value!!.lowercase(Locale.ROOT)
        val password = viewModel.passwordInput.value!!
        val result = viewModel.accountRepository.userLogin(
            username = emailLowercase,
            password = password,
        )

        when (result) {
            is ApiResult.Error -> collector.emit(
                BaseResult.LoadingFactory.error(
                    data = result.data,
                    message = result.message,
                    apiCode = result.code,
                ),
            )

            is ApiResult.Success -> {
                // Runs before the success emission, so observers reacting to success find the
                // session already stored.
                handleLoginSuccess(result.data)
                collector.emit(
                    BaseResult.LoadingFactory.success(
                        data = result.data,
                        apiCode = result.code,
                    ),
                )

                // Launched in viewModelScope rather than the liveData block, so it is not
                // cancelled with that block. It waits 250 milliseconds before reading the
                // preferences.
                viewModel.viewModelScope.launch {
                    delay(250)

                    val bundle = Bundle().apply {
                        // user_id is added only when a user id is stored.
                        viewModel.preferencesHandler.userId()?.let {
                            putString("user_id", viewModel.preferencesHandler.userId())
                        }
                        // A missing location is sent as an empty string.
                        putString("location", viewModel.preferencesHandler.location() ?: "")
                        putString("source", "ANDROID")
                        putString("method", "EMAIL")
                    }
                    AnalyticsTracker.getInstance().logEvent(bundle, "login")
                }
            }
        }
    }

    // Persists the session only when the response carries a token
    private fun handleLoginSuccess(response: UserLoginResponse?) {
        // A null response or token stores nothing, yet the caller still emits success.
        val token = response?.accessToken
        if (token != null) {
            val preferencesHandler = viewModel.preferencesHandler
            preferencesHandler.setGuestUser(false)
            preferencesHandler.setLoggedIn(true)
            // The androidx edit extension applies the change without blocking by default.
            preferencesHandler.preferences.edit {
                putBoolean("KEY_IS_USER_ONCE_LOGGED_IN", true)
            }
            preferencesHandler.saveToken(token)
            preferencesHandler.saveEmail(viewModel.emailInput.value)
            preferencesHandler.savePassword(viewModel.passwordInput.value)
            // Called only after the token has been saved.
            viewModel.notificationRepository.submitFcmId(null)
        }
    }
}

/*
 * Turns the view model's password-strength input LiveData into a flow and passes every value
 * through a PasswordStrengthEmitter into the given LiveData scope.
 */
package com.app.lulu.view.ui.account.signin_signup

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow

internal class PasswordStrengthCollector(
    private val viewModel: SignInSignUpViewModel,
) {
    suspend fun collectInto(collector: LiveDataScope<String>) {
        viewModel.passwordStrengthInput.asFlow()
            .collect(PasswordStrengthEmitter(collector, viewModel))
    }
}

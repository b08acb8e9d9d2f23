/*
 * Receives each password-strength input value and maps it through normalizeStrength. When the
 * result equals one of four fixed labels, it emits that label to the LiveData scope and also
 * stores it in the view model's passwordStrengthMessage, so both observers see the same text.
 */
package com.app.lulu.view.ui.account.signin_signup

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog
import util.normalizeStrength

internal class PasswordStrengthEmitter(
    private val collector: LiveDataScope<String>,
    private val viewModel: SignInSignUpViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        emitPasswordStrength(value)
    }

    private suspend fun emitPasswordStrength(password: String?) {
        AppLog.log("password: <hidden>")
        // Only exact matches to the four constants emit anything; any other normalized value
        // leaves both outputs unchanged.
        when (password?.normalizeStrength()) {
            BEST_PASSWORD -> {
                collector.emit(BEST_PASSWORD)
                viewModel.passwordStrengthMessage.value = BEST_PASSWORD
            }

            GOOD_PASSWORD -> {
                collector.emit(GOOD_PASSWORD)
                viewModel.passwordStrengthMessage.value = GOOD_PASSWORD
            }

            WEAK_PASSWORD -> {
                collector.emit(WEAK_PASSWORD)
                viewModel.passwordStrengthMessage.value = WEAK_PASSWORD
            }

            INVALID_PASSWORD -> {
                collector.emit(INVALID_PASSWORD)
                viewModel.passwordStrengthMessage.value = INVALID_PASSWORD
            }
        }
    }

    companion object {
        /**
         * These strings are both what normalizeStrength output is compared against and the text
         * shown, so editing one changes the match.
         */
        private const val BEST_PASSWORD = "Best Password"
        private const val GOOD_PASSWORD = "Good Password"
        private const val WEAK_PASSWORD = "Weak Password"
        private const val INVALID_PASSWORD = "Invalid Password"
    }
}

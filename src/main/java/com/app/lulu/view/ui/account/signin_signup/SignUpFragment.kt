/*
 * Runs the sign-up screen: it reads the email, password, name, phone and code fields, decides when
 * Continue may be pressed, and sends the form to a view model shared through the navigation graph.
 * onViewCreated wires everything, and it must run after the view exists because the binding is
 * built from requireView(). Most observers end in changeNextFieldRequirement, which recomputes the
 * button state from the current view-model values and the terms checkbox. A Continue tap passes
 * the view model's result stream to handleValidationState. A tap on the linked part of the terms
 * text opens the terms screen.
 */
package com.app.lulu.view.ui.account.signin_signup

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.account.UserLoginApi.UserLoginResponse
import databinding.FragmentSignUpBinding
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.mergeLiveData
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import base.BaseFragment
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import kotlinx.coroutines.delay
import network.NetworkUtils

/**
 * Silences deprecation warnings for the whole class, which includes the
 * lifecycleScope.launchWhenCreated call in the terms span.
 */
@Suppress("DEPRECATION")
class SignUpFragment : BaseFragment(R.layout.fragment_sign_up) {

    // Custom ViewBinding Delegate; the binding's static bind method is looked up by name
    private val binding: FragmentSignUpBinding by FragViewBinder(this) {
        FragmentSignUpBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, requireView()) as FragmentSignUpBinding
    }

    // ViewModel instance, shared through the sign-up navigation graph entry
    private val viewModel: SignInSignUpViewModel by hiltNavGraphViewModels(R.id.signUpOneFragment)

    private val navArgs: SignUpFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forward moves (enter, exit) slide one way along the X axis and back moves (return,
        // reenter) slide the other way, so going forward and going back look mirrored.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        (activity as? MainActivity)?.setupBottomNavTransition()

        // Runs once before the number-code container is next drawn
        OneShotPreDrawListener.add(binding.clNumberCode, ImeVisibilityListener(binding.clNumberCode, this))

        // Click listeners
        binding.btnContinue.setOnClickAction {

            // Connectivity is checked on every tap. Each connected tap calls validateCreateUser
            // again and adds an observer to the LiveData it returns, scoped to the view lifecycle.
            if(NetworkUtils.isConnected()){
                viewModel.validateCreateUser(
                    binding.emailEditText.text.toString(),
                    binding.passwordEditText.text.toString(),
                    binding.nameEditText.text.toString(),
                    binding.phoneEditText.text.toString(),
                    binding.otpEditText.text.toString()
                ).observe(viewLifecycleOwner) { state ->
                    state?.let { handleValidationState(it) }
                }
            }else{
                binding.root.showNoInternetSnackbar()
            }
        }

        binding.imgBackArrow.setOnClickAction { findNavController().navigateUp() }

        // Checkbox listener
        binding.termsCheckBox.setOnCheckedChangeListener { _, _ ->
            changeNextFieldRequirement()
        }

        // Password strength observer
        viewModel.checkPasswordStrength().observe(viewLifecycleOwner) { state ->
            state?.let { handlePasswordStrengthState(it) }
        }

        // Field requirements observer
        mergeLiveData(
            viewModel.otpInput,
            viewModel.nameInput,
            viewModel.phoneInput,
            viewModel.savedEmail,
            viewModel.passwordStrengthInput,
            viewModel.passwordStrengthMessageView,
            viewModel.loadingStateView
        ).observe(viewLifecycleOwner) { _ ->
            changeNextFieldRequirement()
        }

        viewModel.otpInput.observe(viewLifecycleOwner) { otpInput ->
            changeNextFieldRequirement()
        }

        viewModel.nameInput.observe(viewLifecycleOwner) { nameInput ->
            handleNameInput(nameInput)
        }

        viewModel.phoneInput.observe(viewLifecycleOwner) { phoneInput ->
            changeNextFieldRequirement()
        }

        viewModel.savedEmail.observe(viewLifecycleOwner) { savedEmail ->
            savedEmail?.let { handleEmailState(it) }
        }

        viewModel.passwordStrengthInput.observe(viewLifecycleOwner) { passwordStrengthInput ->
            changeNextFieldRequirement()
        }

        val text =resources.getString(R.string.signup_terms_and_condition)
        val spannable = SpannableString(text)

        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The coroutine is tied to the fragment's lifecycleScope, not the view's. Its body
                // runs only once the lifecycle is at least CREATED, after a 50 ms delay.
                lifecycleScope.launchWhenCreated {
                    delay(50)
                    // Action for a click on the terms part of the text
                    if(NetworkUtils.isConnected()) {
                        // The box is cleared before leaving, so the terms must be ticked again
                        // when the user comes back, and Continue stays disabled until then.
                        binding.termsCheckBox.isChecked = false
                        // The transitions are set again right before navigating, so the move to
                        // the terms screen uses the forward slide.
                        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
                        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

                        navigateIfCurrent(TermsAndConditionsDirections(null))
                    }else{
                        binding.root.showNoInternetSnackbar()
                    }

                }
            }
        }
        // The span covers the text from a fixed character offset to its end. Only that tail is
        // tappable, and the rest of the label still toggles the checkbox.
        spannable.setSpan(clickableSpan2, 53, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.termsCheckBox.text = spannable
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan, so the
        // terms link would not respond.
        binding.termsCheckBox.movementMethod = LinkMovementMethod.getInstance()
    }

    /** An error is shown; once the new account is signed in, the screen is left. */
    private fun handleValidationState(state: BaseResult<Any?>) {
        // Errors only show a snackbar with the result's message. Loading or other statuses change
        // nothing here.
        if (state.status == BaseResult.Status.ERROR) binding.root.showInfoSnackbar(state.message)
        // Both checks must pass. For example, a SUCCESS whose data is not a UserLoginResponse
        // leaves the user on this screen.
        if (state.data is UserLoginResponse && state.status == BaseResult.Status.SUCCESS) findNavController().navigateUp()
    }

    /** Continue needs the terms accepted, a name, a phone and a valid password, and no request running. */
    private fun changeNextFieldRequirement() {
        // A null loading value counts as not loading. Example: box ticked, name "A", phone "1",
        // password "x", but the message "Invalid Password" keeps the button disabled. A blank name
        // such as " " also fails the check.
        binding.btnContinue.isEnabled = binding.termsCheckBox.isChecked && viewModel.loadingStateView.value != true &&
            !viewModel.nameInput.value.isNullOrBlank() && !viewModel.phoneInput.value.isNullOrBlank() &&
            !viewModel.passwordStrengthInput.value.isNullOrEmpty() && viewModel.passwordStrengthMessageView.value != "Invalid Password"
    }

    private fun handlePasswordStrengthState(strength: String) {
        // For "Best Password" or "Good Password", takeUnless yields null, which clears the error.
        // Any other string is shown as the field error itself.
        binding.passwordEditText.error = strength.takeUnless { it == "Best Password" || it == "Good Password" }
    }

    private fun handleNameInput(name: String?) = changeNextFieldRequirement()

    /**
     * The saved email replaces whatever is in the email field each time savedEmail emits a
     * non-null value.
     */
    private fun handleEmailState(email: String) = binding.emailEditText.setText(email)
}

/*
 * Runs the entry screen of the account flow: returning users who were not sent here on purpose are
 * forwarded at once, and everyone else gets a single field that takes either a phone number or an
 * e-mail. Typed text goes through the view model's phoneNumberInput, which drives both the
 * animated country-code box and the sign-in button's label. Pressing the button validates the
 * input through the view model and routes the reply to OTP, sign-in or sign-up. All view setup
 * runs only when the screen is not skipped.
 */
package com.app.lulu.view.ui.account.signin_signup

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.account.ValidateEmailIdApi
import databinding.FragmentWelcomeBinding
import com.app.lulu.utils.hide
import com.app.lulu.utils.isNumeric
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.observeImeVisibility
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.show
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showKeyboard
import com.app.lulu.utils.viewBinding
import base.BaseFragment
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R

class WelcomeFragment : BaseFragment(R.layout.fragment_welcome) {

    val binding by viewBinding(FragmentWelcomeBinding::bind)
    val viewModel: WelcomeViewModel by viewModels()
    val navArgs: WelcomeFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enter and exit move forward on the same shared axis, while return and reenter move
        // backward.
        enterTransition = MaterialSharedAxis(0, true)
        returnTransition = MaterialSharedAxis(0, false)
        exitTransition = MaterialSharedAxis(0, true)
        reenterTransition = MaterialSharedAxis(0, false)
        // Another screen can post a true "shouldClear" result to empty the field; the observer on
        // phoneNumberInput then resizes the country-code box again.
        setFragmentResultListener("shouldClear") { _, bundle ->
            if (bundle.getBoolean("shouldClear", false)) {
                viewModel.phoneNumberInput.value = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set only on the forwarding path, so the setup below is never done for a view that is
        // navigating away.
        var isSkip = false
        val isFirstRun = viewModel.isFirstRun()
        val openedWithoutSource = navArgs.fromSomething == null

        // Leave this screen right away for returning users that were not sent here explicitly
        if (!isFirstRun) {
            // Forwarding needs all three: not the first run, remember-me or an earlier skip, and
            // no fromSomething argument.
            if (viewModel.rememberMe || viewModel.skippedLoginAccess()) {
                if (openedWithoutSource) {
                    isSkip = true

                    // A saved phone takes the saved-phone route; otherwise the user goes the same
                    // way as a skip.
                    if (viewModel.savedPhone != null) {
                        navigateIfCurrent(
                            WelcomeFragmentDirections.actionSavedPhone()
                        )
                    } else {
                        navigateIfCurrent(
                            WelcomeFragmentDirections.actionWelcome("WelcomeFragment")
                        )
                    }
                }
            }
        }

        if (!isSkip) {

            // A new view starts with the layout's own width for the country-code box.
            codeWidth = -1
            binding.viewModel = viewModel

            // Without a lifecycle owner, LiveData used in the layout's binding expressions would
            // not update the views.
            binding.lifecycleOwner = viewLifecycleOwner

            binding.btnSignIn.setOnClickAction {
                navigateToSignIn()
            }

            binding.menuSkip.setOnClickAction {
                skipLogin()
            }

            binding.imgBackArrow.setOnClickAction {
                navigateBack()
            }

            viewModel.phoneNumberInput.observe(viewLifecycleOwner) {
                checkEmailOrNumberEntered(it)
            }

            // distinctUntilChanged relabels the button only when the phone/e-mail decision flips,
            // not on every keystroke.
            viewModel.isPhoneNumberEntered()
                .distinctUntilChanged()
                .observe(viewLifecycleOwner) { entered ->
                    showSignInFlow(entered)
                }

            (activity as? MainActivity)?.setupBottomNavTransition()

            // Opened from another screen, the user can go back, so skipping is hidden.
            if (navArgs.fromSomething != null) {
                binding.imgBackArrow.show()
                binding.menuSkip.hide()
            }

            binding.tvTitle.text =
                if (viewModel.wasOnceLoggedIn) "Welcome Back" else "Welcome To Shopwise"

            // Each layout pass re-checks the input; the codeWidth cache turns repeat calls into
            // no-ops, so animations are not restarted.
            binding.clNumberCode.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                checkEmailOrNumberEntered(viewModel.phoneNumberInput.value)
            }
            // Move the form to the top while the keyboard is open and back down once it closes
            binding.etEmailOrNumber.observeImeVisibility { visible ->
                if (visible) {
                    // The vertical bias eases from 0.45 to 0 in 200 ms, lifting the form to the
                    // top.
                    ValueAnimator.ofFloat(0.45f, 0f).apply {
                        duration = 200L
                        addUpdateListener { animator ->
                            if (view != null) {
                                // Each frame's layout change waits until the view lifecycle is at
                                // least started.
                                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                                    binding.innerLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                        verticalBias = animator.animatedValue as Float
                                    }
                                }
                            }
                        }
                        start()
                    }
                } else {
                    // Moving focus to the container takes the cursor out of the field once the
                    // keyboard is gone.
                    binding.etEmailOrNumber.clearFocus()
                    binding.innerLayout.requestFocus()
                    // The return trip is faster, 100 ms from 0 back to 0.45.
                    ValueAnimator.ofFloat(0f, 0.45f).apply {
                        duration = 100L
                        addUpdateListener { animator ->
                            if (view != null) {
                                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                                    binding.innerLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                        verticalBias = animator.animatedValue as Float
                                    }
                                }
                            }
                        }
                        start()
                    }
                }
            }

            // Focus and keyboard open at once, which also starts the lift animation above.
            binding.etEmailOrNumber.requestFocus()
            showKeyboard(binding.etEmailOrNumber)

            // LinkMovementMethod is needed for the ClickableSpan below to receive taps.
            binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
            binding.tvTerms.text = buildSpannedString {
                val terms = resources.getString(R.string.login_terms_of_service)
                append(terms)
                // The span runs from character 36 to the end of the terms string; isAdded keeps a
                // tap on a detached fragment from navigating.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (isAdded) openTerms()
                    }
                }, 36, terms.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /** The last width asked of the country-code box, so that each layout pass does not ask again. */
    private var codeWidth = -1

    /** A number shows the country code at the start of the field, an e-mail hides it. */
    private fun checkEmailOrNumberEntered(input: String?) {
        // A numeric input targets the country_code dimension and anything else targets 1 pixel,
        // which collapses the box.
        val width = if (input.isNumeric()) resources.getDimensionPixelSize(R.dimen.country_code) else 1
        // Equal to the last target means the animation was already started, so nothing is done.
        if (width == codeWidth) return
        codeWidth = width
        val current = binding.clNumberCode.layoutParams.width
        // Growing means showing; this picks which pair of update listeners runs.
        val show = width > current
        ValueAnimator.ofInt(current, width).apply {
            addUpdateListener(if (show) ShowCountryCodeWidthUpdate(this@WelcomeFragment) else HideCountryCodeWidthUpdate(this@WelcomeFragment))
            start()
        }
        val padding = binding.etEmailOrNumber.paddingLeft
        // The field's left padding shifts by the same amount as the box width. Say the padding is
        // 20, the box is 1 and country_code is 120: the padding animates from 20 to 139, keeping
        // the text clear of the code.
        ValueAnimator.ofInt(padding, padding - current + width).apply {
            addUpdateListener(if (show) ShowCountryCodePaddingUpdate(this@WelcomeFragment) else HideCountryCodePaddingUpdate(this@WelcomeFragment))
            start()
        }
    }

    /** A known phone number gets a one-time password, a known e-mail signs in; a new one of either signs up. */
    private fun showSignInFlow(entered: Boolean) {
        binding.btnSignIn.setText(if (entered) R.string.send_otp else R.string.text_continue)
    }

    private fun navigateToSignIn() {
        // A null input becomes an empty string, and surrounding spaces are dropped before
        // validation.
        val input = viewModel.phoneNumberInput.value?.trim().orEmpty()
        // Whether the input counts as a phone number is read from phoneNumberEntered at the moment
        // of the tap.
        val result = if (viewModel.phoneNumberEntered) viewModel.validatePhoneNumberAndSendOTPV2(input)
        else viewModel.validateEmailId(input)
        // Each tap observes a new result from the view model for the life of the view.
        result.observe(viewLifecycleOwner) {
            when (it.status) {
                BaseResult.Status.SUCCESS -> navigateIfCurrent(
                    when {
                        // For a phone, the reply "CUSTOMER_NOT_FOUND" goes to sign-up with the
                        // number as the second argument; any other success goes to OTP. For an
                        // e-mail, customerExist true goes to sign-in and anything else goes to
                        // sign-up with the e-mail first.
                        viewModel.phoneNumberEntered && it.data == "CUSTOMER_NOT_FOUND" -> WelcomeFragmentDirections.actionSignUp(null, input)
                        viewModel.phoneNumberEntered -> WelcomeFragmentDirections.actionOtp(input, false)
                        (it.data as? ValidateEmailIdApi.ValidateEmailIdResponse)?.customerExist == true ->
                            WelcomeFragmentDirections.actionSignIn(input)
                        else -> WelcomeFragmentDirections.actionSignUp(input, null)
                    }
                )
                // Errors stay on this screen and show the message in a snackbar; other statuses
                // are ignored.
                BaseResult.Status.ERROR -> binding.root.showInfoSnackbar(it.message)
                else -> Unit
            }
        }
    }

    /** Goes on to the home screen as a guest; later starts skip this screen too. */
    private fun skipLogin() {
        // The skip is recorded first, so skippedLoginAccess can forward the user on a later start.
        viewModel.skipLogin()
        navigateIfCurrent(WelcomeFragmentDirections.actionWelcome("WelcomeFragment"))
    }

    private fun navigateBack() {
        // navigateUp pops back to the screen that opened this one with a fromSomething argument.
        findNavController().navigateUp()
    }

    private fun openTerms() {
        // navigateIfCurrent guards the terms route like every other route here.
        navigateIfCurrent(WelcomeFragmentDirections.actionTerms())
    }
}

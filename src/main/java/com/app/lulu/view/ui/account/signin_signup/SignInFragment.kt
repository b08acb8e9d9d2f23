/*
 * Drives an email-and-password sign-in screen: it binds SignInSignUpViewModel to the layout,
 * slides the form up and down as the keyboard shows and hides, and routes the forgot-password,
 * mobile-number and back actions through navigation. The forgot-password, mobile-number and
 * sign-in actions first check NetworkUtils.isConnected() and otherwise show a no-internet
 * snackbar. Sign-in checks the password, calls userLogin() and, on a REST success, runs
 * onUserLoggedIn. That method logs an event and reloads the cart through the activity-scoped
 * MainViewModel. Observers are bound to viewLifecycleOwner, so they stop when the view is
 * destroyed.
 */
package com.app.lulu.view.ui.account.signin_signup

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.app.lulu.utils.doOnApiError
import com.app.lulu.utils.doOnApiSuccess
import com.app.lulu.utils.doOnRestSuccess
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.observeImeVisibility
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.account.AccountViewModel
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.main.MainViewModel
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import databinding.FragmentSignInBinding
import network.NetworkUtils
import base.BaseFragment
import signin.SignInFragmentArgs
import signin.SignInToOtpDirections

class SignInFragment : BaseFragment(R.layout.fragment_sign_in) {

    private val binding by viewBinding<FragmentSignInBinding>()
    private val signInViewModel: SignInSignUpViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()
    /**
     * Scoped to the activity, so cart state is shared beyond this fragment, while the two
     * viewModels() instances above belong to this fragment only.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private val args: SignInFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply transitions for navigation
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition  = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

        // Setup View Binding
        binding.vm = signInViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        (activity as? MainActivity)?.setupBottomNavTransition()

        observeImeVisibility(binding.etPassword) { isKeyboardVisible ->
            if (isKeyboardVisible) {
                // Keyboard is visible -> animate the inner layout's constraint value from 0.45f to 0.0f
                val anim = ValueAnimator.ofFloat(0.45f, 0.00f)
                anim.duration = 200
                anim.addUpdateListener { animator ->
                    val innerLayout = binding.innerLayout
                    val params = innerLayout.layoutParams as ConstraintLayout.LayoutParams
                    params.verticalBias = animator.animatedValue as Float
                    // Reassigning layoutParams on each frame is what triggers a new layout pass;
                    // changing the bias field alone would not move the view.
                    innerLayout.layoutParams = params
                }
                anim.start()

            } else {
                binding.etPassword.clearFocus() // Remove focus from the password field

                // Keyboard is hidden -> animate the inner layout's constraint value back to 0.45f
                binding.innerLayout.requestFocus()
                // The reverse animation runs in 100 ms, half the time of the upward one.
                val anim = ValueAnimator.ofFloat(0.00f, 0.45f)
                anim.duration = 100
                anim.addUpdateListener { animator ->
                    val innerLayout = binding.innerLayout
                    val params = innerLayout.layoutParams as ConstraintLayout.LayoutParams
                    params.verticalBias = animator.animatedValue as Float
                    innerLayout.layoutParams = params
                }
                anim.start()
            }
        }

        // Observe layout changes on the password field to scroll to the focused view
        binding.etPassword.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val focusedView = requireActivity().window.currentFocus
            // currentFocus is null when no view holds focus, and then no scroll is done.
            if (focusedView != null) {
                binding.root.scrollTo(0, focusedView.top)
            }
        }

        // Setup click listeners and other view interactions
        binding.tvForgotPassword.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                // Clear the password input before navigating
                signInViewModel.passwordInput.value = ""
                // The email is read from the EditText text, not from emailInput, and is passed as
                // the argument of the OTP destination.
                val email = binding.etEmail.text.toString()
                navigateIfCurrent(SignInToOtpDirections(email))
            } else { binding.root.showNoInternetSnackbar() }
        }

        binding.tvLoginWithMobNum.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                signInViewModel.emailInput.value = ""
                // The result is set before navigateUp, and the Fragment Result API delivers it
                // once a listener registered under "shouldClear" is started again.
                setFragmentResult("shouldClear", bundleOf("shouldClear" to true))
                findNavController().navigateUp()
            } else { binding.root.showNoInternetSnackbar() }
        }

        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }

        binding.btnSignIn.setOnClickAction {

            if (NetworkUtils.isConnected()) {
                val password = signInViewModel.passwordInput.value
                // Both null and "" count as empty; a password of spaces only, such as "  ", passes
                // this check.
                if (password.isNullOrEmpty()) {
                    binding.tilPassword.error = "Password cannot be empty"
                } else {
                    hideKeyboard()
                    // Every click makes a new request and a new observer; only the success case is
                    // handled here, and other results are ignored in this fragment.
                    val restRequest = signInViewModel.userLogin()
                    restRequest.observe(viewLifecycleOwner) { restResult ->
                        restResult.doOnRestSuccess {
                            onUserLoggedIn()
                        }
                    }
                }
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }


        // Clear the password error when the input changes
        signInViewModel.passwordInput.observe(viewLifecycleOwner) {
            // Any change to the password clears the error, including the current value that
            // LiveData delivers as soon as the observer is added.
            binding.tilPassword.error = null
        }

        // Apply window insets to the container
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutContainer) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top inset is applied as padding. The insets are returned unconsumed, so
            // child views still receive them.
            binding.layoutContainer.updatePadding(top = systemBars.top)
            insets
        }
    }

    /**
     * Runs only after a successful login result. It then observes the cart reset on the
     * activity-scoped view model and forwards success to onSuKResetCart and errors to
     * onErrResetCart.
     */
    private fun onUserLoggedIn() {
        accountViewModel.logSignupOrLoginEventForSfmc("Logged In")
        mainViewModel.loadCart()
        // loadCart is called before the reset result is observed; the observer follows
        // viewLifecycleOwner, so it stops when the view is destroyed.
        mainViewModel.resetCartResult().observe(viewLifecycleOwner) { result ->
            result.doOnApiSuccess { mainViewModel.onSuKResetCart(it) }
            result.doOnApiError { mainViewModel.onErrResetCart(it) }
        }
    }
}

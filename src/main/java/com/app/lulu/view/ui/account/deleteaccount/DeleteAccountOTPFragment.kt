/*
 * Runs a one-time-code screen: it shows the stored mobile number, starts the view model's timer,
 * and lets the user submit, resend or go back. Most state lives in the fragment-scoped
 * EditProfileViewModel: the layout binds to it, and its otp LiveData decides whether submit is
 * enabled. Each network call is checked for connectivity first, and its LiveData result goes to an
 * OtpObserver built with this fragment and a different integer.
 */
package com.app.lulu.view.ui.account.deleteaccount

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import databinding.FragmentDeleteAccountOtpBinding
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.observeImeVisibility
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.view.ui.account.AccountViewModel
import com.app.lulu.view.ui.account.editprofile.EditProfileViewModel
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.main.MainViewModel
import com.lulu.`in`.R
import base.BaseFragment
import base.LayoutChangeListener
import androidx.core.view.ViewCompat
import network.NetworkUtils
import passwordreset.BackPressCallback
import transition.ScreenTransition

class DeleteAccountOTPFragment : BaseFragment(R.layout.fragment_delete_account_otp) {
    private val editProfileViewModel: EditProfileViewModel by viewModels()
    // The binding is created reflectively from the fragment's view
    private val binding: FragmentDeleteAccountOtpBinding by FragViewBinder(this) {
        FragmentDeleteAccountOtpBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, requireView()) as FragmentDeleteAccountOtpBinding
    }
    private val deleteAccountViewModel: DeleteAccountViewModel by viewModels()
    private val mainViewModel by viewModels<MainViewModel>()
    private val accountViewModel by viewModels<AccountViewModel>()

    /**
     * Starts the fetch before observing its response. It must run while the view exists, because
     * viewLifecycleOwner throws when there is no view.
     */
    fun observeMainData() {
        mainViewModel.fetchData()
        mainViewModel.getDataResponse().observe(viewLifecycleOwner, OtpObserver(this, 2))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = editProfileViewModel
        // The layout needs a lifecycle owner so that LiveData bound in the layout can update it.
        binding.lifecycleOwner = viewLifecycleOwner
        enterTransition = ScreenTransition(0, true)
        returnTransition = ScreenTransition(0, false)
        exitTransition = ScreenTransition(0, true)
        reenterTransition = ScreenTransition(0, false)
        (activity as? MainActivity)?.setupBottomNavTransition()
        // The shown number is "+91 " plus the raw value; no formatting is applied.
        binding.txtMobile.text = "+91 " + editProfileViewModel.mobileNumber.value
        // Moves the inner layout up while the keyboard is shown and back down when it hides
        binding.otpView.observeImeVisibility { isKeyboardVisible ->
            if (isKeyboardVisible) {
                // When the keyboard opens, the inner layout's vertical bias goes from 0.45 to 0.0
                // over 200 ms, moving it to the top. Reassigning layoutParams on each frame makes
                // the change lay out.
                val keyboardAnimator = ValueAnimator.ofFloat(0.45f, 0.0f)
                keyboardAnimator.duration = 200
                keyboardAnimator.addUpdateListener { animation ->
                    val params = binding.innerLayout.layoutParams as ConstraintLayout.LayoutParams
                    params.verticalBias = animation.animatedValue as Float
                    binding.innerLayout.layoutParams = params
                }
                keyboardAnimator.start()
            } else {
                // When the keyboard hides, focus moves from the code field to the inner layout,
                // and the bias goes back to 0.45 in 100 ms.
                binding.otpView.clearFocus()
                binding.innerLayout.requestFocus()

                val keyboardAnimator = ValueAnimator.ofFloat(0.0f, 0.45f)
                keyboardAnimator.duration = 100
                keyboardAnimator.addUpdateListener { animation ->
                    val params = binding.innerLayout.layoutParams as ConstraintLayout.LayoutParams
                    params.verticalBias = animation.animatedValue as Float
                    binding.innerLayout.layoutParams = params
                }
                keyboardAnimator.start()
            }
        }
        binding.otpView.addOnLayoutChangeListener(LayoutChangeListener(this))

        // Runs on every view creation, so the timer restarts after the view is recreated.
        editProfileViewModel.startTimer()
        setupClickListeners()
        setOnClickAction()
    }

    private fun setupClickListeners() {
        binding.txtChange.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                // Goes back a screen, but only when online.
                findNavController().navigateUp()
            } else {
                showNoInternetSnackbar(binding.root)
            }

        }
        binding.btnSubmit.setOnClickAction {
            if (NetworkUtils.isConnected()) {

                // Disabled before the request is sent so repeated taps do not start another
                // verification. The otp observer below enables it again when the code changes.
                binding.btnSubmit.isEnabled = false
                editProfileViewModel.verifyOtp().observe(viewLifecycleOwner, OtpObserver(this, 0))

            } else {
                showNoInternetSnackbar(binding.root)
            }

        }
        binding.txtResend.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                // A resend is only sent when a mobile number is present; a null number makes the
                // tap do nothing.
                editProfileViewModel.mobileNumber.value?.let {
                    editProfileViewModel.sendOtp(it)
                        .observe(viewLifecycleOwner, OtpObserver(this, 1))
                }

            } else {
                showNoInternetSnackbar(binding.root)
            }

        }
        editProfileViewModel.otp.observe(viewLifecycleOwner) {
            // For example, a code of "1234" enables submit, while "123" or "12345" disables it.
            if (it.length == 4) {
                binding.btnSubmit.isEnabled = true
            } else {
                binding.btnSubmit.isEnabled = false
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.containerLayout, BackPressCallback(this))
    }

    private fun setOnClickAction() {
        // Unlike the change-number link, the back arrow goes back without a connectivity check.
        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }
    }
}

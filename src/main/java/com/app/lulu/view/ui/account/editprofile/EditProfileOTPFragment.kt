/*
 * Checks the one-time code sent to a new mobile number while editing the profile, then saves the
 * profile and moves on to the account screen. The fragment shares EditProfileViewModel, scoped to
 * the editProfileFragment graph, so it reads the mobile number and typed code held by that shared
 * instance. While the fragment is resumed, an SMS receiver passes its consent intent to
 * resultLauncher, which puts the message's digits into the code field. Submit runs verifyOtp and
 * then saveUserDetails before navigating; resend runs sendOtp and restarts the timer.
 */
package com.app.lulu.view.ui.account.editprofile

import android.animation.ValueAnimator
import android.app.Activity
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.app.lulu.base.BaseResult
import databinding.FragmentEditProfileOtpBinding
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.observeImeVisibility
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetworkUtils
import receiver.SmsReceiver
import receiver.SmsRetrievedListener

class EditProfileOTPFragment : BaseFragment(R.layout.fragment_edit_profile_otp) {

    /**
     * A new receiver is built on each onResume and unregistered on each onPause, and the reference
     * is dropped in onDestroyView.
     */
    private var smsReceiver: SmsReceiver? = null
    private val binding: FragmentEditProfileOtpBinding by viewBinding()
    /**
     * Scoped to the editProfileFragment navigation graph rather than this fragment, so other
     * destinations in that graph share the same instance and its mobileNumber and otp values.
     */
    private val viewModel: EditProfileViewModel by hiltNavGraphViewModels(R.id.editProfileFragment)

    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * as the Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // RESULT_OK arrives only when the user allows the system consent prompt; on any
                // other result the field is left as typed.
                val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                if (message != null) {
                    // Digits from anywhere in the message are joined, so "Code 4821 for login"
                    // becomes "4821".
                    val code = message.filter { it.isDigit() }
                    binding.otpView.setText(code)
                }
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        smsReceiver = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver is active only while the screen
        // is in the foreground.
        requireContext().unregisterReceiver(smsReceiver)
    }

    override fun onResume() {
        super.onResume()
        // The listener hands the retrieved consent intent to resultLauncher, which starts the
        // system prompt for reading the message.
        smsReceiver = SmsReceiver().also {
            it.listener =
                SmsRetrievedListener { intent -> resultLauncher.launch(intent) }
        }
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // The send permission limits who may deliver the broadcast, and the receiver is exported
        // so the system's SMS retriever can reach it from outside the app.
        ContextCompat.registerReceiver(
            requireContext(), smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

        (activity as? MainActivity)?.setupBottomNavTransition()

        binding.txtPhone.text = "+91 ${viewModel.mobileNumber.value}"

        // Move the form with the keyboard by animating its vertical bias
        binding.otpView.observeImeVisibility { isVisible ->
            if (isVisible) {
                // Keyboard showing - animate the bias back to the top
                val animator = ValueAnimator.ofFloat(0.45f, 0f).apply {
                    // Animate bias from mid-screen back to top
                    duration = 200L
                    // Each animation frame writes the new bias into the layout params and
                    // reassigns them, which makes the ConstraintLayout lay out the form again.
                    addUpdateListener { animation ->
                        val layoutParams =
                            binding.innerLayout.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.verticalBias = animation.animatedValue as Float
                        binding.innerLayout.layoutParams = layoutParams
                    }
                }
                animator.start()
            } else {
                // Focus moves from the code field to innerLayout when the keyboard hides.
                binding.otpView.clearFocus()
                binding.innerLayout.requestFocus()
                // Keyboard dismissing - animate the bias to mid-screen
                val animator = ValueAnimator.ofFloat(0f, 0.45f).apply {
                    // Animate bias from top to mid-screen
                    duration = 100L
                    addUpdateListener { animation ->
                        val layoutParams =
                            binding.innerLayout.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.verticalBias = animation.animatedValue as Float
                        binding.innerLayout.layoutParams = layoutParams
                    }
                }
                animator.start()
            }
        }
        binding.otpView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        }

        viewModel.startTimer()

        binding.txtChange.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                findNavController().navigateUp()
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        binding.btnSubmit.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                // Submit stays disabled while the request runs. It is re-enabled only on ERROR,
                // and after SUCCESS it stays off until saveUserDetails reports a failure.
                binding.btnSubmit.isEnabled = false

                // Each click subscribes a new observer to the LiveData returned by verifyOtp, tied
                // to the view lifecycle.
                viewModel.verifyOtp().observe(viewLifecycleOwner) { response ->
                    when (response.status) {
                        BaseResult.Status.ERROR -> {
                            binding.btnSubmit.isEnabled = true
                        }
                        BaseResult.Status.SUCCESS -> {
                            saveUserDetails()
                        }
                        else -> {}

                    }
                }
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        binding.txtResend.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                // Resend does nothing when no number is held. A SUCCESS restarts the timer, and an
                // ERROR changes nothing on screen.
                viewModel.mobileNumber.value?.let { number ->
                    viewModel.sendOtp(number).observe(viewLifecycleOwner) { response ->
                        when (response.status) {
                            BaseResult.Status.ERROR -> {}
                            BaseResult.Status.SUCCESS -> {
                                viewModel.startTimer()
                            }
                            else -> {}
                        }
                    }
                }
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }

        viewModel.otp.observe(viewLifecycleOwner) { response ->
            // Submit is enabled once a code is typed.
            binding.btnSubmit.isEnabled = !response.isNullOrEmpty()
        }

        // The root layout is padded by the system bar insets on every side, and the insets are
        // returned unconsumed to the children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Start the SMS user consent flow for the OTP message
        SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
    }

    private fun saveUserDetails() {
        // The profile, with the verified number, is saved before the account screen is shown again.
        viewModel.uploadUserDetails().observe(viewLifecycleOwner) { if (it.status == BaseResult.Status.ERROR) {
            binding.btnSubmit.isEnabled = true
            binding.root.showInfoSnackbar("Could not update profile. Please try again.")
        } else if (it.status == BaseResult.Status.SUCCESS)
        // The coroutine runs in the view's lifecycle scope, so the one-second pause and the
        // navigation are cancelled if the view is destroyed first. After the pause it goes to the
        // account screen through navigateIfCurrent.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.root.showInfoSnackbar("Profile updated successfully")
            delay(1000L)
            navigateIfCurrent(ActionOnlyNavDirections(R.id.action_editProfileOTPFragment_to_accountFragment))
        }
        }
    }
}

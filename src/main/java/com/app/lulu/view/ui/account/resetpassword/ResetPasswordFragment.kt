/*
 * Shows the reset-password screen for the phone number passed in the navigation arguments, fills
 * in the one-time code from an incoming SMS, and submits the new password through the view model.
 * While the screen is resumed, a broadcast receiver waits for the SMS-retrieved action and hands
 * the intent it receives to an activity-result launcher. The launcher's callback reduces the
 * message to six digits and writes them into the code field, whose text watcher passes them on to
 * the view model. The submit button observes the reset request and maps its loading, error and
 * success states onto the view model's fields and a confirmation layout.
 */
package com.app.lulu.view.ui.account.resetpassword

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.app.lulu.base.BaseResult
import databinding.FragmentResetPasswordBinding
import com.app.lulu.utils.fadeVisible
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.showSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.lulu.`in`.R
import network.NetworkUtils
import passwordreset.BackPressCallback
import base.BaseFragment
import passwordreset.ResetPasswordArgs
import receiver.SmsReceiver
import sms.SmsClient
import transition.ScreenTransition
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

class ResetPasswordFragment : BaseFragment(R.layout.fragment_reset_password) {

    private val binding: FragmentResetPasswordBinding by viewBinding()
    private val viewModel: ResetPasswordViewModel by viewModels()
    private val navArgs: ResetPasswordArgs by navArgs()
    /**
     * A new receiver is created on each resume and dropped when the view is destroyed; its
     * listener reaches the launcher declared at the end of the class.
     */
    private var smsReceiver: SmsReceiver? = null

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so a code is only picked up while the screen is
        // in the foreground.
        requireContext().unregisterReceiver(smsReceiver)
    }

    override fun onResume() {
        super.onResume()
        smsReceiver = SmsReceiver()
        smsReceiver?.listener = object : SmsReceiver.Listener {
            override fun onSuccess(intent: Intent?) {
                intent?.let { activityResultLauncher.launch(it) }
            }
        }

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Only broadcasters holding SmsRetriever.SEND_PERMISSION can reach this receiver. It is
        // exported because the SMS-retrieved broadcast comes from Google Play services, outside
        // the app.
        ContextCompat.registerReceiver(
            requireContext(),
            smsReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        smsReceiver = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterTransition = ScreenTransition(0, true)
        returnTransition = ScreenTransition(0, false)
        exitTransition = ScreenTransition(0, true)
        reenterTransition = ScreenTransition(0, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        (activity as? MainActivity)?.setupBottomNavTransition()

        binding.txtPhoneNumber.text = navArgs.phoneNumber

        // The listener removes itself after its first call, so the IME action is set to Next once,
        // after the field has been laid out.
        binding.textInputLayoutOtp.editText?.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    binding.textInputLayoutOtp.editText?.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                    binding.textInputLayoutOtp.editText?.removeOnLayoutChangeListener(this)
                }
            }
        )

        binding.textInputEditOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Each edit is passed to the view model for checking, including the one made when
                // the SMS code is filled in automatically.
                viewModel.isSmsCode(editable?.toString())
            }
        })

        viewModel.passwordStrengthLive.observe(viewLifecycleOwner) {
            binding.textInputLayoutPassword.error = it
        }

        viewModel.passwordsMatchLive.observe(viewLifecycleOwner) { resId ->
            resId?.let {
                // A null value leaves the label unchanged; true shows the match text and false the
                // mismatch text.
                binding.textPasswordMatch.text = getString(if (resId) R.string.passwords_match else R.string.passwords_do_not_match)
            }
        }

        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }

        binding.txtChange.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                // Pops back to the welcome screen and keeps it on the stack, dropping every screen
                // above it.
                findNavController().popBackStack(R.id.welcomeFragment, false)
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        binding.btnSubmit.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                hideKeyboard()
                viewModel.resetPassword()
                    .observe(viewLifecycleOwner) { block ->
                        block?.let {
                            // Each emission is mapped to a message: ERROR gives the generic
                            // failure text, while LOADING and SUCCESS give an empty string.
                            val msg = when (it.status) {
                                BaseResult.Status.ERROR -> {
                                    // The snackbar shows the server's own message, while msg gets
                                    // the generic failure string for the inline response field.
                                    showSnackbar(
                                        R.drawable.ic_cross_white
                                    ) {
                                        it.message
                                    }

                                    getString(R.string.response_failed_msg)
                                }

                                BaseResult.Status.LOADING -> {
                                    ""
                                }

                                BaseResult.Status.SUCCESS -> {
                                    showSnackbar(
                                        R.drawable.ic_done_white
                                    ) {
                                        "Password changed successfully"

                                    }
                                    ""
                                }
                            }
                            // Loading is true only for LOADING emissions, so it clears as soon as
                            // the request fails or succeeds.
                            viewModel.loading.set(block.status == BaseResult.Status.LOADING)
                            // Results are applied only while the fields still validate. An ERROR
                            // sets serverResponse to the failure text and isValid to false.
                            // LOADING and SUCCESS both leave an empty message and so set isValid
                            // to true, and only SUCCESS fades in the confirmation layout.
                            if (viewModel.validateFields()) {
                                viewModel.serverResponse.set(msg)
                                viewModel.isValid.set(msg.isEmpty())
                                if (block.status == BaseResult.Status.SUCCESS) this.binding.layoutConfirmReset.fadeVisible()

                            }
                        }
                    }
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutMain, BackPressCallback(this))

        // Starts listening for the incoming verification SMS
        SmsClient(requireActivity()).start()
    }

    /**
     * Registered in a property initializer so that it exists before the fragment is created, as
     * the Activity Result API requires; the SMS receiver's listener launches it with the intent it
     * receives.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data != null && result.resultCode == RESULT_OK) {
                try {
                    val otpValue =
                        result.data?.extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    // Keeps only the digits, then the first six of them: "Code 12-34-56 ref 7"
                    // becomes "1234567" and then "123456".
                    val otp = otpValue.replace(Regex("[^0-9]"), "").take(6)


                    binding.textInputEditOtp.setText(otp)
                } catch (e: Exception) {
                    // If the message extra is missing or is not a String, the cast throws; the
                    // exception is caught here, so the field keeps whatever was typed.
                    e.printStackTrace()
                }
            }
        }
}

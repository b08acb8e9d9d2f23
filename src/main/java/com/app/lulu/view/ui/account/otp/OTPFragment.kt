/*
 * Drives the phone OTP screen: it shows the number being verified, enables submit only for a
 * four-digit code and sends the code to OTPViewModel on the path for existing users or for new
 * users. An SMS receiver is registered on each resume and unregistered on each pause, and
 * SmsRetriever is started once the view exists so retrieved messages reach that receiver. Keyboard
 * visibility animates the inner layout's vertical bias, while a window-insets animation callback
 * keeps the outer layout's bottom margin level with the keyboard or system bars. Buttons check
 * connectivity before navigating up or calling the view model.
 */
package com.app.lulu.view.ui.account.otp

import android.animation.ValueAnimator
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentOtpBinding
import com.app.lulu.utils.observeImeVisibility
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.showSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.base.BaseResult
import com.app.lulu.view.ui.account.AccountViewModel
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.main.MainViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import kotlinx.coroutines.launch
import logging.AppLog
import network.NetworkUtils
import base.BaseFragment
import otp.OtpFragmentArgs
import receiver.SmsReceiver

class OTPFragment : BaseFragment(R.layout.fragment_otp) {

   /**
    * Each view model here comes from viewModels(), so all three are scoped to this fragment and
    * not shared with the activity.
    */
   private  val otpViewModel: OTPViewModel by viewModels()
   private val accountViewModel: AccountViewModel by viewModels()
   private val mainViewModel: MainViewModel by viewModels()
   private val binding: FragmentOtpBinding by viewBinding()
    /**
     * Supplies the phone number shown and verified, and the isNewUser flag that picks the verify
     * and resend paths.
     */
    private val navArgs by navArgs<OtpFragmentArgs>()
    private var smsReceiver: SmsReceiver? = null


    override fun onDestroyView() {
        super.onDestroyView()
        smsReceiver = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver only listens while the fragment
        // is in the foreground.
        requireContext().unregisterReceiver(smsReceiver)

    }

    override fun onResume() {
        super.onResume()
        // A new receiver is made on every resume, so each pause unregisters exactly the instance
        // that the matching resume registered.
        smsReceiver = SmsReceiver()
        smsReceiver?.onSmsReceived = { message -> showSnackbar(requireView(),message)}

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        ContextCompat.registerReceiver(requireContext(), smsReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        showSnackbar(requireView(),it.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = otpViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Forward motion along the X axis uses true for enter and exit, and backward motion uses
        // false for return and reenter.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        (activity as? MainActivity)?.setupBottomNavTransition()

        // For example, a phone argument of 9876543210 is shown as +91 9876543210.
        binding.txtPhone.text = "+91 ${navArgs.phone}"

       binding.otpView.observeImeVisibility { keyboardVisible ->
            if (keyboardVisible) {
                // When the keyboard opens, the bias moves from 0.45 to 0 over 200 ms and pins the
                // inner layout to the top of its constraints; closing runs the reverse over 100
                // ms.
                val anim = ValueAnimator.ofFloat(0.45f, 0f).apply {
                    duration = 200L
                    addUpdateListener {
                        val bias = it.animatedValue as Float
                        // The animator can still fire after the view is destroyed, so binding is
                        // touched only while the fragment still has a view.
                        if (this@OTPFragment.view != null){
                            try {
                                // The layout change runs in the view lifecycle's scope, so it is
                                // cancelled with the view.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    val params = binding.innerLayout.layoutParams as ConstraintLayout.LayoutParams
                                    params.verticalBias = bias
                                    binding.innerLayout.layoutParams = params
                                }
                            } catch (e: Exception) {
                                AppLog.e(e)
                            }

                        }
                    }
                }
                anim.start()
            }else{
                // Focus moves from the OTP field to the container, so the field does not stay
                // focused once the keyboard is hidden.
                binding.otpView.clearFocus()
                binding.innerLayout.requestFocus()
                val anim = ValueAnimator.ofFloat(0f, 0.45f).apply {
                    duration = 100L
                    addUpdateListener {
                        val bias = it.animatedValue as Float
                        if (this@OTPFragment.view != null){
                            try {
                                viewLifecycleOwner.lifecycleScope.launch {
                                    val params = binding.innerLayout.layoutParams as ConstraintLayout.LayoutParams
                                    params.verticalBias = bias
                                    binding.innerLayout.layoutParams = params
                                }
                            } catch (e: Exception) {
                                AppLog.e(e)
                            }
                        }
                    }
                }
                anim.start()
            }

        }

        binding.otpView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            ViewCompat.setOnApplyWindowInsetsListener(binding.otpView) { _, insets -> insets
            }
        }

        // The Change action goes back to the phone entry screen only when online.
        binding.txtChange.setOnClickAction {
            if (NetworkUtils.isConnected()) findNavController().navigateUp() else showNoInternetSnackbar(binding.root)
        }

        binding.btnSubmit.setOnClickAction {
            if (NetworkUtils.isConnected()){

                // Existing users verify the phone and the typed code; only a SUCCESS status
                // continues to proceedAfterLogin.
                if (!navArgs.isNewUser){
                    otpViewModel.verifyOTP(navArgs.phone,binding.otpView.text.toString()).observe(viewLifecycleOwner){
                        if (it.status == BaseResult.Status.SUCCESS) proceedAfterLogin()
                    }
                }else{
                    otpViewModel.verifyOtpNewUser().observe(viewLifecycleOwner){ result ->
                     result?.let {
                         when(it.status) {
                             BaseResult.Status.SUCCESS ->{
                             }
                             BaseResult.Status.ERROR -> AppLog.log("An error occurred")
                             BaseResult.Status.LOADING -> { AppLog.log("Loading")
                             }
                         } }
                    }
                }
            }else{
                showNoInternetSnackbar(binding.root)
            }
        }

        binding.txtResend.setOnClickAction {
            if (NetworkUtils.isConnected()){
                // Clearing the input drops its length to 0, which disables submit through the
                // observer below until four new digits are typed.
                otpViewModel.otpInput.value = ""
                if (!navArgs.isNewUser){
                    otpViewModel.resendOTPAndStartTimer(navArgs.phone).observe(viewLifecycleOwner){ result ->
                    }
                }else{
                    otpViewModel.resendOtpNew(navArgs.phone).observe(viewLifecycleOwner){ result ->
                    }
                }
            }else{
                showNoInternetSnackbar(binding.root)
            }

        }

        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }

        binding.textView20.setOnClickAction {
            if (NetworkUtils.isConnected()){
                // The previous destination can listen for the shouldClear result key and receives
                // true before this screen is popped.
                setFragmentResult("shouldClear", bundleOf("shouldClear" to true))
                findNavController().navigateUp()
            }else{
                showNoInternetSnackbar(binding.root)
            }

        }

        otpViewModel.otpInput.observe(viewLifecycleOwner){
            // For example, 123 leaves submit disabled and 1234 enables it; five characters also
            // disable it.
            binding.btnSubmit.isEnabled = it.length == 4
        }

        // Keeps the OTP layout above the keyboard and system bars while the IME animates
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.layoutOtp,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {

                // DISPATCH_MODE_STOP keeps these callbacks from being dispatched to the children
                // of layoutOtp.
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: List<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {

                    // The combined type takes the larger bottom inset of keyboard and system bars:
                    // with an 800 px keyboard over a 48 px navigation bar the margin becomes 800,
                    // and with the keyboard hidden it falls back to 48.
                    val bottomInset = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars()).bottom
                    viewLifecycleOwner.lifecycleScope.launch {
                        val params = binding.layoutOtp.layoutParams as ViewGroup.MarginLayoutParams
                        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin,
                            bottomInset)
                        binding.layoutOtp.layoutParams = params
                    }

                      // The insets are returned unchanged, so this callback only adjusts the
                      // margin and consumes nothing.
                      return insets
                }
            }
        )

        // Starts listening for the incoming OTP SMS
        requireActivity().also {
            // Starting the retriever lets Play services broadcast SMS_RETRIEVED_ACTION, which the
            // receiver registered in onResume picks up.
            SmsRetriever.getClient(it).startSmsRetriever()
        }
    }

    private fun proceedAfterLogin() {
        mainViewModel.signOut()
        mainViewModel.cartResult.observe(viewLifecycleOwner){

        }
    }

}

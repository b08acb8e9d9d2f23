/*
 * Runs the change-password screen. The layout binds to ChangePasswordViewModel, and LiveData
 * observers registered in onViewCreated recolour the fields and enable the reset button as the
 * user types. Pressing reset while connected calls changePasswordApi, which watches the request's
 * result and, on success, shows a message and navigates up after a second. Every observer uses the
 * view lifecycle owner, so it stops when the view is destroyed. A nested layout listener measures
 * the current-password field and logs its visible area.
 */
package com.app.lulu.view.ui.account.changepassword

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.OnLayoutChangeListener
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import databinding.FragmentChangePasswordBinding
import com.app.lulu.base.BaseResult
import com.app.lulu.utils.convertDpToPx
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.navController
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import com.zhuinden.livedatacombinetuplekt.combineTuple
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetworkUtils

class ChangePasswordFragment : BaseFragment(R.layout.fragment_change_password) {
    private val viewModel by viewModels<ChangePasswordViewModel>()
    private val binding by viewBinding<FragmentChangePasswordBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enter and exit use the forward X axis, while return and reenter use the backward one, so
        // going back slides the opposite way.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        with(binding) {
            // Giving the binding the view model and the view lifecycle owner lets data-binding
            // expressions in the layout observe the view model's LiveData and stop when the view
            // goes away.
            this.viewModel = this@ChangePasswordFragment.viewModel
            lifecycleOwner = this@ChangePasswordFragment.viewLifecycleOwner
            (activity as? MainActivity)?.setupBottomNavTransition()

            etCurrentPassword.addOnLayoutChangeListener(PasswordLayoutChangeListener(this@ChangePasswordFragment))

            // The combined LiveData emits when any of the four sources changes, and a source that
            // has not been set yet arrives as null. The null-safe checks below handle that case.
            combineTuple(
                this@ChangePasswordFragment.viewModel.oldPassword,
                this@ChangePasswordFragment.viewModel.newPassword,
                this@ChangePasswordFragment.viewModel.confirmPassword,
                this@ChangePasswordFragment.viewModel.passwordStrength
            ).observe(viewLifecycleOwner) { (oldPassword, newPassword, confirmPassword, passwordStrength) ->
                tvPasswordCriteria.isVisible = true
                // Password strength does not gate the button. For example, old "a", new "" and
                // confirm "b" leave it disabled, while three non-empty fields enable it even if
                // the new password is weak.
                btnReset.isEnabled = !oldPassword.isNullOrEmpty() && !newPassword.isNullOrEmpty() && !confirmPassword.isNullOrEmpty()
                when (passwordStrength) {
                    Ok -> {
                        etNewPassword.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.color_green)
                    }
                    Moderate -> {
                        etNewPassword.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.medium_orange)
                    }
                    Weak -> {
                        etNewPassword.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.red)
                    }
                    // With no strength value yet, the stroke keeps whatever colour it last had.
                    null -> {}
                }
            }
            combineTuple(
                this@ChangePasswordFragment.viewModel.newPassword,
                this@ChangePasswordFragment.viewModel.confirmPassword
            ).observe(viewLifecycleOwner) { (newPassword, confirmPassword) ->
                if (!newPassword.isNullOrEmpty() && newPassword == confirmPassword) {
                    etConfirmPassword.setEndIconActivated(true)
                    etConfirmPassword.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.color_green)
                    etConfirmPassword.boxStrokeWidth = 4.convertDpToPx(requireContext())
                } else {
                    etConfirmPassword.boxStrokeWidth = 2.convertDpToPx(requireContext())
                    etConfirmPassword.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.black)
                    etConfirmPassword.setEndIconActivated(false)
                }
            }

            btnReset.setOnClickAction {
                // When offline, no request is sent and only the snackbar appears.
                if (NetworkUtils.isConnected()) {
                    changePasswordApi()
                } else {
                    binding.root.showNoInternetSnackbar()
                }

            }


            imgBackArrow.setOnClickAction {
                navController.popBackStack()
            }

            // This is a separate LiveData from the passwordStrength field used above. Here the
            // criteria text and its colour are set, while the combined observer sets the field's
            // box stroke.
            this@ChangePasswordFragment.viewModel.checkPasswordStrength().observe(viewLifecycleOwner) {
                when (it) {
                    Ok -> {
                        tvPasswordCriteria.apply {
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green))
                            text = "Password is secure"
                        }
                    }
                    Moderate -> {
                        tvPasswordCriteria.apply {
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.medium_orange))
                            text = "Password is moderate"
                        }
                    }
                    is Weak -> {
                        tvPasswordCriteria.apply {
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                            text = "Password is weak"
                        }
                    }
                }
            }
        }
    }

    // Sends the change request; on success, confirms it and leaves the screen after a short delay
    private fun changePasswordApi() {
        // A successful call's emission runs the confirm-and-leave sequence once; the loading one
        // before it does not, or the screen would go back twice.
        viewModel.changePassword().observe(viewLifecycleOwner) {
            if (it.status == BaseResult.Status.LOADING) return@observe
            if (it.status != BaseResult.Status.SUCCESS) {
                binding.progressView.hide()
                binding.root.showInfoSnackbar("Could not change password")
                return@observe
            }
            // Launching in the view lifecycle scope cancels the delayed navigation if the view is
            // destroyed during the wait.
            viewLifecycleOwner.lifecycleScope.launch {
                hideKeyboard()
                binding.root.showInfoSnackbar("Changed password successfully")
                binding.progressView.hide()
                // The one-second pause keeps the success snackbar on screen before the fragment
                // leaves.
                delay(1000L)
                navController.navigateUp()
            }
        }
    }

    /**
     * As a nested class it can read the fragment's private binding through the reference it holds.
     */
    class PasswordLayoutChangeListener(private val fragment: ChangePasswordFragment): OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            val visibleRect = Rect()
            // Fills visibleRect with the part of the field that is visible on screen, in root-view
            // coordinates.
            fragment.binding.etCurrentPassword.getGlobalVisibleRect(visibleRect)
            // The label height plus the field height is logged beside the rect, so the two can be
            // compared.
            val totalHeight = fragment.binding.tvCurrentPassword.height + fragment.binding.etCurrentPassword.height
            Log.d("SIZE_LOGS", "$visibleRect total $totalHeight")
        }

    }

}

/*
 * Sends a password-reset request for the email passed in the navigation arguments, and goes back
 * to the previous screen when the request succeeds. The layout is bound to the view model. The
 * back arrow and submit button are wired up here. On submit, connectivity is checked before the
 * view model's LiveData is observed; it reports loading, success or error. An error with a message
 * appears in a Snackbar, and other statuses are ignored.
 */
package com.app.lulu.view.ui.account.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.app.lulu.base.BaseResult
import databinding.FragmentForgotPasswordBinding
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import base.BaseFragment
import common.ForgotPasswordFragmentArgs
import network.NetworkUtils

class ForgotPasswordFragment :
    BaseFragment(R.layout.fragment_forgot_password) {

    private val binding by viewBinding<FragmentForgotPasswordBinding>()
    private val viewModel by viewModels<ForgotPasswordViewModel>()
    private val navArgs by navArgs<ForgotPasswordFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forward (true) axes on enter and exit and backward (false) on return and reenter keep
        // the horizontal slide direction matching the navigation direction.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            this.viewModel = this@ForgotPasswordFragment.viewModel
            // Using the view's lifecycle lets bound LiveData expressions update the layout and
            // stop once the view is destroyed.
            this.lifecycleOwner = viewLifecycleOwner

            val activity = this@ForgotPasswordFragment.activity as? MainActivity
            activity?.setupBottomNavTransition()

            // Back button
            imgBackArrow.setOnClickAction {
                findNavController().navigateUp()
            }

            // Submit button for forgot password api
            btnSubmit.setOnClickAction {
                if (NetworkUtils.isConnected()) {
                    // Each tap starts a fresh request and attaches a new observer. The email comes
                    // from the navigation arguments, not from the view model's email field.
                    this@ForgotPasswordFragment.viewModel.forgotPassword(navArgs.email)
                        .observe(viewLifecycleOwner) { result ->
                            when (result.status) {
                                // The response data is not used; success only pops this screen.
                                BaseResult.Status.SUCCESS -> findNavController().navigateUp()
                                BaseResult.Status.ERROR -> result.message?.let {
                                    Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show()
                                }
                                else -> Unit
                            }
                        }
                } else {
                    binding.root.showNoInternetSnackbar()
                }
            }
        }
    }
}

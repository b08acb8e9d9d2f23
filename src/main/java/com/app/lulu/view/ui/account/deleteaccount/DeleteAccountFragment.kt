/*
 * Shows the delete-account screen and turns a confirm tap into a confirmation dialog, a delete
 * request and navigation. The confirm button first checks connectivity. Offline, it shows a
 * no-internet snackbar. Online, it opens a dialog whose YES button calls the view model and
 * observes the returned LiveData. On SUCCESS the screen shows a snackbar and moves to signup. On
 * ERROR it shows a retry message. The back arrow pops the back stack.
 */
package com.app.lulu.view.ui.account.deleteaccount

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import base.BaseFragment
import base.LayoutChangeListener

import com.app.lulu.base.BaseResult
import databinding.FragmentDeleteAccountBinding
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.showSnackbar
import com.app.lulu.view.ui.account.editprofile.EditProfileViewModel
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lulu.`in`.R

import network.NetworkUtils

class DeleteAccountFragment : BaseFragment(R.layout.fragment_delete_account) {

    /**
     * The binding is built from requireView(), so it may only be read once the view exists, from
     * onViewCreated onward.
     */
    val binding: FragmentDeleteAccountBinding by FragViewBinder(this) { FragmentDeleteAccountBinding.bind(requireView()) }
    private val viewModel :DeleteAccountViewModel by viewModels()
    private val editProfileViewModel : EditProfileViewModel by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            vm = viewModel
            executePendingBindings()
            // Giving the binding the view's lifecycle owner lets LiveData used in the layout
            // expressions update while the view is alive.
            lifecycleOwner = viewLifecycleOwner

            (activity as? MainActivity)?.setupBottomNavTransition()

        confirmOtpButton.addOnLayoutChangeListener(LayoutChangeListener())

        confirmOtpButton.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                val builder = MaterialAlertDialogBuilder(requireContext())
                builder.setTitle("Delete Account")
                builder.setMessage("Are you sure you want to delete your account from Lulu?")
                // With cancel disabled, back or an outside tap cannot dismiss the dialog, so only
                // YES or NO close it.
                builder.setCancelable(false)
                // Each YES press calls deleteAccount, which returns a new LiveData and starts a
                // new request. It is observed on viewLifecycleOwner, so the observer is dropped
                // when the view is destroyed.
                builder.setPositiveButton("YES") { _, _ ->
                    viewModel.deleteAccount().observe(
                        viewLifecycleOwner,
                        Observer {
                            it?.let { resource ->
                                when (resource.status) {
                                    // Loading produces no visible change; the screen only reacts
                                    // to the final result.
                                    BaseResult.Status.LOADING -> {

                                    }
                                    BaseResult.Status.SUCCESS -> {
                                        binding.root.showSnackbar("Account deleted \uD83D\uDE22")

                                        // setPopUpTo with inclusive true pops the back stack up to
                                        // and including signupFragment before opening signup.
                                        findNavController().navigate(
                                            DeleteAccountFragmentDirections.actionToSignupFragment(),
                                            NavOptions.Builder()
                                                .setPopUpTo(R.id.signupFragment, true)
                                                .build()
                                        )

                                    }
                                    BaseResult.Status.ERROR -> {
                                        binding.root.showSnackbar("Something went wrong, try again!")
                                    }
                                }
                            }
                        }
                    )
                }
                // NO only dismisses the dialog; no request is made.
                builder.setNegativeButton("NO") { _, _ ->

                }
                builder.show()
            }else{
                root.showNoInternetSnackbar()
            }
        }

            imgBackArrow.setOnClickAction {
                findNavController().popBackStack()
            }
        }
    }

}

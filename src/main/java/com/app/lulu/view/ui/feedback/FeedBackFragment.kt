/*
 * Runs the feedback screen, which sends the user's message through FeedBackViewModel and leaves
 * the screen once the submission succeeds. The layout binds to the view model, so the view model's
 * LiveData fields drive the form. The submit button is enabled only while there is a message, and
 * it reaches the view model only when the device is online. The fragment then observes
 * submitResultsLive: a FeedbackResponse payload leads to a snackbar and navigation back, and any
 * other result with a message just shows that message.
 */
package com.app.lulu.view.ui.feedback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import databinding.FragmentFeedBackBinding
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.zhuinden.livedatacombinetuplekt.combineTuple
import network.NetworkUtils
import response.FeedbackResponse

class FeedBackFragment : BaseFragment(R.layout.fragment_feed_back) {
    val binding: FragmentFeedBackBinding by viewBinding()
    val viewModel: FeedBackViewModel by viewModels()

    fun successAndNavigateUp() {
        // Launched in a coroutine so the one-second delay keeps the snackbar visible before the
        // screen is popped.
        lifecycleScope.launch {
            binding.loader.hide()
            binding.root.showInfoSnackbar("Feedback submitted successfully")
            delay(1000)
            hideKeyboard()
            findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner

        (activity as? MainActivity)?.setupBottomNavTransition()

        // FRAGMENT TRANSITION
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

        binding.backArrow.setOnClickAction {
            hideKeyboard()
            findNavController().navigateUp()
        }

        binding.btnFeedback.setOnClickAction {
            // Connectivity is checked on every tap, so an offline tap never starts a request.
            if (NetworkUtils.isConnected()) {
                viewModel.submitFeedback()
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        // The subject is combined but ignored here, so only a null or empty message disables the
        // button.
        combineTuple(
            viewModel.subject,
            viewModel.message
        ).observe(viewLifecycleOwner) { (_, msg) ->
            binding.btnFeedback.isEnabled = !msg.isNullOrEmpty()
        }

        // Success is decided by the payload type, not the status. A result with neither a
        // FeedbackResponse nor a message changes nothing on screen.
        viewModel.submitResultsLive.observe(viewLifecycleOwner) { result ->
            when (result?.data) {
                is FeedbackResponse -> {
                    successAndNavigateUp()
                }

                else -> result?.message?.let { msg ->
                    binding.loader.hide()
                    binding.root.showInfoSnackbar(msg)
                }
            }
        }
    }
}

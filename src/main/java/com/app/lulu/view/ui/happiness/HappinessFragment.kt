/*
 * Shows a web page for the signed-in user inside a WebView. Once the view exists, the email from
 * the view model's stored user details is sent as a token request. A successful result carries a
 * URL, which is loaded with a HappinessWebViewClient that hides the loader. The back arrow and the
 * system back press both destroy the WebView before navigating up. The binding is public because
 * the web view client reaches the loader through it.
 */
package com.app.lulu.view.ui.happiness

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import base.BaseFragment

import com.app.lulu.base.BaseResult
import databinding.FragmentHappinessBinding
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.view.ui.main.MainActivity
import com.lulu.`in`.R

import transition.ScreenTransition

class HappinessFragment : BaseFragment(R.layout.fragment_happiness) {
    // The binding is created from the fragment's view through the binding class's static method, found by reflection
    val binding: FragmentHappinessBinding by FragViewBinder(this) {
        FragmentHappinessBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, requireView()) as FragmentHappinessBinding
    }

    private val viewModel: HappinessViewModel by viewModels()

    /**
     * Enabled from the start. It is registered with this fragment as lifecycle owner, so it only
     * handles back presses while the fragment is started, and it is removed when the fragment is
     * destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.webView.destroy()
            findNavController().navigateUp()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = ScreenTransition()
        returnTransition = ScreenTransition()
        exitTransition = ScreenTransition()
        reenterTransition = ScreenTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        (activity as? MainActivity)?.setupBottomNavTransition()
        binding.imgBackArrow.setOnClickAction {
            binding.webView.destroy()
            findNavController().navigateUp()
        }
        // With no stored user or no email, no request is made and the web view stays empty.
        viewModel.userDetails?.email?.let {
            viewModel.getHappinessToken(it).observe(viewLifecycleOwner, ::observeGetTokenResult)
        }
    }

    /**
     * Loading and error results are ignored, and a success with null data returns early, so
     * nothing is loaded. The client is set before loadUrl so that it receives the first page's
     * callbacks.
     */
    private fun observeGetTokenResult(result: BaseResult<String>) {
        if (result.status == BaseResult.Status.SUCCESS) {
            val url = result.data ?: return
            binding.webView.webViewClient = HappinessWebViewClient(this)
            binding.webView.loadUrl(url)
        }
    }
}

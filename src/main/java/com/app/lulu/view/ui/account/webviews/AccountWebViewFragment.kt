/*
 * Shows one account page chosen by the navigation argument type. For each CMS type it sets a title
 * and asks the ViewModel to fetch content. That fetch fills the ViewModel's url LiveData, and the
 * layout binding holds both the ViewModel and viewLifecycleOwner. For PRODUCT_ALL_DETAILS it sets
 * up the WebView itself and loads navArgs.url. Both the system back press and the back arrow
 * destroy the WebView and then navigate up.
 */
package com.app.lulu.view.ui.account.webviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.app.lulu.base.BaseResult
import databinding.FragmentAccountWebViewBinding
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.hide
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.show
import com.app.lulu.view.ui.main.MainActivity
import com.lulu.`in`.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetworkUtils
import transition.ScreenTransition
import webview.AccountWebChromeClient
import base.BaseFragment
import webview.AccountWebViewFragmentArgs

class AccountWebViewFragment : BaseFragment(R.layout.fragment_account_web_view) {
    val binding by FragViewBinder(this) { FragmentAccountWebViewBinding.bind(requireView()) }
    private val viewModel: AccountWebViewViewModel by viewModels()
    val navArgs: AccountWebViewFragmentArgs by navArgs()
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.webView.destroy()
            findNavController().navigateUp()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With this fragment as owner, the dispatcher only runs the callback while the fragment is
        // at least started and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterTransition = ScreenTransition()
        returnTransition = ScreenTransition()
        exitTransition = ScreenTransition()
        reenterTransition = ScreenTransition()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs 250 ms later on the fragment's lifecycleScope rather than the view's, so
        // requireActivity here depends on the fragment still being attached at that point.
        lifecycleScope.launch {
            delay(250)
            (activity as? MainActivity)?.setupBottomNavTransition()
            requireActivity().window.statusBarColor = Color.WHITE
            hideKeyboard()
        }

        // The keys are matched exactly, case included; any other type leaves the default title and
        // an unconfigured WebView.
        when (navArgs.type) {
            "privacy-policy" -> {
                binding.tvTitle.text = "Privacy Policy"
                binding.imgSupport.hide()
                // The type string is passed on unchanged as the key for the repository request.
                callWebViewApi(navArgs.type)
            }

            "termsAndConditions" -> {
                binding.tvTitle.text = "Terms And Conditions"
                binding.imgSupport.hide()
                callWebViewApi(navArgs.type)
            }

            "faq" -> {
                binding.tvTitle.text = "Get Help"
                binding.imgSupport.hide()
                callWebViewApi(navArgs.type)
            }

            "returnpolicy" -> {
                binding.tvTitle.text = "Return Policy"
                binding.imgSupport.hide()
                callWebViewApi(navArgs.type)
            }

            "aboutus" -> {
                binding.tvTitle.text = "About Us"
                binding.imgSupport.hide()
                callWebViewApi(navArgs.type)
            }

            "happinessTermsAndConditions" -> {
                // Uses the same title as termsAndConditions but fetches with its own key, so the
                // content can differ.
                binding.tvTitle.text = "Terms And Conditions"
                binding.imgSupport.hide()
                callWebViewApi(navArgs.type)
            }

            "PRODUCT_ALL_DETAILS" -> {
                binding.apply {
                    // Only this branch calls show() on the WebView and turns on JavaScript and DOM
                    // storage; the CMS branches never configure it here.
                    webView.show()
                    webView.webChromeClient = AccountWebChromeClient(this@AccountWebViewFragment)
                    webView.settings.javaScriptEnabled = true
                    webView.settings.loadWithOverviewMode = true
                    webView.settings.useWideViewPort = true
                    webView.settings.domStorageEnabled = true
                    webView.settings.defaultTextEncodingName = "utf-8"
                    // A null url leaves the WebView shown but blank.
                    navArgs.url?.let {
                        webView.loadUrl(it)
                    }
                }
            }
        }

        // Runs after the when block, so the support icon is hidden for every type,
        // PRODUCT_ALL_DETAILS included.
        binding.imgSupport.hide()
        binding.imgBackArrow.setOnClickAction {
            binding.webView.destroy()
            findNavController().navigateUp()
        }

        // When online, this only sets the transitions for the next navigation; when offline, it
        // shows the no-internet snackbar instead.
        binding.imgSupport.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

    }

    /**
     * Each call creates a new LiveData in the ViewModel and observes it with viewLifecycleOwner,
     * so updates stop once the view is destroyed.
     */
    fun callWebViewApi(requiredWebView: String) {
        viewModel.callWebViewApi(requiredWebView).observe(
            viewLifecycleOwner
        ) { result ->
            when (result.status) {
                BaseResult.Status.SUCCESS -> {
                    // Keeps only the first item's first component, replacing the joined text the
                    // ViewModel already set. A null or empty list anywhere on this path leaves url as it was.
                    result.data?.firstOrNull()?.cmsComponents?.firstOrNull()?.content?.en?.let {
                        viewModel.url.value = it
                    }
                }

                // Errors and loading states change nothing on screen; url keeps its earlier value.
                BaseResult.Status.ERROR -> {}

                BaseResult.Status.LOADING -> {}
            }
        }
    }
}

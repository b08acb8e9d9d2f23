/*
 * A fragment that runs a checkout inside a WebView. It clears cookies, loads the initial URL, and
 * then loads the payment URL once, on the first page start. After that, the URL of each page start
 * is matched against confirmation, add-payment and gateway-failure markers to choose where to
 * navigate. The back arrow and system back both open an exit dialog that finishes the activity.
 * The `pageLoadStarted` flag gates the one-time payment load, and `dialog` keeps the dialog so
 * `onDestroyView` can dismiss it.
 */
package com.app.lulu.view.ui.payment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.FragmentPaymentWebviewBinding
import kotlinx.coroutines.launch
import logging.AppLog
import navigation.NavAction
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.view.ui.main.MainActivity
import com.lulu.`in`.R

import base.BaseFragment
import payment.PaymentWebViewFragmentArgs

class PaymentWebViewFragment : BaseFragment(R.layout.fragment_payment_webview) {
    private val binding by FragViewBinder(this) { FragmentPaymentWebviewBinding.bind(it.requireView()) }
    private val viewModel: PaymentViewModel by viewModels()
    private val navArgs by navArgs<PaymentWebViewFragmentArgs>()
    /**
     * Holds the most recently shown exit dialog; each call to showExitDialog replaces it.
     */
    private var dialog: AlertDialog? = null
    /**
     * Stays 0 until the first onPageStarted, then becomes 1 and is never reset by the shown code,
     * so the payment URL is loaded only once per fragment instance.
     */
    private var pageLoadStarted = 0

    /**
     * "Yes" finishes the whole hosting activity rather than popping this fragment; "No" only
     * dismisses.
     */
    private fun showExitDialog(fragment: PaymentWebViewFragment) {
        val builder = MaterialAlertDialogBuilder(fragment.requireContext())
        builder.setTitle("Payment Processing")
        builder.setMessage("Your payment is processing. Do you really want to exit")
        builder.setPositiveButton("Yes") { _, _ -> requireActivity().finish() }
        builder.setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
        dialog = builder.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the dialog window from outliving the destroyed view.
        dialog?.dismiss()
        dialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = this
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        (activity as? MainActivity)?.setupBottomNavTransition()

        enterTransition = transition.ScreenTransition()
        returnTransition = transition.ScreenTransition()
        exitTransition = transition.ScreenTransition()
        reenterTransition = transition.ScreenTransition()

        binding.imgBackArrow.setOnClickAction { showExitDialog(fragment) }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; while active it
        // replaces the default back behavior with the dialog.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { showExitDialog(fragment) }

        // removeAllCookies runs asynchronously with no callback, and flush persists the cleared
        // store, so the checkout pages start without earlier cookies.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        binding.webView.settings.javaScriptEnabled = true
        val webView = binding.webView
        // Only the initial URL is loaded here; paymentUrl is loaded from onPageStarted.
        webView.loadUrl(navArgs.initialUrl)

        // The method label comes from a substring of paymentUrl, e.g. a URL containing
        // "/razorpaymobile" sets "RazorPay"; if none match, the value is left as it was.
        when {
            navArgs.paymentUrl.contains("/pinelabsmobile") -> viewModel.paymentMethod.value = "PineLabs"
            navArgs.paymentUrl.contains("/payubizmobile") -> viewModel.paymentMethod.value = "PayU"
            navArgs.paymentUrl.contains("/razorpaymobile") -> viewModel.paymentMethod.value = "RazorPay"
        }
        
        binding.loadingView.show()

        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                view?.let {
                    // Accessing viewLifecycleOwner after the view is destroyed throws, which is
                    // caught and logged here instead of crashing.
                    try {
                        viewLifecycleOwner.lifecycleScope.launch {
                            binding.loadingView.hide()
                        }
                    } catch (e: Exception) {
                        AppLog.error(e)
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The payment URL is loaded only once, after the first page has started
                if (pageLoadStarted == 0) {
                    pageLoadStarted = 1
                    // Launched in the view's lifecycle scope, so the load is cancelled if the view
                    // is already gone.
                    viewLifecycleOwner.lifecycleScope.launch {
                        binding.webView.loadUrl(navArgs.paymentUrl)
                    }
                }

                AppLog.log("URL: $url")
                // Branches are tested in order and the first match wins. Each branch destroys the
                // WebView before navigating, so no later page callbacks act on it. For example,
                // ".../razorpay/failure" tracks "razorpay_failure", posts isTransactionError=true
                // for the payment screen, then navigates there.
                when {
                    url?.contains("checkout/orderConfirmation") == true -> {
                        viewModel.trackPaymentStatus("success")
                        view?.destroy()
                        fragment.navigateIfCurrent(ActionOnlyNavDirections(R.id.action_paymentWebViewFragment_to_orderConfirmationFragment))
                    }
                    // Returning to add a payment method goes back without tracking or an error
                    // result.
                    url?.contains("checkout/multi/payment-method-india/add") == true -> {
                        view?.destroy()
                        fragment.navigateIfCurrent(NavAction(R.id.actionWebViewToPayment))
                    }
                    url?.contains("pinelabs/error") == true  -> {
                        viewModel.trackPaymentStatus("pinelabs_error")
                        view?.destroy()
                        fragment.setFragmentResult("isTransactionError", bundleOf("isTransactionError" to true))
                        fragment.navigateIfCurrent(NavAction(R.id.actionWebViewToPayment))
                    }
                    url?.contains("payubiz/failure") == true  -> {
                        viewModel.trackPaymentStatus("payu_failure")
                        view?.destroy()
                        fragment.setFragmentResult("isTransactionError", bundleOf("isTransactionError" to true))
                        fragment.navigateIfCurrent(NavAction(R.id.actionWebViewToPayment))

                    }
                    url?.contains("razorpay/failure") == true  -> {
                        viewModel.trackPaymentStatus("razorpay_failure")
                        view?.destroy()
                        fragment.setFragmentResult("isTransactionError", bundleOf("isTransactionError" to true))
                        fragment.navigateIfCurrent(NavAction(R.id.actionWebViewToPayment))
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Hides the loader on any reported load error, so the spinner does not hang when
                // onPageFinished is not reached.
                binding.loadingView.hide()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Tests the WebView's current URL, not the requested one: any navigation that
                // starts from a place-order or login-checkout page sends the user to the refresh
                // screen.
                val isPlaceOrderUrl = view?.url?.contains("checkout/multi/sop/placeOrder") ?: false
                val isCheckoutUrl = view?.url?.contains("login/checkout") ?: false
                if(isPlaceOrderUrl || isCheckoutUrl){
                    if (isAdded) { // Check if fragment is added to activity
                        val bundle = Bundle()
                        val navController = fragment.findNavController()

                        try {
                            var navigated = false

                            // Check if the action exists in the current destination
                            val destination = navController.currentDestination
                            // Navigates only if the current destination defines the action;
                            // otherwise the thrown exception is caught and logged, so a mismatched
                            // back stack never crashes.
                            if (destination != null &&
                                destination.getAction(R.id.action_paymentWebViewFragment_to_refreshFragment) != null
                            ) {
                                navController.navigate(
                                    R.id.action_paymentWebViewFragment_to_refreshFragment,
                                    bundle, null, null
                                )
                                navigated = true
                            }

                            if (!navigated) {
                                throw IllegalArgumentException("Invalid action for the current destination")
                            }
                        } catch (e: Exception) {
                            AppLog.log("Navigation-Failed to navigate: ${e.message}")
                        }
                    }
                }
                // Always defers to the default result, so the WebView still loads the request even
                // after navigation was triggered above.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}

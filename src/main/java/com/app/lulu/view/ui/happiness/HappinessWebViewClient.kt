/*
 * Hides the fragment's loader when a page finishes or an error is reported, and logs the URL of
 * each page that starts. URL loading keeps the default WebViewClient behaviour.
 */
package com.app.lulu.view.ui.happiness

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch
import logging.AppLog

class HappinessWebViewClient(private val fragment: HappinessFragment) : WebViewClient() {
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        fragment.binding.loader.hide()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        AppLog.log("URL: ${url}")
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (view == null) return
        try {
            // If the fragment has no view, viewLifecycleOwner throws. That exception is caught and
            // logged, and the loader is left as is.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.binding.loader.hide()
            }
        } catch (e: Exception) {
            AppLog.e(e)
        }
    }
}

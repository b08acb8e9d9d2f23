/*
 * Mirrors WebView page-load progress onto the specification fragment's linear progress bar.
 */
package com.app.lulu.view.ui.product_details

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope

class FlixMediaTwoChromeClient(private val fragment: SpecificationFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Example: progress 30 shows the bar, while 50 or above hides it.
            fragment.binding.linearProgressIndicator.visibility = if (newProgress < 50) View.VISIBLE else View.GONE
        }
    }
}

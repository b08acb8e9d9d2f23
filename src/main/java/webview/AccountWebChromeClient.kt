/*
 * Passes each loaded page's title on to the hosting fragment's heading view.
 */
package webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.app.lulu.view.ui.account.webviews.AccountWebViewFragment

/** The web page screen's chrome: the page's own title replaces the screen's when it has one. */
class AccountWebChromeClient(private val fragment: AccountWebViewFragment) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        // A null or blank title keeps the current heading, and the view check skips titles that
        // arrive while the fragment has no view.
        if (!title.isNullOrBlank() && fragment.view != null) fragment.binding.tvTitle.text = title
    }
}

/*
 * Reads the web page screen's arguments back out of a navigation bundle.
 */
package webview

import android.os.Bundle
import androidx.navigation.NavArgs

/** The web page screen's arguments: the page's type, and the address that PRODUCT_ALL_DETAILS loads. */
data class AccountWebViewFragmentArgs(val type: String, val url: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AccountWebViewFragmentArgs(bundle.getString("type").orEmpty(), bundle.getString("url"))
    }
}

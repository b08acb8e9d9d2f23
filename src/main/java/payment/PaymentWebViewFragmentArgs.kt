/*
 * Reads both page addresses from the arguments; if either key is missing, fromBundle throws a
 * NullPointerException.
 */
package payment

import android.os.Bundle
import androidx.navigation.NavArgs

/** The payment web view's pages: the one it opens first, then the provider's payment page. */
data class PaymentWebViewFragmentArgs(val initialUrl: String, val paymentUrl: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PaymentWebViewFragmentArgs(bundle.getString("initialUrl")!!, bundle.getString("paymentUrl")!!)
    }
}

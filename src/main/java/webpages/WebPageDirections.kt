/*
 * Wraps a page type into a NavDirections for the shared web page action.
 */
package webpages

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lulu.`in`.R

/** To one of the account's web pages: faq, aboutus, termsAndConditions, returnpolicy or privacy-policy. */
object WebPageDirections {
    fun forPage(type: String): NavDirections = object : NavDirections {
        override val actionId = R.id.actionWebPage
        // The key "type" is the one AccountWebViewFragmentArgs.fromBundle reads back.
        override val arguments = bundleOf("type" to type)
    }
}

/*
 * Navigation to the terms action. The type is fixed, the url may be null, and the id and bundle
 * are built once when the object is made.
 */
package com.app.lulu.view.ui.account.signin_signup

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lulu.`in`.R

/** The terms and conditions page, or the page at [url]. */
class TermsAndConditionsDirections(url: String?) : NavDirections {
    override val actionId = R.id.actionTerms
    override val arguments = bundleOf("type" to "termsAndConditions", "url" to url)
}

/*
 * Registers the keyboard watch only when run. On each hide, the focused view is looked up afresh,
 * and a fragment with no view is skipped.
 */
package com.app.lulu.view.ui.account.signin_signup

import android.view.View
import com.app.lulu.utils.observeImeVisibility

/** Once the form is laid out: when the keyboard closes, the sign-up form's field loses its focus. */
class ImeVisibilityListener(private val view: View, private val fragment: SignUpFragment) : Runnable {
    override fun run() = view.observeImeVisibility { visible -> if (!visible) fragment.view?.findFocus()?.clearFocus() }
}

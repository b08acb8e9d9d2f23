/*
 * Runs on each ValueAnimator frame and sets the welcome screen's email-or-number field's left
 * padding to the animator's current value.
 */
package com.app.lulu.view.ui.account.signin_signup

import android.animation.ValueAnimator
import androidx.core.view.updatePadding

/**
 * Needs Int pixel values. Only the left padding changes, and the other sides are kept.
 */
class HideCountryCodePaddingUpdate(private val fragment: WelcomeFragment) :
    (ValueAnimator) -> Unit {
    override fun invoke(animator: ValueAnimator) {
        fragment.binding.etEmailOrNumber.updatePadding(left = animator.animatedValue as Int)
    }
}

/*
 * Runs on each ValueAnimator frame and writes the animated value into the width of the welcome
 * screen's number-code container.
 */
package com.app.lulu.view.ui.account.signin_signup

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Expects an Int-valued animator. A Float animatedValue fails the cast.
 */
class HideCountryCodeWidthUpdate(private val fragment: WelcomeFragment) :
    (ValueAnimator) -> Unit {
    override fun invoke(animator: ValueAnimator) {
        // This cast throws if the container's params are not ConstraintLayout ones.
        val params = fragment.binding.clNumberCode.layoutParams as ConstraintLayout.LayoutParams
        params.width = animator.animatedValue as Int
    }
}

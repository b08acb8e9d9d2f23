/*
 * On every animation update, casts the animated value to an Int color and sets it as the wrapped
 * TextInputLayout's box background.
 */
package com.app.lulu.utils

import android.animation.ValueAnimator
import com.google.android.material.textfield.TextInputLayout

internal class BoxBackgroundUpdate2(private val boxLayout: TextInputLayout):Function1<ValueAnimator, Unit> {
    override fun invoke(animator: ValueAnimator) {
        val backgroundColor = animator.animatedValue as Int
        boxLayout.setBoxBackgroundColor(backgroundColor)
    }

}

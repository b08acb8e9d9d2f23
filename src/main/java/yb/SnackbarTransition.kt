/*
 * Adapts Material's ContentViewCallback to two simpler methods: the in-animation keeps both delay
 * and duration, while the out-animation ignores its delay.
 */
package yb

import com.google.android.material.snackbar.ContentViewCallback

/** A snackbar content's own way in and out. */
interface SnackbarTransition : ContentViewCallback {
    fun fadeIn(delay: Int, duration: Int)

    fun fadeOut(duration: Int)

    override fun animateContentIn(delay: Int, duration: Int) = fadeIn(delay, duration)

    override fun animateContentOut(delay: Int, duration: Int) = fadeOut(duration)
}

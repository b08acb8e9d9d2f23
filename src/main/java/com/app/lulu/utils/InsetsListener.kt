/*
 * Reports IME visibility to the callback only when it differs from the value in the shared
 * BooleanRef, then stores the new value. It reads the stored view's root insets rather than the
 * passed ones, and returns the insets unchanged.
 */
package com.app.lulu.utils

import android.view.View
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import kotlin.jvm.internal.Ref

class InsetsListener(
    private val view: View,
    private val ref: Ref.BooleanRef,
    private val listener: (isVisible: Boolean) -> Unit
) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets? {
        val insetsCompat = ViewCompat.getRootWindowInsets(view)
        // insets type 8 is the IME
        val imeVisibleNow = insetsCompat?.isVisible(8) ?: false
        if (imeVisibleNow != ref.element) {
            listener(imeVisibleNow)
            ref.element = imeVisibleNow
        }
        return insets
    }
}

package com.app.lulu.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.lulu.`in`.R

import k1.g0_2

import ni.a_2

import yb.SnackbarTransition

class CustomNewSnackbarView : ConstraintLayout, SnackbarTransition {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        View.inflate(context, R.layout.item_custom_new_snackbar, this)
    }

    override fun fadeOut(duration: Int) {
        try {
            // Restored to full vertical scale first, in case an earlier fadeIn left it at zero.
            rootView.scaleY = 1f
            g0_2.a(rootView).apply {
                c(0f)
                d(duration.toLong())
                f(0L)
            }
        } catch (e: Exception) {
            a_2.a.c(e)
        }
    }

    override fun fadeIn(delay: Int, duration: Int) {
        try {
            // Collapsed to zero vertical scale, so nothing is visible when fadeIn begins.
            rootView.scaleY = 0f
            g0_2.a(rootView).apply {
                c(1f)
                d(duration.toLong())
                f(delay.toLong())
            }
        } catch (e: Exception) {
            a_2.a.c(e)
        }
    }
}

/*
 * A constraint-layout view that inflates its snackbar layout into itself when constructed and
 * carries out the snackbar transition by scaling vertically rather than changing alpha. Each
 * transition sets the start scale directly and then animates to the end scale. Any exception is
 * logged and swallowed.
 */
package com.app.lulu.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.lulu.`in`.R

import androidx.core.view.ViewCompat

import logging.AppLog

import yb.SnackbarTransition

class CustomNewSnackbarView : ConstraintLayout, SnackbarTransition {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Because root is this, the inflated layout is attached as children of this view.
        View.inflate(context, R.layout.item_custom_new_snackbar, this)
    }

    override fun fadeOut(duration: Int) {
        try {
            // Starts from full vertical scale and shrinks to nothing.
            scaleY = 1f
            ViewCompat.animate(this).apply {
                scaleY(0f)
                setDuration(duration.toLong())
                // Resetting the delay to zero keeps a delay left by fadeIn on the view's animator
                // from carrying over.
                setStartDelay(0L)
            }
        } catch (e: Exception) {
            AppLog.e(e)
        }
    }

    override fun fadeIn(delay: Int, duration: Int) {
        try {
            // Snapping to zero first means the growth starts from collapsed, whatever the current
            // scale is.
            scaleY = 0f
            ViewCompat.animate(this).apply {
                scaleY(1f)
                setDuration(duration.toLong())
                // Unlike fadeOut, this honours the caller's delay; with delay 200 and duration
                // 300, the view is fully grown 500 ms after the call.
                setStartDelay(delay.toLong())
            }
        } catch (e: Exception) {
            AppLog.e(e)
        }
    }
}

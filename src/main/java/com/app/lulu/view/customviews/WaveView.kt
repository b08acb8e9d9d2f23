/*
 * Draws a single bar whose width update sets; each update repaints the view.
 */
package com.app.lulu.view.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The voice sheet's level meter: a bar as wide as the last loudness given, up to the view's width. */
class WaveView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint().apply { color = 0xFF4CAF50.toInt() }
    private var level = 0

    fun update(value: Int) {
        level = value
        invalidate()
    }

    /** Back to silence. */
    fun recreate() = update(0)

    override fun onDraw(canvas: Canvas) {
        // The bar is level / 10 pixels wide, capped at the view's width. Level 500 draws 50 px,
        // but in a 40 px view it draws 40 px.
        canvas.drawRect(0f, 0f, minOf(width, level / 10).toFloat(), height.toFloat(), paint)
    }
}

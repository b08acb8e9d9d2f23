/*
 * Keeps the focused field of a form visible whenever that form's layout changes.
 */
package base

import android.graphics.Rect
import android.view.View

/** After each layout of a form's view, the focused field is scrolled into sight. */
class LayoutChangeListener(private val fragment: Any? = null) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        // The rectangle is the focused view's own bounds; nothing happens when no view holds
        // focus.
        v.rootView.findFocus()?.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height)) }
    }
}

/*
 * Shows a snackbar whose content is the app's own view, under a parent found the way Snackbar
 * finds one. make builds the content, sets its text and gives the view itself as the animation
 * callback. Callback fades a content view in and out.
 */
package snackbar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.lulu.view.customviews.CustomNewSnackbarView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.lulu.`in`.R

/** A snackbar showing the app's own content view. */
class CustomSnackbar(parent: ViewGroup, content: View, callback: com.google.android.material.snackbar.ContentViewCallback) :
    BaseTransientBottomBar<CustomSnackbar>(parent, content, callback) {

    /** Fades the content in and out. */
    class Callback(private val content: View) : com.google.android.material.snackbar.ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {
            // Alpha starts at 0 so the fade begins invisible, and the delay and duration come from
            // the bar's own animation.
            content.alpha = 0f
            content.animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong())
        }

        override fun animateContentOut(delay: Int, duration: Int) {
            // The fade out starts from the current alpha.
            content.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(delay.toLong())
        }
    }

    companion object {
        fun make(view: View, message: String): CustomSnackbar {
            val parent = view.findSuitableParent()
                ?: throw IllegalArgumentException("No suitable parent found from the given view")
            val content = CustomNewSnackbarView(parent.context, null)
            content.findViewById<TextView>(R.id.message).text = message
            // The content doubles as its own ContentViewCallback, and the bar stays for
            // LENGTH_LONG.
            return CustomSnackbar(parent, content, content).setDuration(LENGTH_LONG)
        }
    }
}

/** The coordinator layout or the window's content frame that holds this view, as Snackbar picks it. */
fun View.findSuitableParent(): ViewGroup? {
    var view: View? = this
    var fallback: ViewGroup? = null
    // Walks up through parents that are views, and stops at the root, whose parent is not a View.
    while (view != null) {
        if (view is CoordinatorLayout) return view
        if (view is FrameLayout) {
            // The window's content frame ends the walk, as does a coordinator met first.
            if (view.id == android.R.id.content) return view
            // Other frame layouts are remembered, each overwriting the last, so the outermost one
            // wins when nothing better is found. For example, with the view inside frame A inside
            // frame B and no coordinator or content frame, B is returned.
            fallback = view
        }
        view = view.parent as? View
    }
    return fallback
}

/*
 * Pads a view by the system bars' insets each time insets are applied.
 */
package passwordreset

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Keeps a screen's view clear of the status and navigation bars. */
class BackPressCallback(private val fragment: Any) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // Returned unconsumed, so child views still receive the same insets.
        return insets
    }
}

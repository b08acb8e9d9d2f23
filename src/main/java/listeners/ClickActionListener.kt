/*
 * Adapts a lambda to View.OnClickListener, passing it the clicked view.
 */
package listeners

import android.view.View

class ClickActionListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action(view)
}

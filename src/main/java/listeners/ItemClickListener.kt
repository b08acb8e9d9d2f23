/*
 * Reports row and inner-view taps with the row's item; here the view is non-null.
 */
package listeners

import android.view.View

/** A list row's clicks: the row itself, or a view inside it. */
interface ItemClickListener<T> {
    fun onItemClick(position: Int, item: T)

    fun onViewClick(view: View, item: T)
}

/*
 * Reports row taps by position and inner-view taps, whose view may be null, each with the row's
 * item.
 */
package listeners

import android.view.View

/** Taps on a list's rows and on the views inside a row, with the item the row shows. */
interface GroupedEntryListener<T> {
    fun onItemClick(position: Int, item: T)

    fun onViewClick(view: View?, item: T)
}

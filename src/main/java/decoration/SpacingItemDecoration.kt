/*
 * Puts a gap above each list row, and a larger one above the first row.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a list's rows by [space] pixels, and the first row by [start] times that from the list's edge. */
class SpacingItemDecoration(private val space: Int, private val start: Int = 1) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example: space 8 and start 3 put 24 pixels above row 0 and 8 pixels above every other
        // row.
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) space * start else space
    }
}

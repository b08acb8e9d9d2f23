/*
 * Spaces the cells of a grid with a right offset on every cell and a top offset on every row after
 * the first.
 */
package helpers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space between the rows of a list: [horizontal] after each item in a row and [vertical] below each row of [columns]. */
class ItemSpacingDecoration(private val horizontal: Int, private val vertical: Int, private val columns: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = horizontal
        // With columns 2, positions 0 and 1 get no top gap, and positions 2 onward get vertical.
        if (parent.getChildAdapterPosition(view) >= columns) outRect.top = vertical
    }
}

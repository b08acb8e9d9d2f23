/*
 * Provides a fixed gap below list rows, and a diff callback that treats equal rows as the same
 * row.
 */
package l6

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.utils.dpToPx

/** The gap below each row of a list. */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts 8 dp to pixels on every call, so the gap follows the screen density.
        outRect.bottom = dpToPx(8)
    }
}

/** Rows that are equal are the same row with the same content. */
class EqualItemCallback<T> : DiffUtil.ItemCallback<T>() {
    /**
     * T & Any makes both rows non-null here.
     */
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem
}

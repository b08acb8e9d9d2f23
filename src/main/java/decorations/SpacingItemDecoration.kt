/*
 * Sets the same four offsets on every entry of a list, whatever its position, with two fixed
 * presets as subclasses.
 */
package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space around each entry of a list: [start] before it, [top] above and below it, [end] after it (pixels). */
open class SpacingItemDecoration(private val start: Int, private val top: Int, private val end: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The top value doubles as the bottom offset, so vertically stacked entries end up two top
        // values apart.
        outRect.set(start, top, end, top)
    }
}

class StartSpacingItemDecoration(space: Int) : SpacingItemDecoration(space, 0, 0)

class UniformSpacingItemDecoration(space: Int) : SpacingItemDecoration(space, space, space)

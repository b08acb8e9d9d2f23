/*
 * Puts 4 dp of space, converted to pixels, under every row of the list it is added to, the last
 * row included.
 */
package com.app.lulu.view.ui.cart

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.utils.dpToPx

/** Space below each row of the cart list. */
class CartItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = dpToPx(4)
    }
}

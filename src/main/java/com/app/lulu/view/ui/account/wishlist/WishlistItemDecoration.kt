/*
 * Adds an 8 dp bottom offset, converted to pixels, under every row including the last; the other
 * sides are left as RecyclerView passes them.
 */
package com.app.lulu.view.ui.account.wishlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.utils.dpToPx

/** A gap below each product row. */
class WishlistItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = dpToPx(8)
    }
}

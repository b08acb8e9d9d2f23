/*
 * Routes taps on the home page's nested rows to one OnItemClick. Thin named wrappers exist for
 * each row kind, and a helper wires banner views to their entries by index.
 */
@file:JvmName("ItemClicks")

package homeadapters

import android.view.View

/** Takes a tapped entry of a page's rows; the page's main adapter hands it on to its screen. */
fun interface OnItemClick {
    fun onItemClick(item: Any)
}

// What each nested list of the home page is given: its taps go to the home page's adapter.
class StoriesClickListener(listener: OnItemClick) : OnItemClick by listener
class RoundCategoriesClickListener(listener: OnItemClick) : OnItemClick by listener
class ProductsClickListener(listener: OnItemClick) : OnItemClick by listener
class TopDealClickListener(listener: OnItemClick) : OnItemClick by listener
class BrandsClickListener(listener: OnItemClick) : OnItemClick by listener
class SupermarketClickListener(listener: OnItemClick) : OnItemClick by listener

/** A row's banner views: a tap on the view at an index hands the entry at that index to [listener]. */
fun bindClicks(listener: Any?, items: List<Any?>?, vararg views: View) {
    views.forEachIndexed { index, view ->
        val item = items?.getOrNull(index)
        // A view past the end of items, or with a null entry, or without an OnItemClick, has its
        // listener cleared, so a reused view keeps no stale tap.
        view.setOnClickListener(if (listener is OnItemClick && item != null) View.OnClickListener { listener.onItemClick(item) } else null)
    }
}

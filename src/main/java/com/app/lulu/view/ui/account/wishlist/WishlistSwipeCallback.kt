/*
 * Swipe-only ItemTouchHelper callback shared by two screens. It reads the swiped row's adapter
 * position and branches on the concrete fragment type to call that screen's own removal.
 */
package com.app.lulu.view.ui.account.wishlist

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A row swiped to the left: on the wishlists screen the wishlist is deleted, on a wishlist's
 * screen the product is removed from it.
 */
class WishlistSwipeCallback(private val fragment: Fragment, context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Drag reordering is off: no drag directions are given, and onMove refuses every move.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        when (fragment) {
            is WishlistFragment -> fragment.removeWishlist(fragment.wishlistAdapter.wishlists[position].wishlistName)
            is WishlistDetailFragment -> fragment.wishlistDetailAdapter.products[position].code?.let {
                fragment.removeItem(it, fragment.args.wishList.wishlistName!!, true)
            }
        }
    }
}

/*
 * Keeps its own list, replaced wholesale through submitListWithNotify, and shows each wishlist's
 * name in a typeface taken from its selected flag. A tap updates those flags across the whole list
 * and then reports the choice.
 */
package com.app.lulu.view.ui.account.wishlist.bottomsheet.adapters

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.wishlist.WishListModel
import databinding.ItemSaveToWishlistBinding

/** The user's wishlists in the add-to-wishlist sheet; a tap chooses one (shown in bold). */
class BottomWishlistAdapter(private val onSelect: (WishListModel) -> Unit) :
    RecyclerView.Adapter<BottomWishlistAdapter.Holder>() {
    class Holder(val binding: ItemSaveToWishlistBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Starts empty, so the sheet shows no rows until a list is submitted.
     */
    private var items = listOf<WishListModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitListWithNotify(list: List<WishListModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSaveToWishlistBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.tvName.text = item.wishlistName
        holder.binding.tvName.typeface = if (item.selected.get()) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.binding.root.setOnClickListener {
            // Compares by identity (===), so only the tapped object is selected even when two
            // wishlists compare equal; every other one is cleared.
            items.forEach { it.selected.set(it === item) }
            onSelect(item)
        }
    }
}

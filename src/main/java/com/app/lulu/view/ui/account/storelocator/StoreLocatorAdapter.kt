/*
 * A ListAdapter that diffs store lists off the main thread and binds each store's name, address
 * and distance into a row. Each row also gets a navigation-tap handler built from this adapter and
 * the store.
 */
package com.app.lulu.view.ui.account.storelocator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.utils.setOnClickAction
import databinding.ItemStoreLocatorListBinding
import model.StoreMarker

/** The stores near the user: name, address and distance, and the directions to each. */
class StoreLocatorAdapter : ListAdapter<StoreMarker, StoreLocatorAdapter.Holder>(Diff) {

    var onItemClick: ((StoreMarker) -> Unit)? = null

    class Holder(val binding: ItemStoreLocatorListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemStoreLocatorListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val store = getItem(position)
        holder.binding.tvName.text = store.name
        holder.binding.tvAddress.text = store.address
        holder.binding.tvDistance.text = store.distance
        /**
         * The handler is rebuilt on every bind, so it always holds the store now at this position,
         * not one left over from a recycled row.
         */
        holder.binding.tvNavigation.setOnClickAction(StoreLocatorItemClickListener(this, store))
    }

    private object Diff : DiffUtil.ItemCallback<StoreMarker>() {
        /**
         * Identity is position plus name, so a store that moves or is renamed is removed and
         * inserted rather than updated in place.
         */
        override fun areItemsTheSame(old: StoreMarker, new: StoreMarker) = old.pos == new.pos && old.name == new.name
        override fun areContentsTheSame(old: StoreMarker, new: StoreMarker) = old == new
    }
}

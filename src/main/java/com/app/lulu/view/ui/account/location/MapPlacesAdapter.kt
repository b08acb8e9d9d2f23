/*
 * Shows each suggested place's text in a row. Every bind attaches a fresh click object built with
 * this adapter and the place, so a recycled row carries the place it now shows.
 */
package com.app.lulu.view.ui.account.location

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.utils.setOnClickAction
import databinding.ItemLocationMapPlacesBinding
import places.MapPlace
import l6.EqualItemCallback

/** The places the map's search suggests: a tap on one chooses it. */
class MapPlacesAdapter(private val onClick: (MapPlace) -> Unit) : ListAdapter<MapPlace, MapPlacesAdapter.Holder>(EqualItemCallback()) {

    class Holder(val binding: ItemLocationMapPlacesBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Passes a place to the onClick supplied at construction.
     */
    fun onItemClick(place: MapPlace) = onClick(place)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemLocationMapPlacesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val place = getItem(position)
        holder.binding.tvPlace.text = place.text
        holder.binding.root.setOnClickAction(MapPlacesItemClickListener(this, place))
    }
}

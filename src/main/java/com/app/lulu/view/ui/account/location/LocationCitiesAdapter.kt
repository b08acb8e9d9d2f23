/*
 * Lists delivery cities as rows showing the name and pin code. Each row gets a click object built
 * with this adapter and its city. onCityClick passes a city to the callback given at construction.
 */
package com.app.lulu.view.ui.account.location

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.LuluCity
import com.app.lulu.utils.setOnClickAction
import databinding.ItemDeliveryCitiesBinding
import l6.EqualItemCallback

/** The delivery cities with their pin codes: a tap on one chooses it. */
class LocationCitiesAdapter(private val onClick: (LuluCity) -> Unit) :
    ListAdapter<LuluCity, LocationCitiesAdapter.Holder>(EqualItemCallback()) {

    class Holder(val binding: ItemDeliveryCitiesBinding) : RecyclerView.ViewHolder(binding.root)

    fun onCityClick(city: LuluCity) = onClick(city)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemDeliveryCitiesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val city = getItem(position)
        /**
         * A missing name or alternate name is dropped. "A" and "B" show "A / B"; with a null
         * alternate, just "A".
         */
        holder.binding.tvCity.text = listOfNotNull(city.name, city.alternateName).joinToString(" / ")
        holder.binding.tvPinCode.text = city.pinCode
        /**
         * Each bind makes a new click object, so a recycled row always carries its current city.
         */
        holder.binding.root.setOnClickAction(CityClickLambda(this, city))
    }
}

/** The cities' adapter, as a city's click handler names it. */
typealias CityClickHolder = LocationCitiesAdapter

/*
 * Lists delivery days, diffing each new list off the main thread and handing taps to the caller.
 */
package slots

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDeliverySlotBinding
import delivery.DeliverySlotGroup

/** The days that have delivery slots; a tap picks the day whose slots are listed. */
class DeliveryDatesAdapter(private val onClick: (DeliverySlotGroup?) -> Unit) :
    ListAdapter<DeliverySlotGroup, DeliveryDatesAdapter.Holder>(object : DiffUtil.ItemCallback<DeliverySlotGroup>() {
        /**
         * A day is the same item when its date matches, so a change to a day's slots updates its
         * row in place instead of replacing it.
         */
        override fun areItemsTheSame(oldItem: DeliverySlotGroup, newItem: DeliverySlotGroup) = oldItem.date == newItem.date
        /**
         * Uses equals, so a row is rebound only when its group differs.
         */
        override fun areContentsTheSame(oldItem: DeliverySlotGroup, newItem: DeliverySlotGroup) = oldItem == newItem
    }) {
    class Holder(val binding: ItemDeliverySlotBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemDeliverySlotBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * getItem reads from the list last submitted.
         */
        val group = getItem(position)
        holder.binding.txtDate.text = group.date
        /**
         * The tapped group is always passed and never null, though the callback accepts null.
         */
        holder.binding.root.setOnClickListener { onClick(group) }
    }
}

/*
 * Lists a day's delivery slots as radio buttons and checks the one the selection LiveData holds.
 * Taps go to the caller, which is left to change the selection.
 */
package slots

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.remote.responses.account.DeliverySlotsApi.AvailableSlot
import databinding.ItemSlotRadiobuttonBinding

/** A day's slots, the selected one checked; a tap on an available slot selects it. */
class DeliverySlotsAdapter(private val selected: LiveData<AvailableSlot?>, private val onClick: (AvailableSlot?) -> Unit) :
    ListAdapter<AvailableSlot, DeliverySlotsAdapter.Holder>(object : DiffUtil.ItemCallback<AvailableSlot>() {
        /**
         * slotId identifies a slot across lists.
         */
        override fun areItemsTheSame(oldItem: AvailableSlot, newItem: AvailableSlot) = oldItem.slotId == newItem.slotId
        override fun areContentsTheSame(oldItem: AvailableSlot, newItem: AvailableSlot) = oldItem == newItem
    }) {
    class Holder(val binding: ItemSlotRadiobuttonBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSlotRadiobuttonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val slot = getItem(position)
        holder.binding.radioSlot.apply {
            text = slot.slot
            // Only an explicit true enables the slot, null counts as unavailable, and a disabled
            // button delivers no click.
            isEnabled = slot.available == true
            // The selection is read only while binding, so a new selection shows once rows are
            // rebound, and a null selection checks nothing.
            isChecked = slot == selected.value
            // The radio button checks itself on click before onClick runs.
            setOnClickListener { onClick(slot) }
        }
    }
}

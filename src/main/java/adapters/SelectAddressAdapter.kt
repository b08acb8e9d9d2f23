/*
 * Shows saved addresses as radio buttons; each item's selected flag drives its button, and a tap
 * rewrites every flag before redrawing.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.utils.setOnClickAction
import databinding.ItemSelectSavedAddressBinding
import items.SelectableAddress
import l6.EqualItemCallback

/** The saved addresses to choose from: a tap marks one as chosen, alone, and reports it. */
class SelectAddressAdapter(private val onItemSelected: (SelectableAddress) -> Unit) :
    ListAdapter<SelectableAddress, SelectAddressAdapter.Holder>(EqualItemCallback()) {

    class Holder(val binding: ItemSelectSavedAddressBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSelectSavedAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        with(item.address) {
            // listOfNotNull drops a null line1, line2 or area part, so an address without an area
            // shows only the name and lines.
            holder.binding.rbAddress.text = listOfNotNull("$firstName $lastName", line1, line2, luluArea?.name, luluArea?.isocode).joinToString(", ")
        }
        holder.binding.rbAddress.isChecked = item.selected.get()
        holder.binding.rbAddress.setOnClickAction {
            // Only the tapped item ends up true, so exactly one address stays chosen.
            currentList.forEach { it.selected.set(it == item) }
            onItemSelected(item)
            // The flags change inside the same items and the list is never resubmitted, so the
            // differ sees nothing; a full redraw is the only way to refresh the buttons.
            notifyDataSetChanged()
        }
    }
}

/*
 * Binds each saved address to a row with its name, its address text, and edit and delete buttons.
 * Edit navigates with the address. Delete calls the view model and drops the row once the call
 * succeeds.
 */
package com.app.lulu.view.ui.account.address.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.view.ui.account.address.AddressViewModel
import com.app.lulu.view.ui.account.address.MySavedAddressesFragmentDirections
import databinding.ItemSavedAddressesBinding
import l6.EqualItemCallback

/** The saved addresses: a tap on one reports it; each can be edited or deleted. */
class MySavedAddressAdapter(
    private val viewModel: AddressViewModel,
    private val onClick: (AddAddressJsonBody) -> Unit
) : ListAdapter<AddAddressJsonBody, MySavedAddressAdapter.Holder>(EqualItemCallback()) {

    class Holder(val binding: ItemSavedAddressesBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Hands an address to onClick. The row's click action is built with this adapter and that
     * address.
     */
    fun onItemClick(address: AddAddressJsonBody) = onClick(address)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSavedAddressesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val address = getItem(position)
        with(holder.binding) {
            // The second part is never null, so only the title is optional. Title "Home" with
            // names "A" and "B" gives "Home: A B"; with no title it gives "A B".
            tvName.text = listOfNotNull(address.addressTitle, "${address.firstName} ${address.lastName}").joinToString(": ")
            // Null parts are skipped: line1 "1 Road", no line2, area "North" and no isocode give
            // "1 Road, North".
            tvAddress.text = listOfNotNull(address.line1, address.line2, address.luluArea?.name, address.luluArea?.isocode).joinToString(", ")
            root.setOnClickAction(AddressClickAction(this@MySavedAddressAdapter, address))
            btnEdit.setOnClickAction {
                it.findNavController().navigate(
                    MySavedAddressesFragmentDirections.actionMySavedAddressesFragmentToAddAddressFragment(address.id, address)
                )
            }
            // The delete needs the address's id and a lifecycle owner on the row's view tree; the
            // !! operators throw if either is missing.
            btnDelete.setOnClickAction { view ->
                viewModel.deleteAddress(address.id!!).observe(view.findViewTreeLifecycleOwner()!!) {
                    // minus removes the first equal entry, and submitList's diff then takes that
                    // row out.
                    if (it?.status == BaseResult.Status.SUCCESS) submitList(currentList - address)
                }
            }
        }
    }
}

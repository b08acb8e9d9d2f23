/*
 * Click handler for a slot row: it stores the tapped slot, which may be null, in the view model's
 * selected-slot LiveData and then redraws the list.
 */
package com.app.lulu.view.ui.account.slots

import com.app.lulu.data.remote.responses.account.DeliverySlotsApi

internal class SelectSlotClickListener(private val fragment: DeliverySlotsFragment) : Function1<DeliverySlotsApi.AvailableSlot?, Unit> {
    /**
     * Rebinding every row clears the old slot's selected state as well as marking the new one.
     */
    override fun invoke(slot: DeliverySlotsApi.AvailableSlot?) {
        fragment.viewModel.mutableSelectedSlot.value = slot
        fragment.deliverySlotsAdapter.notifyDataSetChanged()
    }
}

/*
 * Routes two LiveData streams of the slot screen through one Observer, chosen by id, and updates
 * the fragment's views and adapter directly.
 */
package com.app.lulu.view.ui.account.slots

import androidx.lifecycle.Observer
import com.app.lulu.base.BaseResult
import com.app.lulu.utils.showInfoSnackbar
import delivery.DeliverySlotGroup
import slots.DeliverySlotsAdapter

/** 0: the slots could not be fetched; 1: the chosen day, whose slots are listed. */
internal class DeliverySlotsObserver(private val fragment: DeliverySlotsFragment, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Any id other than 0 takes the slot branch. For id 0, only ERROR results act; loading and
        // success change nothing.
        if (id == 0) {
            if ((value as BaseResult<*>).status == BaseResult.Status.ERROR) {
                fragment.setSlotsVisible(false)
                fragment.binding.root.showInfoSnackbar(value.message)
            }
        } else {
            // A new adapter is made and attached on every value, reading the view model's current
            // selected slot. A null day submits a null list.
            fragment.deliverySlotsAdapter =
                DeliverySlotsAdapter(fragment.viewModel.selectedSlot, SelectSlotClickListener(fragment))
            fragment.binding.rvSlots.adapter = fragment.deliverySlotsAdapter
            fragment.deliverySlotsAdapter.submitList((value as DeliverySlotGroup?)?.slots)
        }
    }
}

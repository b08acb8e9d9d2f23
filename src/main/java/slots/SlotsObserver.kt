/*
 * Applies the delivery-slot screen's observed values. Id 0 lists the days and shows or hides the
 * slot views, and any other id follows the save of the chosen slot.
 */
package slots

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.app.lulu.base.BaseResult
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.view.ui.account.slots.DeliverySlotsFragment
import delivery.DeliverySlotGroup

/** 0: the days with slots, listed; 1: the chosen slot saved, after which the screen closes. */
class SlotsObserver(private val fragment: DeliverySlotsFragment, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (id == 0) {
            val days = value as List<DeliverySlotGroup>?
            fragment.deliveryDatesAdapter.submitList(days)
            // A null or empty list hides them, and submitList(null) also clears the list.
            fragment.setSlotsVisible(!days.isNullOrEmpty())
        } else when ((value as BaseResult<*>).status) {
            // A saved slot closes the screen by going up, and loading changes nothing.
            BaseResult.Status.SUCCESS -> fragment.findNavController().navigateUp()
            BaseResult.Status.ERROR -> fragment.binding.root.showInfoSnackbar(value.message)
            else -> Unit
        }
    }
}

/*
 * Reacts to the checkout's observed steps on the complete-order screen, each observer built with
 * the id of the step it watches. A successful step starts the next. Saved addresses start the
 * reservation check, a successful reservation moves on to payment, and the non-serviceable check
 * ends in the order placed or a dialog of products. Any error enables checkout again and shows its
 * message.
 */
package s5

import androidx.lifecycle.Observer
import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody
import com.app.lulu.data.remote.responses.cart.CheckAndExtendReservationsApi.CheckAndExtendReservationsApiResponse
import com.app.lulu.data.remote.responses.cart.NonServiceableProductsApi.NonServiceableProductsApiResponse
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.view.ui.cart.complete_order.CompleteOrderFragment
import com.lulu.`in`.R
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.NavAction

/**
 * The checkout's steps: 0 the shipping address (billing follows it until one is chosen), 1 the
 * delivery note, 2 the addresses set on the cart, 3 the stock and slot reserved, 4 the products
 * the address cannot be served. A step's answer is taken once, so it is not replayed on return.
 */
class CartObserver(private val fragment: CompleteOrderFragment, private val id: Int) : Observer<Any?> {
    /**
     * The view model is read again at each change and never kept.
     */
    override fun onChanged(value: Any?) {
        val viewModel = fragment.viewModel
        when (id) {
            // The copy happens only while billing is null, so a billing address chosen earlier is
            // never overwritten.
            0 -> if (value != null && viewModel.billingAddress.value == null) viewModel.setBillingAddress(value as AddAddressJsonBody)
            // Nothing to do here, because the note is read from viewModel.message only when the
            // order is placed.
            1 -> Unit
            else -> {
                val result = value as BaseResult<*>
                // Loading results are ignored, and the step's state and the checkout button are
                // left as they are.
                if (result.status == BaseResult.Status.LOADING) return
                // Picks the view model state behind this step, and every id from 4 up lands on the
                // non-serviceable state.
                val state = when (id) {
                    2 -> viewModel.addressSaveState
                    3 -> viewModel.reservationState
                    else -> viewModel.nonServiceableState
                } as MutableStateFlow<BaseResult<Any?>>
                // Putting the state back to loading consumes this answer: an observer attached
                // again gets loading and returns at the check above.
                state.value = BaseResult.loading()
                if (result.status == BaseResult.Status.ERROR) {
                    // Enabled again so checkout can be started once more, with the result's
                    // message shown.
                    fragment.binding.btnCheckOut.isEnabled = true
                    fragment.binding.root.showInfoSnackbar(result.message)
                    return
                }
                when (id) {
                    // With the addresses saved, the reservation check is started next.
                    2 -> viewModel.checkAndExtendReservations()
                    3 -> reserved(result.data as CheckAndExtendReservationsApiResponse)
                    else -> {
                        // Null entries are dropped, and a null response or list counts as no
                        // product to remove.
                        val products = (result.data as NonServiceableProductsApiResponse?)?.nonserviceableProducts?.filterNotNull()
                        // Placing the order needs both addresses to carry ids, or the !! throws,
                        // and a missing note is sent as an empty string. Otherwise the dialog
                        // lists the products with no availabilities.
                        if (products.isNullOrEmpty()) fragment.placeOrder(
                            viewModel.shippingAddress.value?.id!!, viewModel.billingAddress.value?.id!!, viewModel.message.value ?: ""
                        ) else fragment.showProductsDialog(products, null)
                    }
                }
            }
        }
    }

    /**
     * Ends the reservation step in one of three ways, tried in order.
     */
    private fun reserved(reservation: CheckAndExtendReservationsApiResponse) {
        when {
            // Only an explicit true goes to payment, so null or false falls through.
            reservation.success == true -> fragment.navigateIfCurrent(NavAction(R.id.actionPayment))
            !reservation.availabilities.isNullOrEmpty() -> fragment.showProductsDialog(null, reservation.availabilities)
            else -> {
                // With neither success nor availabilities, checkout is enabled again and the slot
                // error is shown before the stock error when both exist.
                fragment.binding.btnCheckOut.isEnabled = true
                fragment.binding.root.showInfoSnackbar(reservation.deliverySlotErrorMessage ?: reservation.stockReservationErrorMessage)
            }
        }
    }
}

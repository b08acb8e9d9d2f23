/*
 * Builds the checkout's navigation to address selection and handles the location dialog's update
 * button. Both direction functions give the same NavAction, under the keys that
 * SelectAddressFragmentArgs.fromBundle reads.
 */
package s5

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.app.lulu.view.ui.cart.complete_order.CompleteOrderFragment
import com.lulu.`in`.R
import navigation.NavAction

/** To the address list, to choose the [requiredAddress] slot's address ([addressId] is the one chosen so far). */
fun AddressSelectDirection(requiredAddress: String?, addressId: String?, sourceFragment: String?): NavDirections =
    NavAction(R.id.actionCompleteOrderSelectAddress, bundleOf(
        "requiredAddress" to requiredAddress, "addressId" to addressId, "sourceFragment" to sourceFragment
    ))

/**
 * Gives the same direction as AddressSelectDirection under another name, with the arguments passed
 * through unchanged.
 */
fun NavDirection(requiredAddress: String?, addressId: String?, sourceFragment: String?) =
    AddressSelectDirection(requiredAddress, addressId, sourceFragment)

/** "Update" of the location dialog: the shipping address's location is taken and a slot chosen again. */
class LocationUpdateListener(private val fragment: CompleteOrderFragment) : DialogInterface.OnClickListener {
    // Every button of the dialog leads here, because which is not read, and the refresh itself is
    // left to refreshIfOnline.
    override fun onClick(dialog: DialogInterface, which: Int) = fragment.refreshIfOnline()
}

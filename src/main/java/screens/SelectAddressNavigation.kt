/*
 * Reads the select-address screen's arguments and builds its way on to adding an address. The
 * three argument keys match those written by AddressSelectDirection in the checkout.
 */
package screens

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lulu.`in`.R
import navigation.NavAction

/** The select-address screen's arguments: the address slot to fill, the address chosen so far and the screen that asks. */
data class SelectAddressFragmentArgs(
    val requiredAddress: String? = null,
    val addressId: String? = null,
    val sourceFragment: String? = null
) : NavArgs {
    /**
     * getString returns null for a missing key, so each absent argument stays null, matching the
     * defaults.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SelectAddressFragmentArgs(
            bundle.getString("requiredAddress"), bundle.getString("addressId"), bundle.getString("sourceFragment")
        )
    }
}

/** On to the add/edit screen for a new address. */
fun AddOrEditAddressDirections() = NavAction(R.id.actionSelectAddressToAddAddress)

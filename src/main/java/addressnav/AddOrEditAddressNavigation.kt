/*
 * Moves the add-or-edit address screen's arguments in and out of a Bundle and names the action to
 * the location map.
 */
package addressnav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody
import com.lulu.`in`.R
import navigation.NavAction

/** The add/edit address screen's arguments: who opened it, and the address to edit (none to add one). */
data class AddOrEditAddressFragmentArgs(
    val origin: String? = null,
    val addressId: String? = null,
    val address: AddAddressJsonBody? = null
) : NavArgs {
    companion object {
        /**
         * A key missing from the bundle gives null, the same as the defaults; the one-argument
         * getSerializable is deprecated on newer Android, hence the suppression.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = AddOrEditAddressFragmentArgs(
            bundle.getString("origin"), bundle.getString("addressId"), bundle.getSerializable("address") as AddAddressJsonBody?
        )
    }
}

/** On to the map, to set the address's point. */
fun SelectLocationAction() = NavAction(R.id.actionSelectLocation)

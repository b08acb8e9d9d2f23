/*
 * Gives the address map screen an empty arguments object and ignores the bundle.
 */
package location

import android.os.Bundle
import androidx.navigation.NavArgs

/** The address map takes no arguments. */
class LocationMapForAddressFragmentArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(@Suppress("UNUSED_PARAMETER") bundle: Bundle) = LocationMapForAddressFragmentArgs()
    }
}

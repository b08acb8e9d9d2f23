/*
 * Reads the delivery areas screen's optional source from its arguments bundle.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The delivery areas' argument: the screen that opened them. */
data class LocationCitiesFragmentArgs(val source: String? = null) : NavArgs {
    companion object {
        /**
         * A missing source key gives null, the same as the default.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LocationCitiesFragmentArgs(bundle.getString("source"))
    }
}

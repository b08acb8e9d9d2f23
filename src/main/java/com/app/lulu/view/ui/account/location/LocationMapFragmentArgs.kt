/*
 * Navigation argument read from the destination's Bundle; a missing locationName key gives null.
 */
package com.app.lulu.view.ui.account.location

import android.os.Bundle
import androidx.navigation.NavArgs

/** The delivery location map's argument: the location name, passed on as the area lookup's source. */
data class LocationMapFragmentArgs(val locationName: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LocationMapFragmentArgs(bundle.getString("locationName"))
    }
}

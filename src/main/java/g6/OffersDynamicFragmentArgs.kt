/*
 * Reads the offers screen's page id out of its navigation bundle; a missing uid throws
 * NullPointerException.
 */
package g6

import android.os.Bundle
import androidx.navigation.NavArgs

/** The offers page to show: its CMS page id. */
data class OffersDynamicFragmentArgs(val uid: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = OffersDynamicFragmentArgs(bundle.getString("uid")!!)
    }
}

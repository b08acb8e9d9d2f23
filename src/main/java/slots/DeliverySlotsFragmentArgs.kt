/*
 * Carries the slot screen's one argument, the kind of delivery.
 */
package slots

import android.os.Bundle
import androidx.navigation.NavArgs

/** The slot screen's argument: express delivery's slots rather than home delivery's. */
data class DeliverySlotsFragmentArgs(val isExpress: Boolean = false) : NavArgs {
    /**
     * Without "isExpress" the bundle gives false, which means home delivery.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DeliverySlotsFragmentArgs(bundle.getBoolean("isExpress"))
    }
}

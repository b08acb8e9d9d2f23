/*
 * Builds the navigation action to area selection, passing the asking screen under the key source.
 */
package areanav

import androidx.core.os.bundleOf
import com.lulu.`in`.R
import navigation.NavAction

object AddOrEditAddressFragmentDirections {
    /** On to the delivery areas, telling them which screen asks. */
    fun ActionToAreaSelection(source: String) = NavAction(R.id.actionToAreaSelection, bundleOf("source" to source))
}

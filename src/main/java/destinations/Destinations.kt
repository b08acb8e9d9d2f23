/*
 * Builds navigation actions to global destinations, each pairing an action id from the graph with
 * a bundle of arguments under the keys the target screens read.
 */
package destinations

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lulu.`in`.R

/** Screens that the home and offers pages open from anywhere in the graph. */
object Destinations {
    /**
     * Carries an empty bundle because the no-internet screen takes no arguments.
     */
    fun NoInternet(): NavDirections = Direction(R.id.action_global_noInternetFragment, Bundle())

    /** The delivery city picker; [source] names the screen that asks. */
    fun Location(source: String): NavDirections = Direction(R.id.action_global_locationCitiesFragment, bundleOf("source" to source))

    /** The offers page of a CMS page id. */
    fun Page(uid: String): NavDirections = Direction(R.id.action_global_offersDynamicFragment, bundleOf("uid" to uid))

    /** A product's details page, [type] telling how much of it to show. */
    fun ProductDetails(type: String, productId: String): NavDirections =
        Direction(R.id.action_global_detailsFragment, bundleOf("type" to type, "productId" to productId))

    /**
     * A private data class is enough, since NavDirections only asks for an action id and its
     * arguments.
     */
    private data class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections
}

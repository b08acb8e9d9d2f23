/*
 * Holds one store's display data and map coordinates.
 */
package model

import com.google.android.gms.maps.model.LatLng

/** A store as the store locator lists it and marks it on the map. */
data class StoreMarker(
    val pos: Int,
    val name: String,
    val place: String,
    val address: String?,
    val distance: String?,
    val position: LatLng
) {
    /**
     * Returns the same LatLng as position, under a second name.
     */
    val location get() = position
}

package com.app.lulu.view.ui.account.location

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import places.MapPlace

/**
 * Fetches only ID and LOCATION for the chosen suggestion and moves the map there. The next camera
 * idle stores those coordinates. A missing latLng or a failure leaves the map unchanged.
 */
internal fun LocationMapForAddressFragment.fetchPlaceForAddress(
    item: MapPlace,
    map: GoogleMap
) {
    val placeFields = listOf(Place.Field.ID, Place.Field.LOCATION)
    val request = FetchPlaceRequest.newInstance(item.placeId, placeFields)
    val task = placesClient.fetchPlace(request)
    task.addOnSuccessListener { response ->
        response.place.location?.let {
            map.moveCamera(CameraUpdateFactory.newLatLng(it))
        }
    }
    task.addOnFailureListener { }
}

/*
 * After a 500 ms pause, stores the map centre as strings, hides the search view and sets the
 * loading flag.
 */
package com.app.lulu.view.ui.account.location

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.delay

internal suspend fun LocationMapForAddressFragment.setLatLongForAddress(it: LatLng) {
    delay(500)
    latitude = it.latitude.toString()
    longitude = it.longitude.toString()
    binding.searchView.hide()
    locationCitiesViewModel.mutableLoading.set(true)
}

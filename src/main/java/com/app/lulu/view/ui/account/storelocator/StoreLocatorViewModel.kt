/*
 * Loads stores for a search key and value from the account repository and reports progress through
 * a LiveData of BaseResult states. On success it also turns each store with coordinates into a
 * StoreMarker and publishes the list through storeList for the map. It also holds the current
 * device location as LiveData.
 */
package com.app.lulu.view.ui.account.storelocator

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.app.lulu.base.BaseResult
import com.app.lulu.data.repository.AccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.StoreMarker
import network.ApiResult

@HiltViewModel
class StoreLocatorViewModel @Inject constructor(val repository: AccountRepository) : ViewModel() {

    // LiveData for location: empty at first, so that observing it starts the first lookup
    val locationLiveData = MutableLiveData<Location?>(null)
    /**
     * Read-only view of locationLiveData, which stays public so callers can set the location.
     */
    val location: LiveData<Location?> get() = locationLiveData

    // StateFlow for store list
    private val _storeList = MutableStateFlow<List<StoreMarker>>(emptyList())
    val storeList: StateFlow<List<StoreMarker>> = _storeList.asStateFlow()

    // Fetch StoreList API
    fun fetchStoreList(searchKey: String, searchValue: String) = liveData {
        // Each call builds a new LiveData, so every observed call sends its own request and emits
        // loading first.
        emit(BaseResult.loading())
        when (val response = repository.getStoreList(searchKey, searchValue)) {

            is ApiResult.Success -> {

                // pos is the index in the server list, so skipped stores leave gaps: if store 1
                // has no coordinates, the markers get 0 and 2.
                val storesList = response.data?.stores?.mapIndexedNotNull { index, store ->
                    StoreMarker(
                        pos = index,
                        name = store.displayName.orEmpty(),
                        place = store.address?.region?.name ?: "",
                        address = store.address?.formattedAddress,
                        distance = store.formattedDistance,
                        position = LatLng(
                            store.geoPoint?.latitude ?: return@mapIndexedNotNull null,
                            store.geoPoint?.longitude ?: return@mapIndexedNotNull null
                        )
                    )
                }
                // Null data or stores clears the markers to an empty list.
                _storeList.value = storesList.orEmpty()

                // Observers get the raw response data, not the mapped markers.
                emit(BaseResult(BaseResult.Status.SUCCESS, response.data, null, response.code))
            }

            is ApiResult.Error -> {
                // An error leaves storeList as it was, so earlier markers stay shown.
                emit(BaseResult(BaseResult.Status.ERROR, response.data, response.message, response.code))
            }
        }
    }
}

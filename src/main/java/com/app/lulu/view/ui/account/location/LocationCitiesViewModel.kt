/*
 * Holds the state of the location picker screen and exposes each network call as LiveData built
 * from a small function object that takes this view model. Delivery cities go through
 * FetchDeliveryCitiesMapper into mutableCities, which the area-or-pin-code filter reads. The
 * pin-code lookup fills the location fields, which saveLocation writes into preferences, so that
 * lookup has to finish first. The GPS lookup publishes the postal code and any error message into
 * their own LiveData.
 */
package com.app.lulu.view.ui.account.location

import android.location.Location
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.DeliveryCitiesApiResponse
import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.LuluCity
import com.app.lulu.data.remote.responses.account.GpsLocationPinCodeApi.GpsLocationPinCodeApiResponse
import com.app.lulu.data.remote.responses.cart.NonServiceableProductsApi.NonServiceableProductsApiResponse
import com.app.lulu.data.repository.AccountRepository
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.data.repository.DeliveryCitiesFetchLambda
import com.hadiyarajesh.flower.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@HiltViewModel
class LocationCitiesViewModel @Inject constructor(
    val preferencesHandler: PreferencesHandler,
    val accountRepository: AccountRepository,
    val cartRepository: CartRepository
) : ViewModel() {

    /**
     * Public and mutable; location returns this same object, not a read-only view.
     */
    val mutableLocation = MutableLiveData<Location>()
    val location: MutableLiveData<Location> get() = mutableLocation

    /**
     * These stay null until set. saveLocation keeps the stored login flags for null ones.
     */
    var isoCode: String? = null
    var pinCode: String? = null
    var locationName: String? = null
    var expressServiceable: Boolean? = null
    var isLoggedIn: Boolean? = null
    var userSkippedLogin: Boolean? = null

    private val mutableGpsPinCode = MutableLiveData<String>()
    val gpsPinCode: LiveData<String> get() = mutableGpsPinCode

    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = mutableErrorMessage

    private val mutableUserMessage = MutableLiveData<String>()

    private val isLoading = ObservableBoolean()
    /**
     * Returns the ObservableBoolean itself, so callers can set it.
     */
    val mutableLoading get() = isLoading

    private val mutableNotice = MutableLiveData<String>()

    /**
     * Written by FetchDeliveryCitiesCollector on each successful fetch and read by
     * FilteredListFunction.
     */
    val mutableCities = MutableLiveData<List<LuluCity>>()
    val cities: LiveData<List<LuluCity>> get() = mutableCities

    // The area or pin code typed to filter the cities.
    val areaOrPincode = MutableLiveData<String>()

    /**
     * Each call builds a new flow and LiveData, so each observed result makes its own fetch. The
     * unchecked cast assumes that everything the lambda emits is a Resource of
     * DeliveryCitiesApiResponse.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchDeliveryCities() = FetchDeliveryCitiesMapper(
        flow { DeliveryCitiesFetchLambda(accountRepository)(this) } as Flow<Resource<DeliveryCitiesApiResponse>>, this
    ).asLiveData()

    /**
     * Recomputes only when areaOrPincode changes; a later change to cities alone does not refresh
     * the mapped list.
     */
    fun getFilteredList() = areaOrPincode.map { FilteredListFunction(this)(it) }

    /**
     * A null source becomes an empty string. That differs from AddOrEditAddressFragment, so the
     * location fields are updated.
     */
    fun getIsoCodeFromPinCode(areaOrPincode: String, source: String?) =
        liveData { IsoCodeFromPinCodeFunction(this@LocationCitiesViewModel, areaOrPincode, source.orEmpty())(this) }

    /** The pin code of a point, which the map then shows (or why there is none). */
    fun getPinCodeBasedOnGPS(latitude: String, longitude: String) =
        liveData { PinCodeBasedOnGpsFunction(this@LocationCitiesViewModel, latitude, longitude)(this) }.map {
            (it.data as? GpsLocationPinCodeApiResponse)?.postalCode?.let(mutableGpsPinCode::setValue)
            // Each result, loading included, is passed on unchanged. A success with a postal code
            // sets gpsPinCode, and an error copies its message to errorMessage.
            if (it.status == BaseResult.Status.ERROR) mutableErrorMessage.value = it.message
            it
        }

    /**
     * The cast only relabels the Any? data and is not checked at runtime, so a payload of another
     * type fails only where data is read.
     */
    @Suppress("UNCHECKED_CAST")
    fun getNonServiceableProducts(areaCode: String) =
        liveData { NonServiceableProductsFunction(this@LocationCitiesViewModel, areaCode)(this) } as LiveData<BaseResult<NonServiceableProductsApiResponse>>

    /*Used for saving the information of the current location*/
    fun saveLocation() {
        // Null isoCode, pinCode or locationName are written as they are, with no fallback to the
        // stored value.
        preferencesHandler.locationIsoCode = isoCode
        preferencesHandler.locationPinCode = pinCode
        preferencesHandler.locationName = locationName
        // Unlike the login flags, a null express flag is saved as false.
        preferencesHandler.expressService = expressServiceable ?: false
        // Flags still null (no area was found for the pin code) keep the stored values.
        preferencesHandler.setLoggedIn(isLoggedIn ?: preferencesHandler.isLoggedIn())
        preferencesHandler.userSkippedLogin = userSkippedLogin ?: preferencesHandler.userSkippedLogin
    }

}

package com.app.lulu.view.ui.account.location

import android.location.Location
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.LuluCity
import com.app.lulu.data.repository.AccountRepository
import com.app.lulu.data.repository.CartRepository

/**
 * Holds the location the user is choosing before it is saved. The function classes in this package
 * fill its fields and call its repositories.
 */
class LocationCitiesViewModel(
    private val preferencesHandler: PreferencesHandler,
    val accountRepository: AccountRepository,
    val cartRepository: CartRepository
) : ViewModel() {

    private val mutableLocation = MutableLiveData<Location>()
    val location: LiveData<Location> get() = mutableLocation

    /**
     * These stay null until set. saveLocation requires isLoggedIn and userSkippedLogin to be
     * non-null.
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

    private val mutableNotice = MutableLiveData<String>()

    /**
     * Public and mutable so FetchDeliveryCitiesCollector can publish the fetched city list.
     */
    val mutableCities = MutableLiveData<List<LuluCity>>()
    val cities: LiveData<List<LuluCity>> get() = mutableCities

    /*Used for saving the information of the current location*/
    fun saveLocation() {
        preferencesHandler.locationIsoCode = isoCode
        preferencesHandler.locationPinCode = pinCode
        preferencesHandler.locationName = locationName
        // An unknown express flag is stored as false.
        preferencesHandler.expressService = expressServiceable ?: false
        // Throws if isLoggedIn or userSkippedLogin is still null, for example when no area was
        // found for the pin code.
        preferencesHandler.setLoggedIn(isLoggedIn!!)
        preferencesHandler.userSkippedLogin = userSkippedLogin!!
    }

}

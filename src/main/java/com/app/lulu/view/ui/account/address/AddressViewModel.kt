/*
 * Backs the address book screens. It holds the add/edit form as LiveData and plain fields, turns
 * that form into an AddAddressJsonBody, and sends it through AccountRepository to add, update,
 * delete, list or mark addresses as default. Most server calls are exposed as liveData builders
 * that emit a loading result first, then one success or error BaseResult mapped from the
 * repository's ApiResult; updateAddress writes to saveResult instead, and getTitle writes to
 * titlesResult. Name and phone fields start from the user details stored in preferences, and the
 * plain var fields are read at the moment addAddress or updateAddress runs.
 */
package com.app.lulu.view.ui.account.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.app.lulu.base.BaseResult
import com.app.lulu.base.BaseResult.Status
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody
import com.app.lulu.data.models.account.AddUpdateAddressJson.Country
import com.app.lulu.data.models.account.AddUpdateAddressJson.LuluArea
import com.app.lulu.data.models.account.AddUpdateAddressJson.LuluCity
import com.app.lulu.data.models.account.UserDetailsPrefModel
import com.app.lulu.data.remote.responses.account.AddressListApi.AddressListApiResponse
import com.app.lulu.data.remote.responses.account.IsoCodeFromPinCodeApi
import com.app.lulu.data.remote.responses.account.TitlesApi.TitlesApiResponse
import com.app.lulu.data.repository.AccountRepository
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.utils.FlowUtils
import com.lulu.`in`.R
import dagger.hilt.android.lifecycle.HiltViewModel
import items.SelectableAddress
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import javax.inject.Inject
import network.ApiResult

@HiltViewModel
class AddressViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val cartRepository: CartRepository,
    private val titlesRepository: AccountRepository,
    preferencesHandler: PreferencesHandler
) : ViewModel() {

    /**
     * Written only by fetchSavedAddresses after a successful fetch; holds null when the response
     * carries no address list.
     */
    val addressesLiveData = MutableLiveData<List<AddAddressJsonBody>?>()
    private val addressStateFlow = FlowUtils.createStateFlow<BaseResult<AddressListApiResponse>?>()
    val addressState = addressStateFlow.asStateFlow()

    private val updateStateFlow = FlowUtils.createStateFlow<BaseResult<Boolean>?>()
    val updateState = updateStateFlow.asStateFlow()

    private val deleteStateFlow = FlowUtils.createStateFlow<BaseResult<Boolean>?>()
    val deleteState = deleteStateFlow.asStateFlow()

    /**
     * Decoded once while the view model is built. It is null when preferences hold no user details
     * JSON, and then the name and phone fields below start empty; malformed JSON makes
     * decodeFromString throw during construction.
     */
    private val model: UserDetailsPrefModel? = preferencesHandler.userDetailsJson()?.let {
        Json.decodeFromString<UserDetailsPrefModel>(it)
    }
    val isLoading = MutableLiveData(false)
    val firstName = MutableLiveData(model?.firstName ?: "")
    val lastName = MutableLiveData(model?.lastName ?: "")
    val district = MutableLiveData<String>()
    /**
     * These are plain fields rather than LiveData, so the form cannot observe them; addAddress and
     * updateAddress read whatever value they hold when called.
     */
    var selectedArea: IsoCodeFromPinCodeApi.LuluArea? = null
    val pinCode = MutableLiveData<String>()
    var cityName: String? = null
    val house = MutableLiveData<String>()
    val street = MutableLiveData<String>()
    var buildingName: String? = null
    var landmark: String? = null
    // The stored number carries the country prefix; the field shows it without
    val phone = MutableLiveData(model?.phoneNumber?.removePrefix("+91") ?: "")
    val notes = MutableLiveData<String>()
    /**
     * Holds a radio button id; addAddress and updateAddress map rbWork to "Work" and any other
     * value, null included, to "Home".
     */
    val addressType = MutableLiveData(R.id.rbWork)
    var isDefaultAddress = false

    /**
     * Written by updateAddress: loading first, then success or error, or left at loading when the
     * edited address has no id.
     */
    val saveResult = FlowUtils.createStateFlow<BaseResult<Any>?>()
    val cachedAddresses = ArrayList<AddAddressJsonBody>()
    val selectedTitle = MutableLiveData<String>()
    val titlesResult = MutableLiveData<BaseResult<TitlesApiResponse>>()
    // The add/edit screen's names: its address line is the house line, its title the one selected.
    val addressLine get() = house
    /**
     * The property getter would otherwise compile to getTitle(), clashing with the getTitle()
     * method below, so it is renamed for the JVM.
     */
    @get:JvmName("titleValue")
    val title get() = selectedTitle
    val titlesData = MutableLiveData<TitlesApiResponse>()
    val locationLabel = MutableLiveData<String>()
    var addressItems: List<SelectableAddress>? = null

    /**
     * Titles are requested as soon as the view model exists, so the title picker can fill before
     * the user acts.
     */
    init {
        getTitle()
    }

    /**
     * Launches in viewModelScope, so the request is cancelled along with the view model. Both
     * outcomes land in titlesResult with the response code, and the error case also carries the
     * message.
     */
    fun getTitle() {
        viewModelScope.launch {
            when (val result = titlesRepository.getTitles()) {
                is ApiResult.Success -> {
                    titlesResult.value = BaseResult(Status.SUCCESS, result.data, null, result.code)
                }

                is ApiResult.Error -> {
                    titlesResult.value = BaseResult(Status.ERROR, result.data, result.message, result.code)
                }
            }
        }
    }

    /**
     * Keeps at most one item selected among addressItems by clearing the current one first, then
     * setting the item equal to address. If address is not in the list, nothing ends up selected;
     * if addressItems is null, nothing changes.
     */
    fun selectAddress(address: SelectableAddress) {
        addressItems?.find { it.selected.get() }?.let { it.selected.set(false) }
        addressItems?.find { it ==  address }?.selected?.set(true)
    }

    /**
     * Builds a new address from the form. Country is always India, and the phone gets the "+91"
     * prefix back, so a field value of "9876543210" is sent as "+919876543210". The city name also
     * fills the city code and isocode, the title falls back to "ms" when none is selected, and id
     * stays null so the server creates the record.
     */
    fun addAddress() = liveData<BaseResult<Any>?> {
        val typeName = if (addressType.value == R.id.rbWork) "Work" else "Home"
        emit(BaseResult.loading())
        val body = AddAddressJsonBody(
            addressTitle = typeName,
            country = Country("IN", "India"),
            defaultAddress = isDefaultAddress,
            firstName = firstName.value,
            lastName = lastName.value,
            line1 = house.value,
            line2 = street.value,
            luluArea = LuluArea(
                expressServiceable = selectedArea?.expressServiceable,
                code = selectedArea?.code,
                name = selectedArea?.name,
                isocode = selectedArea?.isocode
            ),
            luluCity = LuluCity(
                name = cityName,
                expressServiceable = selectedArea?.expressServiceable,
                code = cityName,
                isocode = cityName,
                isocodeShort = null,
            ),
            phone = "+91${phone.value}",
            shippingAddress = false,
            titleCode = selectedTitle.value ?: "ms",
            id = null,
            longitude = landmark,
            latitude = buildingName
        )
        when (val result = accountRepository.addAddress(body)) {
            is ApiResult.Success -> emit(BaseResult(Status.SUCCESS, result.data, null, result.code))
            is ApiResult.Error -> emit(BaseResult(Status.ERROR, result.data, result.message, result.code))
        }
    }

    /**
     * On success the emitted data is true rather than the server payload, so observers only learn
     * that the delete went through.
     */
    fun deleteAddress(addressId: String) = liveData<BaseResult<Any>?> {
        emit(BaseResult.loading())
        when (val result = accountRepository.deleteAddress(addressId)) {
            is ApiResult.Success -> emit(BaseResult(Status.SUCCESS, data = true, null, result.code))
            is ApiResult.Error -> emit(BaseResult(Status.ERROR, result.data, result.message, result.code))
        }
    }

    /**
     * The success result is emitted before addressesLiveData is updated, so observers of the
     * returned LiveData see success before addressesLiveData holds the new list.
     */
    fun fetchSavedAddresses() = liveData<BaseResult<AddressListApiResponse>?> {
        emit(BaseResult.loading())
        when (val result = accountRepository.fetchSavedAddresses()) {
            is ApiResult.Success -> {
                emit(BaseResult(Status.SUCCESS, result.data, null, result.code))
                addressesLiveData.value = result.data?.addresses
            }

            is ApiResult.Error -> {
                emit(BaseResult(Status.ERROR, result.data, result.message, result.code))
            }
        }
    }

    /**
     * Resends the given address unchanged except for three fields: defaultAddress is forced to
     * true, shippingAddress to false, and the title comes from selectedTitle (falling back to
     * "ms") rather than from the address. A missing country falls back to India.
     */
    fun setAsDefaultLocation(address: AddAddressJsonBody) = liveData<BaseResult<Any>?> {
        emit(BaseResult.loading())
        val body = AddAddressJsonBody(
            addressTitle = address.addressTitle,
            country = Country(
                address.country?.isocode ?: "IN",
                address.country?.name ?: "India"
            ),
            defaultAddress = true,
            firstName = address.firstName,
            lastName = address.lastName,
            line1 = address.line1,
            line2 = address.line2,
            luluArea = LuluArea(
                expressServiceable = address.luluArea?.expressServiceable,
                code = address.luluArea?.code,
                name = address.luluArea?.name,
                isocode = address.luluArea?.isocode
            ),
            luluCity = LuluCity(
                name = address.luluCity?.name,
                expressServiceable = address.luluCity?.expressServiceable,
                code = address.luluCity?.code,
                isocode = address.luluCity?.isocode,
                isocodeShort = address.luluCity?.isocodeShort
            ),
            phone = address.phone,
            shippingAddress = false,
            titleCode = selectedTitle.value ?: "ms",
            id = address.id,
            longitude = address.longitude,
            latitude = address.latitude
        )
        // address.id must be set, because the !! throws a NullPointerException for an address
        // without an id.
        when (val result = accountRepository.updateAddress(address.id!!, body)) {
            is ApiResult.Success -> emit(BaseResult(Status.SUCCESS, true, null, result.code))

            is ApiResult.Error -> emit(BaseResult(Status.ERROR, result.data, result.message, result.code))
        }
    }

    /**
     * Clears the address from the cart first, then goes on to updateAddress after either a Success
     * or an Error result, so a cart failure does not stop the save.
     */
    fun removeAndUpdateAddress(address: AddAddressJsonBody) {
        viewModelScope.launch {
            val result = cartRepository.removeAddressFromCart()
            if (result is ApiResult.Success || result is ApiResult.Error) {
                updateAddress(address)
            }
        }
    }

    /**
     * Form values take priority, while each area and city field falls back to the existing
     * address's value when nothing was picked. For example, with selectedArea and cityName both
     * null, area and city are copied from address. A non-null cityName replaces the city's name,
     * code and isocode together.
     */
    fun updateAddress(address: AddAddressJsonBody) {
        viewModelScope.launch {
            saveResult.value = BaseResult.loading()
            val typeName = if (addressType.value == R.id.rbWork) "Work" else "Home"
            val body = AddAddressJsonBody(
                addressTitle = typeName,
                country = Country("IN", "India"),
                defaultAddress = isDefaultAddress,
                firstName = firstName.value,
                lastName = lastName.value,
                line1 = house.value,
                line2 = street.value,
                luluArea = LuluArea(
                    expressServiceable = selectedArea?.expressServiceable ?: address.luluArea?.expressServiceable,
                    code = selectedArea?.code ?: address.luluArea?.code,
                    name = selectedArea?.name ?: address.luluArea?.name,
                    isocode = selectedArea?.isocode ?: address.luluArea?.isocode
                ),
                luluCity = LuluCity(
                    name = cityName ?: address.luluCity?.name,
                    expressServiceable = selectedArea?.expressServiceable ?: address.luluCity?.expressServiceable,
                    code = cityName ?: address.luluCity?.code,
                    isocode = cityName ?: address.luluCity?.isocode,
                    isocodeShort = address.luluCity?.isocodeShort
                ),
                phone = "+91${phone.value}",
                shippingAddress = false,
                titleCode = selectedTitle.value ?: "ms",
                id = null,
                longitude = landmark,
                latitude = buildingName
            )
            // When the id is null the call is skipped, the when receives null and takes the else
            // branch, and saveResult stays at loading.
            when (val apiResult = address.id?.let { accountRepository.updateAddress(it, body) }) {
                is ApiResult.Success -> saveResult.value = BaseResult(Status.SUCCESS, apiResult.data, null, apiResult.code)
                is ApiResult.Error -> saveResult.value = BaseResult(Status.ERROR, apiResult.data, apiResult.message, apiResult.code)
                else -> {}
            }
        }
    }
}

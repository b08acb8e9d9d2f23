/*
 * Looks up the area for a pin code and reports it on a LiveData scope: first a loading value, then
 * a success or error BaseResult built from the repository's ApiResult. On success, unless the
 * caller's source is AddOrEditAddressFragment, the first returned area is copied into the view
 * model's location fields, together with the current login flags. saveLocation later persists
 * those fields to preferences.
 */
package com.app.lulu.view.ui.account.location

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.account.IsoCodeFromPinCodeJson.IsoCodeFromPinCodeJsonBody
import network.ApiResult

class IsoCodeFromPinCodeFunction(
    private val viewModel: LocationCitiesViewModel,
    private val pinCode: String,
    private val source: String,
) {

    suspend operator fun invoke(lifeCycleScope: LiveDataScope<BaseResult<Any?>>) {
        lifeCycleScope.emit(BaseResult.loading())

        val data = IsoCodeFromPinCodeJsonBody(pinCode)

        when (val response = viewModel.accountRepository.getIsoCodeFromPinCode(data)) {
            is ApiResult.Success -> {
                // The address-editing screen gets the data, but the view model's selected location
                // stays unchanged.
                if (source != "AddOrEditAddressFragment") {
                    // An empty or missing area list leaves every view model field unchanged,
                    // including the login flags; saveLocation then keeps the stored flag values.
                    response.data?.luluAreas?.firstOrNull()?.let {
                        viewModel.isoCode = it.code
                        viewModel.pinCode = pinCode
                        viewModel.locationName = it.name
                        // A null flag counts as not serviceable.
                        viewModel.expressServiceable = (it.expressServiceable == true)
                        // Keeps the user's state as the preferences hold it.
                        viewModel.isLoggedIn = viewModel.preferencesHandler.isLoggedIn()
                        viewModel.userSkippedLogin = viewModel.preferencesHandler.userSkippedLogin
                    }
                }
                lifeCycleScope.emit(
                    BaseResult(
                        status = BaseResult.Status.SUCCESS,
                        data = response.data,
                        message = null,
                        code = response.code
                    )
                )
            }

            is ApiResult.Error -> {
                // The error result keeps the response's data and code as well as the message.
                lifeCycleScope.emit(
                    BaseResult(
                        status = BaseResult.Status.ERROR,
                        data = response.data,
                        message = response.message,
                        code = response.code
                    )
                )
            }
        }
    }

}

/*
 * Holds the cart name typed on the save screen and turns a save tap into validation and save
 * state. onSaveClicked first checks the name, then calls the repository and maps its ApiResult
 * into a BaseResult that the fragment observes. The mutable LiveData fields are public next to
 * their read-only views. uiEvents is the flow the fragment collects to pop back on true.
 */
package com.app.lulu.view.ui.saved_cart.save_cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.utils.FlowUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import network.ApiResult
import validation.ValidationResult

@HiltViewModel
class SaveCartViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val preferencesHandler: PreferencesHandler
) : ViewModel() {

    private val uiEventFlow: MutableSharedFlow<Boolean> = FlowUtils.createEventFlow()
    val uiEvents = uiEventFlow.asSharedFlow()
    val nameInput = MutableLiveData<String>()
    val validationResult = MutableLiveData<ValidationResult>()
    val validationResults: LiveData<ValidationResult> get() = validationResult
    val saveResult = MutableLiveData<BaseResult<Boolean>>()
    val saveResults: LiveData<BaseResult<Boolean>> get() = saveResult

    fun onSaveClicked() {
        viewModelScope.launch {
            // Null or empty names are rejected, but whitespace such as "  " passes.
            if (nameInput.value.isNullOrEmpty()) {
                validationResult.value = ValidationResult.Error("Please enter a name")
                return@launch
            }

            validationResult.value = ValidationResult.Success()
            // Loading is set before the repository call suspends; the fragment shows nothing for
            // it.
            saveResult.value = BaseResult.loading()

            // Nothing suspends between the check above and this read, so the value is non-null
            // here.
            when (val result = cartRepository.saveCart(nameInput.value!!)) {
                is ApiResult.Success -> {
                    // Once saved, the cart is no longer marked as the current cart in preferences.
                    preferencesHandler.setCurrentCartId(null)
                    saveResult.value = BaseResult.success(true, result.code)
                }

                is ApiResult.Error -> {
                    // The error result still carries true as its data, along with the server
                    // message and code.
                    saveResult.value = BaseResult.LoadingFactory.error(true, result.message, result.code)
                }
            }
        }
    }

}

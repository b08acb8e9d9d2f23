/*
 * Holds an order id read from preferences and fetches that order's details through
 * OrdersRepository. Each fetch is published to resultState as loading, then success or error. The
 * fragment passes orderId's current value to getOrderDetails and observes resultState.
 */
package com.app.lulu.view.ui.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.repository.OrdersRepository
import com.app.lulu.utils.FlowUtils
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import network.ApiResult

@HiltViewModel
class RefreshViewModel @Inject constructor(
   val repository: OrdersRepository,
   preferencesHandler: PreferencesHandler
) : ViewModel() {

    // The order the payment was for: it takes its cart's code.
    val orderId = MutableLiveData<String>(preferencesHandler.getOrderId() ?: "")

    val resultState = FlowUtils.createStateFlow<BaseResult<Any?>>()

    /**
     * Each call starts a new coroutine in viewModelScope, so it is cancelled when the ViewModel is
     * cleared. Overlapping calls are not merged, and the last one to finish sets the final state.
     */
    fun getOrderDetails(orderId: String) {
        viewModelScope.launch {
            resultState.value = BaseResult.loading()
            // Success keeps the data and code with no message, and Error keeps the message and
            // code with no data. Observers therefore pick data or message by status.
            when (val result = repository.getOrderDetails(orderId)) {
                is ApiResult.Success -> resultState.value =
                    BaseResult(BaseResult.Status.SUCCESS, result.data, null, result.code)
                is ApiResult.Error -> resultState.value =
                    BaseResult(BaseResult.Status.ERROR, null, result.message, result.code)
            }
        }
    }
}

/*
 * Sends a product review through OrdersRepository and publishes the outcome in reviewResult for
 * the fragment to observe.
 */
package com.app.lulu.view.ui.product_details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.lulu.data.remote.responses.orders.AddReviewResponse
import com.app.lulu.data.repository.OrdersRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.ApiResult

@HiltViewModel
class AddReviewViewModel @Inject constructor(
    private val repository: OrdersRepository
) : ViewModel() {

    val reviewResult: MutableLiveData<ApiResult<AddReviewResponse>> = MutableLiveData()

    /**
     * Each call starts a new coroutine in viewModelScope, so the value is set on the main thread.
     * The repository receives comment before headline.
     */
    fun addReview(sku: String?, headline: String, comment: String, alias: String) = viewModelScope.launch {
        reviewResult.value = repository.addProductReview(sku, comment, headline, alias, null)
    }
}

/*
 * Keeps the order details for the details screen in one MutableLiveData. orderDetailsLiveData
 * refers to the same object as mutableOrderDetails, so the fragment writes through one name and
 * observes through the other.
 */
package com.app.lulu.view.ui.orderdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.app.lulu.data.models.orders.details.OrderDetailsModel
import com.app.lulu.data.repository.OrdersRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OrderDetailsViewModel @Inject constructor(
    repository: OrdersRepository
) : ViewModel() {

    val mutableOrderDetails:MutableLiveData<OrderDetailsModel> = MutableLiveData()

    val orderDetailsLiveData:MutableLiveData<OrderDetailsModel> = mutableOrderDetails

}

/*
 * Wraps a downstream collector of delivery-city results, rebuilding each incoming resource by its
 * status and passing it on. On success the city list is also written into the view model's
 * mutableCities, so observers of cities see it. Loading and error values pass through without
 * touching the view model.
 */
package com.app.lulu.view.ui.account.location

import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.DeliveryCitiesApiResponse
import com.hadiyarajesh.flower.Resource
import kotlinx.coroutines.flow.FlowCollector

class FetchDeliveryCitiesCollector(
    private val downstream: FlowCollector<Resource<DeliveryCitiesApiResponse>>,
    private val viewModel: LocationCitiesViewModel
) : FlowCollector<Resource<DeliveryCitiesApiResponse>> {

    override suspend fun emit(value: Resource<DeliveryCitiesApiResponse>) {

        /* Transform value */
        val transformedValue: Resource<DeliveryCitiesApiResponse> = when (value.status) {

            Resource.Status.SUCCESS -> {
                // Runs before the downstream emit, so the cities LiveData is already updated when
                // the success value reaches observers.
                viewModel.mutableCities.value = value.data?.luluCities
                Resource.success(value.data)
            }

            Resource.Status.ERROR -> Resource.error(value.message!!)

            Resource.Status.LOADING -> Resource.loading()
        }

        /* Very important, emit the transformed value !!! */
        downstream.emit(transformedValue)
    }

}

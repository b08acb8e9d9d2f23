/*
 * Adapts an upstream flow of delivery-city results so that, once collected, every upstream value
 * goes through FetchDeliveryCitiesCollector, which refreshes the view model's city list as a side
 * effect.
 */
package com.app.lulu.view.ui.account.location

import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.DeliveryCitiesApiResponse
import com.hadiyarajesh.flower.Resource
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchDeliveryCitiesMapper(
    private val upstream: Flow<Resource<DeliveryCitiesApiResponse>>,
    private val viewModel: LocationCitiesViewModel
) : Flow<Resource<DeliveryCitiesApiResponse>> {

    /**
     * Nothing reaches the upstream until this is collected, and each collect call starts a new
     * upstream collection.
     */
    @InternalCoroutinesApi
    override suspend fun collect(
        collector: FlowCollector<Resource<DeliveryCitiesApiResponse>>
    ) = upstream.collect(
        FetchDeliveryCitiesCollector(collector, viewModel)
    )

}

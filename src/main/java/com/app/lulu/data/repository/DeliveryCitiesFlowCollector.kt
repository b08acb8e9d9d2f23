/*
 * Pairs the delivery-cities database flow with a failed API response, re-emitting every database
 * value as an error Resource.
 */
package com.app.lulu.data.repository

import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.DeliveryCitiesApiResponse
import com.hadiyarajesh.flower.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponse

class DeliveryCitiesFlowCollector(val flow: Flow<DeliveryCitiesApiResponse?>, val response: ApiResponse<DeliveryCitiesApiResponse>)
    : Flow<Resource<DeliveryCitiesApiResponse?>> {
    override suspend fun collect(collector: FlowCollector<Resource<DeliveryCitiesApiResponse?>>) {
        // Passing this lets the emitter read the response message for each value.
        flow.collect(DeliveryCitiesErrorEmitter(collector, this))
    }
}

/*
 * Turns each value from the delivery-cities database flow into an error Resource carrying that
 * value and the failed API response's message.
 */
package com.app.lulu.data.repository

import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.DeliveryCitiesApiResponse
import com.hadiyarajesh.flower.Resource
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponse

class DeliveryCitiesErrorEmitter(val collector: FlowCollector<Resource<DeliveryCitiesApiResponse?>>, val flowCollector: DeliveryCitiesFlowCollector)
    : FlowCollector<DeliveryCitiesApiResponse?> {
    override suspend fun emit(value: DeliveryCitiesApiResponse?) {
        // The response must be an ApiResponse.Error, or the cast throws.
        collector.emit(Resource.error(msg = (flowCollector.response as ApiResponse.Error).message, data = value))
    }
}

/*
 * Turns a collector of Resource-wrapped delivery-city replies into a collector of plain replies.
 * Each value, null included, is wrapped in Resource.success and emitted downstream at once.
 * EmitterForwarder adds nothing beyond its own type.
 */
package collectors

import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.DeliveryCitiesApiResponse
import com.hadiyarajesh.flower.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each stored value on as a success.
 */
open class CacheCollector(private val flow: FlowCollector<Resource<DeliveryCitiesApiResponse?>>) :
    FlowCollector<DeliveryCitiesApiResponse?> {

    override suspend fun emit(value: DeliveryCitiesApiResponse?) = flow.emit(Resource.success(value))
}

/**
 * Hands each value stored after a fetch on as a success.
 */
class EmitterForwarder(flow: FlowCollector<Resource<DeliveryCitiesApiResponse?>>) : CacheCollector(flow)

/*
 * Serves delivery cities to a Resource flow, preferring the local database cache and refreshing
 * from the network when it is stale. It first emits loading, reads the cached value once, then
 * either forwards the database flow through CacheCollector or calls the API. A successful response
 * replaces the cached rows and stamps the refresh time in shared preferences before the database
 * flow is forwarded. An error response re-emits the database rows as error resources via
 * DeliveryCitiesFlowCollector.
 */
package com.app.lulu.data.repository

import androidx.core.content.edit
import collectors.CacheCollector
import collectors.EmitterForwarder
import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.DeliveryCitiesApiResponse
import com.hadiyarajesh.flower.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import logging.AppLog
import network.ApiResponse

class DeliveryCitiesFetchLambda(val repository: AccountRepository) {

    suspend operator fun invoke(flow: FlowCollector<Resource<DeliveryCitiesApiResponse?>>) {
        /**
         * Emits [Resource.loading] state to UI
         */
        flow.emit(value = Resource.loading(data = null))

        val list = repository.dao.getDeliveryCities().first()

        // Refetches when nothing is cached or the saved time is older than cacheTimeoutMillis, and
        // a missing timestamp reads as 0, which forces a fetch. For example, with a timeout of
        // 60000, a saved time of 1000 and a current time of 70000, 69000 > 60000 triggers a fetch.
        if (list == null || (System.currentTimeMillis() - repository.preferencesHandler.sharedPreferences.getLong("KEY_DELIVERY_CITIES_UPDATED_TIME", 0L) > repository.cacheTimeoutMillis)) {

            /**
             * Emit old data to UI
             */
            flow.emit(value = Resource.loading(data = list))

            /**
             * Start API call to fetch data.
             * Emit the state and result to the UI
             */
            repository.accountApis.getDeliveryCities("lulucommercewebservices/v2", "lulu-in", "FULL")
                .collect(collector = object : FlowCollector<ApiResponse<DeliveryCitiesApiResponse>> {
                    override suspend fun emit(response: ApiResponse<DeliveryCitiesApiResponse>) {
                        when (response) {
                            is ApiResponse.Success -> {
                                try {
                                    response.body?.let {
                                        // Clearing first keeps rows from an earlier response from
                                        // mixing with the new ones.
                                        repository.dao.clearDeliveryCities()
                                        repository.dao.insertDeliveryCities(deliveryCitiesApiResponse = it)

                                        // The time is saved only after insertion succeeds, so a
                                        // failed insert leaves the cache stale and the next call
                                        // fetches again.
                                        val currentTimeMillis = System.currentTimeMillis()
                                        repository.preferencesHandler.sharedPreferences.edit {
                                            putLong("KEY_DELIVERY_CITIES_UPDATED_TIME", currentTimeMillis)
                                        }
                                    }
                                } catch (e: Exception) {
                                    AppLog.error(e)
                                }
                                // Runs even when the body is null or saving failed, so existing
                                // cached rows still reach the UI.
                                repository.dao.getDeliveryCities().collect(collector = EmitterForwarder(flow))
                            }
                            is ApiResponse.Error -> {
                                DeliveryCitiesFlowCollector(repository.dao.getDeliveryCities(), response)
                                    .collect(collector = flow)
                            }
                            else -> {
                            }
                        }
                    }
                })
        } else {
            /**
             * If we don't need to fetch from network, emit data from DB
             */

            repository.dao.getDeliveryCities()
                .collect(CacheCollector(flow))
        }
    }
}

/*
 * Caches the home page as a JSON string in shared preferences under one key and exposes it as a
 * stream of Resource states. fetchHome first emits an empty loading state, then loading with the
 * cached list, then one success or error. Success and error both carry data re-read from the
 * cache. A successful response is written through saveHome before that re-read, so the re-read
 * returns the fresh list.
 */
package com.app.lulu.data.repository

import androidx.core.content.edit
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.home.HomeApi
import com.app.lulu.data.remote.responses.home.HomeApi.HomeApiResponse
import com.hadiyarajesh.flower.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.ApiResponse

class HomeRepository(
    private val preferencesHandler: PreferencesHandler,
    private val api: HomeApi
) {

    // Emits the cached home page first, then refreshes the cache from the network and re-emits it.
    fun fetchHome() = flow<Resource<List<HomeApiResponse>>> {
        // This first emission carries no data, so the UI can show loading before the preference
        // read finishes.
        emit(Resource.loading())

        val data = readCachedHome().first()
        emit(Resource.loading(data))

        api.fetchHomePage("lulucommercewebservices/v2", "lulu-in", "MobileHomePage_V3").collect {
            when (it) {
                is ApiResponse.Success -> {
                    // A success with a null body skips the save, so the success state carries
                    // whatever was cached before, possibly null.
                    it.data?.also { data -> saveHome(data) }
                    readCachedHome().collect { data ->
                        emit(Resource.success(data))
                    }
                }
                is ApiResponse.Error -> {
                    // The cached list, or null if nothing is cached, is attached to the error so
                    // the UI can keep showing stale content.
                    readCachedHome().collect { data ->
                        emit(Resource.error(it.message, data))
                    }
                }
            }
        }
    }


    /**
     * Emits exactly one value: the decoded list, or null when the key is absent.
     */
    private fun readCachedHome(): Flow<List<HomeApiResponse>?> = flow {
        val json = preferencesHandler.preferences.getString("KEY_HOME_CACHE", null)
        json?.let {
            emit(Json.decodeFromString<List<HomeApiResponse>>(it))
        } ?: kotlin.run {
            emit(null)
        }
    }

    private fun saveHome(data: List<HomeApiResponse>) {
        // The ktx edit applies without committing to disk, but the in-memory value updates at
        // once, so the following readCachedHome sees it.
        preferencesHandler.preferences.edit {
            putString("KEY_HOME_CACHE", Json.encodeToString(data))
        }
    }
}

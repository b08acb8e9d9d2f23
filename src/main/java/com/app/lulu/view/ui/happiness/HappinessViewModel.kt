/*
 * Requests a token from the repository and turns it into a page URL under the injected base URL.
 * It reports progress through LiveData: loading first, then exactly one success or error.
 */
package com.app.lulu.view.ui.happiness

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.account.UserDetailsPrefModel
import com.app.lulu.data.repository.MainRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import network.ApiResult

@HiltViewModel
class HappinessViewModel @Inject constructor(
    preferencesHandler: PreferencesHandler, private val repository: MainRepository, @Named("base_url") private val baseUrl: String
) : ViewModel() {
    /**
     * Decoded once when the view model is created. It is null when no user details string is
     * stored.
     */
    val userDetails = preferencesHandler.getUserDetails()?.let { Json.decodeFromString<UserDetailsPrefModel>(it) }
    /**
     * The fragment passes the user's email here.
     */
    fun getHappinessToken(token: String) = liveData {
        emit(BaseResult.loading())
        // For example, a base URL "B/" and the token "abc" give "B/happiness?token=abc". A null
        // token gives a success with null data.
        when (val result = repository.getHappinessToken(token)) {
            // The loyalty programme's page, opened with the session token.
            is ApiResult.Success -> emit(BaseResult.success(result.data?.token?.let { "${baseUrl}happiness?token=$it" }, result.code))
            is ApiResult.Error -> emit(BaseResult.error<String>(result.message, result.code))
        }
    }
}

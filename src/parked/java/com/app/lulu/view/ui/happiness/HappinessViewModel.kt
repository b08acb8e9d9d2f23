package com.app.lulu.view.ui.happiness

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.account.UserDetailsPrefModel
import com.app.lulu.data.repository.MainRepository

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import network.ApiResult

class HappinessViewModel(preferencesHandler: PreferencesHandler, private val repository: MainRepository) : ViewModel() {
    /**
     * Decoded once at construction. It is null when nothing is stored, and malformed JSON throws
     * here.
     */
    val userDetails = preferencesHandler.getUserDetails()?.let { Json.decodeFromString<UserDetailsPrefModel>(it) }
    /**
     * Each call returns a new LiveData that emits loading first, then one success or error result.
     */
    fun getHappinessToken(token: String) = liveData {
        emit(BaseResult.loading())
        when (val result = repository.getHappinessToken(token)) {
            is ApiResult.Success -> emit(BaseResult.success(result.data, result.code))
            is ApiResult.Error -> emit(BaseResult.error(result.message, result.data, result.code))
        }
    }
}

/*
 * Runs the account deletion off the main thread and exposes its progress as LiveData. Each call
 * emits a loading state first, then one final success or error result built from the repository
 * response.
 */
package com.app.lulu.view.ui.account.deleteaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import com.app.lulu.base.BaseResult
import com.app.lulu.data.repository.AccountRepository

import kotlinx.coroutines.Dispatchers

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(private val repository: AccountRepository) : ViewModel() {


  /**
   * The liveData block runs on Dispatchers.IO once the LiveData gets an active observer.
   */
  fun deleteAccount() = liveData(Dispatchers.IO){
      emit(BaseResult.loading())
      when(val response = repository.deleteAccount()){
          is ApiResult.Success -> {
              // Success carries true as its data along with the response code.
              emit(BaseResult(BaseResult.Status.SUCCESS, true, null, response.code))
          }is ApiResult.Error -> {
              // Error passes the response's data, message and code through unchanged.
              emit(BaseResult(BaseResult.Status.ERROR, response.data, response.message, response.code))
          }
      }
  }

}

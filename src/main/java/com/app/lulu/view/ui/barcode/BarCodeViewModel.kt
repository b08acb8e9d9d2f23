/*
 * Looks up a scanned code through the repository and exposes the outcome as LiveData. Observers
 * first get a loading state, then a success or error BaseResult built from the repository's
 * ApiResult, keeping its data and code.
 */
package com.app.lulu.view.ui.barcode

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.repository.MainRepository
import kotlinx.coroutines.Dispatchers
import network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BarCodeViewModel @Inject constructor(val preferences: PreferencesHandler,private val repository: MainRepository): ViewModel() {
    private val mutableBarCodeResult = MutableLiveData<ProcessCameraProvider>()
    /**
     * Typed as MutableLiveData rather than LiveData, so callers can also set the camera provider.
     */
    val barCodeResult: MutableLiveData<ProcessCameraProvider> = mutableBarCodeResult

    /**
     * Each call builds a new LiveData whose block runs on the IO dispatcher once observed.
     */
    suspend fun getBarCodeData(code:String) = liveData(Dispatchers.IO) {
        emit(BaseResult.loading())
        // Any other ApiResult kind emits nothing more, so observers are left on the loading state.
        when (val result = repository.getBarCodeData(code)) {
            is ApiResult.Success -> {
                val response = BaseResult(
                    BaseResult.Status.SUCCESS, result.data, null, result.code
                )
                emit(response)
            }
            is ApiResult.Error -> {
                // Unlike success, the error result also passes on the repository's message.
                val response = BaseResult(
                    BaseResult.Status.ERROR, result.data, result.message, result.code
                )
                emit(response)
            }

            else -> {}
        }
    }

}

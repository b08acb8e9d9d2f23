/*
 * Fetches account CMS content through the repository and publishes it in two ways. callWebViewApi
 * returns a liveData builder that emits loading, then success or error, and it also writes the
 * joined text into url. The fragment observes the result and may then overwrite url with a shorter
 * value.
 */
package com.app.lulu.view.ui.account.webviews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import network.ApiResult
import com.app.lulu.base.BaseResult
import com.app.lulu.data.repository.AccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountWebViewViewModel @Inject constructor(val repository: AccountRepository) : ViewModel() {
    val url = MutableLiveData<String>()

    /**
     * The builder block only starts once the returned LiveData has an active observer.
     */
    fun callWebViewApi(requiredWebView: String) = liveData {
        emit(BaseResult.loading())
        when (val response = repository.accountWebViewApi(requiredWebView)) {
            is ApiResult.Success -> {
                // Joins the first component's content of every item
                val content = response.data?.joinToString("") {
                    it.cmsComponents?.getOrNull(0)?.content?.en ?: ""
                }
                // url is set before SUCCESS is emitted, so the fragment's overwrite in its
                // observer comes after this value.
                content?.let { url.value = it }
                emit(BaseResult(BaseResult.Status.SUCCESS, response.data, null, response.code))
            }

            is ApiResult.Error -> {
                emit(BaseResult(BaseResult.Status.ERROR, response.data, response.message, response.code))
            }
        }
    }
}

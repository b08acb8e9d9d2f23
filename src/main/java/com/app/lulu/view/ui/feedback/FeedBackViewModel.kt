/*
 * Holds the feedback form's message and subject and submits the message through AccountRepository.
 * At construction it reads the stored user details once, and each submission sends the derived
 * name and phone with the message. submitFeedback first publishes a loading result and then maps
 * the repository's ApiResult into a BaseResult on submitResults. The fragment observes this
 * through the read-only submitResultsLive.
 */
package com.app.lulu.view.ui.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.account.UserDetailsPrefModel
import com.app.lulu.data.repository.AccountRepository
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import response.FeedbackResponse

@HiltViewModel
class FeedBackViewModel @Inject constructor(val repository: AccountRepository, preferencesHandler: PreferencesHandler) :
    ViewModel() {
    val subject: MutableLiveData<String?> = MutableLiveData()
    val message: MutableLiveData<String?> = MutableLiveData()
    val userName: String?
    val userPhone: String?

    init {
        // When no details JSON is stored, userData is null, so userName and userPhone are both
        // null.
        val userData: UserDetailsPrefModel? =
            preferencesHandler.userDetailsJson?.let {
                Json.decodeFromString<UserDetailsPrefModel>(
                    it
                )
            }
        // The name is built as first and last name joined by one space, so "Ann" and "Lee" give
        // "Ann Lee".
        userName = userData?.let {
            "${it.firstName} ${it.lastName}"
        }
        // The stored number already carries its "+91" prefix, e.g. "+919876543210".
        userPhone = userData?.let {
            it.phoneNumber
        }
    }

    val submitResults: MutableLiveData<BaseResult<FeedbackResponse?>?> = MutableLiveData()
    val submitResultsLive = submitResults as LiveData<BaseResult<FeedbackResponse?>?>

    fun submitFeedback() = viewModelScope.launch {
        val result = submitResults as? MutableLiveData<BaseResult<FeedbackResponse?>?>
        result?.value = BaseResult.loading()
        val res =
            message.value?.let {
                repository.submitFeedback(
                    message = it,
                    orderId = null,
                    productId = null,
                    inputMobileNo = userPhone,
                    inputName = userName
                )
            }
        // A null message skips the repository call, so res is null and the else branch leaves the
        // loading result in place.
        when(res) {
            is ApiResult.Success -> {
                // Success carries no message, while an error passes its message on for the
                // fragment's snackbar.
                result?.value = BaseResult(BaseResult.Status.SUCCESS, res.data, null, res.code)
            }
            is ApiResult.Error -> {
                result?.value = BaseResult(BaseResult.Status.ERROR, res.data, res.message, res.code)
            }
            else -> {}
        }


    }

}

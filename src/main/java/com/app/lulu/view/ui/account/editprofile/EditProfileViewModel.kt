/*
 * Holds the edit-profile form state: on creation it decodes the saved user details from
 * preferences into public LiveData fields that the UI can read and change. sendOtp, verifyOtp and
 * uploadUserDetails each call the repository and turn its ApiResult into a BaseResult stream that
 * starts with a loading value. A successful sendOtp also starts a ten-minute countdown that drives
 * timerText and resendEnabled. The single timer field is shared state: each start cancels the
 * previous timer, and onCleared cancels it.
 */
package com.app.lulu.view.ui.account.editprofile

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.app.lulu.base.BaseResult
import com.app.lulu.base.BaseResult.Status
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.account.EditProfileJson
import com.app.lulu.data.models.account.UserDetailsPrefModel
import com.app.lulu.data.models.account.VerifyOtpJson
import com.app.lulu.data.repository.AccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import network.ApiResult
import java.util.concurrent.TimeUnit

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    val repository: AccountRepository, val preferences: PreferencesHandler
) : ViewModel() {

    val sendingOtp = MutableLiveData(false)

    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val mobileNumber = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val isPrivate = MutableLiveData<Boolean>()
    val dateOfBirth = MutableLiveData<String>()
    val gender = MutableLiveData<String>()

    val timerText = ObservableField<String>()
    val resendEnabled = ObservableBoolean(true)

    private var timer: CountDownTimer? = null

    val otp = MutableLiveData<String>()

    /**
     * Emits true once otp holds a non-empty string and false for null or empty; as a
     * MediatorLiveData it follows otp only while it has an active observer.
     */
    val otpValid = MediatorLiveData<Any>().apply {
        addSource(otp, Observer { otpStr ->
            value = !otpStr.isNullOrEmpty()
        })
    }

    init {
        // Decoding runs once, when the ViewModel is created, so later changes to the saved details
        // are not reflected in these fields.
        var user =
            Json.decodeFromString<UserDetailsPrefModel>(preferences.getUserDetails() ?: "")
        firstName.value = user.firstName
        lastName.value = user.lastName
        email.value = user.email
        // Trimming keeps surrounding whitespace out of the "+91" number built for upload and
        // verification.
        mobileNumber.value = user.phoneNumber.trim()
        isPrivate.value = user.optInNewsletter
        dateOfBirth.value = user.dob
        gender.value = user.gender
    }

    /**
     * Each call returns a new LiveData whose block runs once it is observed: it emits loading,
     * then one SUCCESS or ERROR result.
     */
    fun sendOtp(mobileNumber: String) = liveData {
        emit(BaseResult.loading())
        when (val result: ApiResult<Any> = repository.sendOtpNew(false, mobileNumber)) {
            is ApiResult.Success -> {
                emit(
                    BaseResult<Any>(
                        status = Status.SUCCESS, data = result.data, code = result.code
                    )
                )
                // The countdown starts only after the server accepts the send request.
                startTimer()
            }
            is ApiResult.Error -> {
                emit(
                    BaseResult<Any>(
                        status = Status.ERROR,
                        data = result.data,
                        message = result.message,
                        code = result.code
                    )
                )
            }
        }
    }

    fun startTimer() {
        viewModelScope.launch {
            // Cancelling first keeps two timers from writing timerText at the same time when an
            // OTP is sent again.
            timer?.cancel()
            // Counts down 600000 ms, which is ten minutes, ticking once a second.
            timer = object : CountDownTimer(600000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Resend is disabled on each tick rather than up front, so it stays enabled
                    // until the first tick arrives.
                    resendEnabled.set(false)
                    // Whole minutes, then the seconds left over; at 125000 ms this gives 2 and 125
                    // - 120 = 5, so "02:05 " with a trailing space.
                    val hms =
                        String.format(
                            "%02d:%02d ",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS.toMinutes(
                                            millisUntilFinished
                                        )
                                    )
                        )
                    timerText.set(hms)
                }

                override fun onFinish() {
                    resendEnabled.set(true)
                    // Once the countdown ends, the label shows "Resend" instead of the time.
                    timerText.set("Resend")
                }
            }.start()
        }
    }

    override fun onCleared() {
        // Stops the timer so its callbacks do not keep updating fields after the ViewModel is
        // gone.
        timer?.cancel()
        super.onCleared()
    }

    fun uploadUserDetails() = liveData<BaseResult<Any>> {
        emit(BaseResult.loading())

        // Names are trimmed and the number gets the "+91" prefix. isPrivate fills both the fourth
        // and fifth fields, and the other values are sent as stored.
        val editProfileJsonBody = EditProfileJson.EditProfileJsonBody(
            firstName.value?.trim(),
            lastName.value?.trim(),
            "+91${mobileNumber.value}",
            isPrivate.value,
            isPrivate.value,
            dateOfBirth.value,
            gender.value
        )

        // A saved user id is required. A null id throws inside the liveData block, and no ERROR
        // result is emitted for it.
        val token = preferences.getUserId()!!

        when (val result = repository.uploadUserDetails(token, editProfileJsonBody)) {
            is ApiResult.Success -> {
                emit(
                    BaseResult<Any>(
                        status = Status.SUCCESS, data = result.data, code = result.code
                    )
                )
            }
            is ApiResult.Error -> {
                emit(
                    BaseResult<Any>(
                        status = Status.ERROR,
                        data = result.data,
                        message = result.message,
                        code = result.code
                    )
                )
            }
        }
    }

    fun verifyOtp() = liveData<BaseResult<Any>> {
        emit(BaseResult.loading())

        // The number comes from the mobileNumber field, not from the argument passed to sendOtp;
        // "1234567890" becomes "+911234567890".
        val verifyOtpJson =
            VerifyOtpJson("+91${mobileNumber.value}", otp.value)

        // Verification needs no saved user id, unlike the upload.
        when (val result = repository.verifyOtpNew(verifyOtpJson)) {
            is ApiResult.Success -> {
                emit(
                    BaseResult<Any>(
                        status = Status.SUCCESS, data = result.data, code = result.code
                    )
                )
            }
            is ApiResult.Error -> {
                emit(
                    BaseResult<Any>(
                        status = Status.ERROR,
                        data = result.data,
                        message = result.message,
                        code = result.code
                    )
                )
            }
        }
    }
}

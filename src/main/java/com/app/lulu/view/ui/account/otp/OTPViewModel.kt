/*
 * Backs the OTP screen: it rebuilds the user's sign-up or login details from the navigation
 * arguments in SavedStateHandle and exposes the OTP, login and sign-up network calls as LiveData
 * that emit a loading state and then a success or error state mapped from ApiResult. A 10-minute
 * CountDownTimer starts in init and restarts after each successful resend, driving the data-bound
 * timerText and resendEnabled; onCleared cancels it. Successful OTP verification or login writes
 * the session into PreferencesHandler, calls submitFcmId, and then logs an analytics event 250 ms
 * later on viewModelScope.
 */
package com.app.lulu.view.ui.account.otp

import analytics.AnalyticsTracker
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.content.edit
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import network.ApiResult
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.account.UserSignUpJson
import com.app.lulu.data.models.account.VerifyOtpJson
import com.app.lulu.data.repository.AccountRepository
import com.app.lulu.data.repository.NotificationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import details.UserDetails
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * ViewModel for the OTP Fragment.
 *
 * @param accountRepository the data source of this viewModel.
 *
 */
@HiltViewModel
class OTPViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    val notificationRepository: NotificationRepository,
    private val preferencesHandler: PreferencesHandler,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once at construction; a missing mobileNumber becomes an empty string, missing opt-in
     * flags become false and missing name, email and password fields stay null.
     */
    val userDetails: UserDetails = UserDetails(
        mobileNumber = savedStateHandle["mobileNumber"] ?: "",
        isNewUser = savedStateHandle["isNewUser"] ?: false,
        firstName = savedStateHandle["firstName"] ?: null,
        lastName = savedStateHandle["lastName"] ?: null,
        email = savedStateHandle["email"] ?: null,
        password = savedStateHandle["password"] ?: null,
        optinEmail = savedStateHandle["optinEmail"] ?: false,
        optinSms = savedStateHandle["optinSms"] ?: false,
        optinHappiness = savedStateHandle["optinHappiness"] ?: false
    )

    /**
     * Read once when the ViewModel is created, so later changes to the stored number are not
     * reflected here.
     */
    val lastMobileNumber = preferencesHandler.getLastMobileNumber()

    //resend otp and restart the timer on success

    fun resendOTPAndStartTimer(mobileNumber: String): LiveData<BaseResult<Any>> {
        // The liveData block runs only when the returned LiveData gains an active observer, and
        // each call builds a new LiveData, so every call sends a new request. The number gets a
        // "+91" prefix, so "12345" is sent as "+9112345".
        return liveData {
            //setup loading state
            emit(BaseResult.loading())

            //execute API here and emit various states of resulting data
            when (val apiResult =
                accountRepository.validatePhoneNumberForLogin("+91$mobileNumber")) {
                is ApiResult.Success -> {
                    emit(
                        BaseResult(
                            BaseResult.Status.SUCCESS,
                            apiResult.response,
                            null,
                            apiResult.resultCode
                        )
                    )
                    // The countdown restarts only after a successful resend and only after SUCCESS
                    // has been emitted; on error the current timer keeps running.
                    startTimer()
                }

                is ApiResult.Error -> emit(
                    BaseResult(
                        BaseResult.Status.ERROR,
                        apiResult.response, apiResult.errorMessage,
                        apiResult.resultCode
                    )
                )
            }
        }
    }

    /**
     * Shown as mm:ss while counting down and as "Resend" once the timer finishes.
     */
    val timerText = ObservableField<String>()
    /**
     * Starts false and is set false again on every tick, so restarting the timer disables resend
     * from the first tick.
     */
    val resendEnabled = ObservableBoolean(false)
    /**
     * Holds the one live countdown so startTimer can replace it and onCleared can stop it.
     */
    private var timer: CountDownTimer? = null

    //timer
    fun startTimer() {

        // The coroutine ends as soon as start() returns. The timer is kept in [timer]: each call
        // cancels the previous one, and onCleared cancels the last.
        viewModelScope.launch {
            // Cancelling first keeps two countdowns from writing to timerText and resendEnabled at
            // once after repeated resends.
            timer?.cancel()
            // 600000 ms total with a 1000 ms interval, so onTick fires about once a second for 10
            // minutes. Because it is built inside viewModelScope, which uses the main dispatcher,
            // the callbacks run on the main thread.
            timer = object : CountDownTimer(600000, 1000) {  //10min
                override fun onTick(millisUntilFinished: Long) {

                    resendEnabled.set(false)
                    TimeUnit.MILLISECONDS.run {
                        // Minutes, then the seconds left over after whole minutes, each
                        // zero-padded, plus a trailing space. For 125000 ms: toMinutes gives 2,
                        // toSeconds gives 125 and 125 - 120 = 5, so the text is "02:05 ".
                        // String.format uses the default locale.
                        val timeText = String.format(
                            "%02d:%02d ",
                            toMinutes(millisUntilFinished),
                            (toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                toMinutes(
                                    millisUntilFinished
                                )
                            ))
                        )
                        timerText.set(timeText)
                    }


                }

                // Enables resend and replaces the countdown text only when the full 10 minutes
                // have elapsed without a restart or cancel.
                override fun onFinish() {
                    resendEnabled.set(true)
                    timerText.set("Resend")

                }
            }.start()
        }

    }

    /**
     * Same loading, success and error flow as resendOTPAndStartTimer, but it calls sendOtpNew with
     * isResend = true and a "+91"-prefixed number. The timer restarts only on success.
     */
    fun resendOtpNew(mobileNumber: String): LiveData<BaseResult<Any>> {
        return liveData {
            //setup loading state
            emit(BaseResult.loading())

            //execute API here and emit various states of resulting data
            when (val apiResult =
                accountRepository.sendOtpNew(
                    isResend = true,
                    phoneNumber = "+91$mobileNumber"
                )) {
                is ApiResult.Success -> {
                    emit(
                        BaseResult(
                            BaseResult.Status.SUCCESS,
                            apiResult.response,
                            null,
                            apiResult.resultCode
                        )
                    )
                    startTimer()
                }

                is ApiResult.Error -> emit(
                    BaseResult(
                        BaseResult.Status.ERROR,
                        apiResult.response, apiResult.errorMessage,
                        apiResult.resultCode
                    )
                )
            }
        }
    }

    /**
     * Calls Customer Login API and updates the UI state.
     */
    fun userLogin(): LiveData<BaseResult<Any>> {
        // Logs in with the email and password from userDetails; null values are sent as empty
        // strings.
        return liveData {
            //setup loading state
            emit(BaseResult.loading())

            val loginApiResult =
                accountRepository.userLogin(
                    userDetails.email.orEmpty(),
                    userDetails.password.orEmpty()
                )
            when (loginApiResult) {
                is ApiResult.Success -> {
                    // Session data is stored only when both the response and its accessToken are
                    // non-null, yet SUCCESS is emitted either way.
                    loginApiResult.response?.let {
                        it.accessToken?.let { token ->
                            preferencesHandler.saveAccessToken(token)
                            preferencesHandler.setGuestUser(false)
                            preferencesHandler.setLoggedIn(true)
                            preferencesHandler.saveEmail(userDetails.email)
                            // Called only after the token, login flags and email have been saved.
                            notificationRepository.submitFcmId(null)
                        }
                    }
                    emit(
                        BaseResult(
                            BaseResult.Status.SUCCESS,
                            loginApiResult.response,
                            null,
                            loginApiResult.resultCode
                        )
                    )
                    // Launched on viewModelScope rather than the liveData scope, so the delayed
                    // sign_up event still fires if the observer leaves, and is dropped only when
                    // the ViewModel is cleared.
                    viewModelScope.launch {
                        logSignUpEvent()
                    }
                }

                is ApiResult.Error -> {
                    emit(
                        BaseResult(
                            BaseResult.Status.ERROR,
                            loginApiResult.response,
                            loginApiResult.errorMessage,
                            loginApiResult.resultCode
                        )
                    )
                }
            }

        }


    }

    /**
     * Calls Customer Sign Up API and updates the UI state.
     */

    fun userSignUp(): LiveData<BaseResult<Any>> {
        // Sends the stored details as a sign-up body: the opt-in booleans become the strings
        // "true" or "false", the email goes in uid and the number gets "+91". No session data is
        // saved here.
        return liveData {
            //setup loading state
            emit(BaseResult.loading())

            //execute API here and emit various states of resulting data
            when (val apiResult = with(userDetails) {
                accountRepository.userSignUp(
                    UserSignUpJson.UserSignUpJsonBody(
                        firstName = firstName,
                        lastName = lastName,
                        mobilePhone = "+91$mobileNumber",
                        optinEmail = optinEmail.toString(),
                        optinSms = optinSms.toString(),
                        happinessTermsCheck = optinHappiness.toString(),
                        password = password,
                        uid = email
                    )
                )
            }) {
                is ApiResult.Success -> emit(
                    BaseResult(
                        BaseResult.Status.SUCCESS,
                        apiResult.response,
                        null,
                        apiResult.resultCode
                    )
                )

                is ApiResult.Error -> emit(
                    BaseResult(
                        BaseResult.Status.ERROR,
                        apiResult.response, apiResult.errorMessage,
                        apiResult.resultCode
                    )
                )
            }
        }
    }


    /**
     * Calls API to verify OTP with live data.
     */
    fun verifyOTP(
        mobileNumber: String,
        otpInput: String,
    ): LiveData<BaseResult<Any>> {

        // Unlike the other calls, this passes mobileNumber to the repository exactly as given,
        // with no "+91" prefix added.
        return liveData {
            emit(BaseResult.loading())

            when (val apiResult = accountRepository.verifyOTP(mobileNumber, otpInput)) {
                is ApiResult.Success -> {
                    //emit result state with data
                    val response = apiResult.response
                    // Only a non-null response with result code 200 stores the session; any other
                    // success code still emits SUCCESS but saves nothing.
                    if (response != null && apiResult.resultCode == 200) {
                        preferencesHandler.saveCustomerId(response.customerId)
                        preferencesHandler.saveAccessToken(response.accessToken)
                        preferencesHandler.saveEmail(response.email)
                        // The KTX edit extension applies the change asynchronously by default.
                        preferencesHandler.sharedPreferences.edit {
                            putBoolean("KEY_IS_USER_ONCE_LOGGED_IN", true)
                        }
                        preferencesHandler.setLoggedIn(true)
                        preferencesHandler.setGuestUser(false)
                        notificationRepository.submitFcmId(null)

                    }
                    emit(
                        BaseResult(
                            status = BaseResult.Status.SUCCESS,
                            apiResult.response, null, apiResult.resultCode
                        )
                    )
                    // The login event is logged after SUCCESS is emitted and 250 ms later, on
                    // viewModelScope.
                    viewModelScope.launch {
                        logSignInEvent()
                    }

                }
                is ApiResult.Error -> {
                    //emit result state with error
                    emit(
                        BaseResult(
                            status = BaseResult.Status.ERROR,
                            apiResult.response, apiResult.errorMessage, apiResult.resultCode
                        )
                    )
                }
            }

        }
    }

    /**
     * Holds the entered code; verifyOtpNewUser reads its value at the moment the request runs,
     * which can be null if nothing was set.
     */
    val otpInput = MutableLiveData<String>()

    private val _resultLiveData = otpInput.map { !it.isNullOrEmpty() }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below timerText,
     * resendEnabled and timer; moved above them, startTimer would touch fields that are not yet
     * initialized.
     */
    init {
        startTimer()
    }

    /**
     * Verifies the code in otpInput against the "+91"-prefixed number from userDetails; nothing is
     * written to preferences, whatever the result.
     */
    fun verifyOtpNewUser(): LiveData<BaseResult<Any>> {
        return liveData {
            emit(BaseResult.loading())
            when (val apiResult =
                accountRepository.verifyOtpNew(
                    VerifyOtpJson(
                        "+91${userDetails.mobileNumber}",
                        otpInput.value
                    )
                )) {
                is ApiResult.Success -> emit(
                    BaseResult(
                        BaseResult.Status.SUCCESS,
                        apiResult.response,
                        null,
                        apiResult.resultCode
                    )
                )

                is ApiResult.Error -> emit(
                    BaseResult(
                        BaseResult.Status.ERROR,
                        apiResult.response, apiResult.errorMessage,
                        apiResult.resultCode
                    )
                )
            }
        }
    }


    /**
     * Waits 250 ms and then sends a "login" event with source "ANDROID", method "OTP" and the
     * stored location, or "" when none is stored.
     */
    private suspend fun logSignInEvent() {
        //wait 250 ms before logging
        delay(250)
        //log sign in event
        val bundle = Bundle()
        // user_id is added only when a stored id exists; getUserId is called a second time to read
        // the value it puts in.
        if (preferencesHandler.getUserId() != null) {
            bundle.putString("user_id", preferencesHandler.getUserId())
        }
        bundle.putString("location", preferencesHandler.getLocation() ?: "")
        bundle.putString(
            "source",
            "ANDROID"
        )
        bundle.putString("method", "OTP")
        AnalyticsTracker.getInstance().logEvent(
            bundle,
            "login"
        )
    }

    /**
     * Builds the same base bundle as logSignInEvent, then sends it as a "sign_up" event.
     */
    private suspend fun logSignUpEvent() {
        //wait 250 ms before logging
        delay(250)
        val bundle = Bundle()
        if (preferencesHandler.getUserId() != null) {
            bundle.putString("user_id", preferencesHandler.getUserId())
        }
        bundle.putString("location", preferencesHandler.getLocation() ?: "")
        bundle.putString(
            "source",
            "ANDROID"
        )
        // The method is decided only by the email opt-in flag: true gives "email", false gives
        // "mobile".
        if (userDetails.optinEmail) {
            bundle.putString("method", "email")
        } else {
            bundle.putString("method", "mobile")
        }
        AnalyticsTracker.getInstance().logEvent(
            bundle,
            "sign_up"
        )
    }

    /**
     * Stops the countdown so it does not keep ticking and writing to the fields after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }
}

/*
 * Runs an OTP-assisted card payment from request to result. startPayment posts the encoded
 * key-value request through the shared networkHandler, and onPayUAsyncTaskResponse dispatches each
 * reply by its type string. An initiate reply picks one route: SDK-less data, a secure web view
 * built from the ACS template, native OTP entry with timers and a submit URL, or the issuer/ACS
 * web fallback in startIssuerFlow. Values such as referenceId, submitOtpUrl, flowType and
 * paymentResponse are filled from that reply and read later by submitOtp and cancelTransaction.
 * Callbacks go to a.b and settings come from a.c, and resetSession clears both, so it must run
 * after any report meant for a.b.
 */
package com.payu.otpassist.viewmodel

import android.animation.TimeAnimator
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.URLUtil

import androidx.browser.customtabs.o
import androidx.browser.customtabs.s
import androidx.fragment.app.M
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.measurement.internal.y
import com.google.firebase.messaging.w
import com.payu.checkoutpro.layers.d
import com.payu.otpassist.R
import com.payu.otpassist.apis.BankView
import com.payu.otpassist.models.PayUAcsRequest
import com.payu.otpassist.models.SdkLessFlowData
import com.payu.otpassist.network.PayUAsyncTaskResponse
import com.payu.otpassist.network.PayUNetworkData
import com.payu.otpassist.network.PayUNetworkHandler
import com.payu.otpassist.utils.Constants
import com.payu.payuanalytics.analytics.factory.AnalyticsFactory
import com.payu.payuanalytics.analytics.model.AnalyticsType
import com.payu.payuanalytics.analytics.model.PayUAnalytics
import com.payu.payuanalytics.analytics.model.PayUDeviceAnalytics
import com.payu.payuanalytics.analytics.utils.a
import com.payu.phonepe.f

import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.n

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Receives network replies through PayUAsyncTaskResponse and progress frames through
 * TimeAnimator.TimeListener. It publishes UI state through LiveData written with .value, so writes
 * must happen on the main thread.
 */
class OtpAssistViewModel(application: Application, val analytics: PayUAnalytics) : AndroidViewModel(application), PayUAsyncTaskResponse, TimeAnimator.TimeListener {

    /**
     * Set to a fixed message, right before resetSession, when the initiate reply fails JSON
     * parsing or lacks its d or f part.
     */
    val responseError: MutableLiveData<String> by lazy { MutableLiveData() }
    /**
     * Published only when a.b's shouldHandleFallback returns true for the issuer request.
     */
    val issuerUrl: MutableLiveData<String> by lazy { MutableLiveData() }
    /**
     * Holds the form body "MD=...&PaReq=...&TermUrl=..." built in startIssuerFlow, published
     * together with issuerUrl.
     */
    val issuerPostData: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * Receives string resources for the processing and confirming stages, set by startPayment and
     * submitOtp.
     */
    val statusMessage: MutableLiveData<String?> by lazy {
        MutableLiveData()
    }
    /**
     * Receives the raw initiate reply text when the native OTP flow is chosen.
     */
    val nativeFlowResponse: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * Set to true on each resetSession; no code here sets it back to false.
     */
    val sessionEnded: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Receives the server's message after a failed submit that still has attempts left, and only
     * when that message is non-empty.
     */
    val retryMessage: MutableLiveData<String?> by lazy {
        MutableLiveData()
    }

    val pendingTransaction: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    val otpStatus: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Set to false when the native flow starts and again after each resend reply.
     */
    val otpFieldEnabled: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Shows the no-network text from submitOtp and the "Otp sent successfully!" text after a
     * resend.
     */
    val toastMessage: MutableLiveData<String?> by lazy {
        MutableLiveData()
    }

    val buttonText: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * Receives the decoded ACS template text once a.b accepts the ACS fallback.
     */
    val acsTemplate: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    val retryEnabled: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Set to true before ACS or issuer handling; no code here sets it false.
     */
    val loadingState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val resendCount: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    val otpAttempts: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    val linkedSession: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    val paymentStatusMessage: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    val otpSentState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Receives progress before each step is added in onTimeUpdate, so it trails the field by one
     * step.
     */
    val progressValue: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    val timeoutReached: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val gatewayState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val cardState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val otpSessionState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Set to false on a failed submit, together with submitFailed false and retryVisible true.
     */
    val otpSubmitted: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val submitFailed: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val retryVisible: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val webFlowState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val acsState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Flagged true between BankView.prepare and BankView.start once the ACS form action is a valid
     * URL.
     */
    val acsTemplateReady: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val issuerState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val paymentState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val sdkState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val sdkLessResponse: MutableLiveData<SdkLessFlowData> by lazy {
        MutableLiveData()
    }

    /**
     * Taken from the "txnid" entry of the request in startPayment, and logged with every event.
     */
    var transactionId: String? = null

    val applicationContext: Application = application
    /**
     * The four timers are each started with a different trailing integer; resetSession cancels all
     * four and sets them to null.
     */
    var waitingTimer: CountDownTimer? = null
    var sessionTimer: CountDownTimer? = null
    var resendTimer: CountDownTimer? = null
    var submitOtpTimer: CountDownTimer? = null
    /**
     * Overwritten by retriesLeft from each resend reply.
     */
    var resendsRemaining: Int = 1
    /**
     * Moves from 0 toward progressMax in steps of progressStep. At 25 per frame it takes 400
     * frames to reach 10000.
     */
    var progress: Int = 0
    val progressStep: Int = 25
    val progressMax: Int = 10000

    /**
     * Passed as a Long to the session timer started for the native flow.
     */
    val otpReadTimeout: Int = 180000
    /**
     * Read from paymentResponse.d.a. It forms the submit body "referenceId=...&otp=..." and the
     * cancel URL path.
     */
    var referenceId: String? = null
    var submitOtpUrl: String? = null
    var merchantKey: String? = null
    /**
     * Keeps the caller's original encoded request so a gateway timeout can re-run startPayment
     * once with the same input.
     */
    var paymentRequest: String = ""

    var initiatingPayment: Boolean = false
    var submittingOtp: Boolean = false
    val networkHandler = PayUNetworkHandler()
    /**
     * Chooses whether the submit reply logs the manual or the auto submit event.
     */
    var isManualOtp: Boolean = true
    /**
     * Goes from 0 to 1 on the first gateway timeout of an initiate, and nothing here resets it. A
     * second timeout therefore reports 1003 instead of retrying.
     */
    var gatewayRetryCount: Int = 0

    var paymentResponse: w? = null
    /**
     * When non-empty, it is appended to every logged value as "_flowType".
     */
    var flowType: String = ""
    var acsTemplateUrl: String = ""

    var lastErrorCode: Int = -1
    var pendingMessage: String = ""

    val chromePackageName = "com.android.chrome"
    var customTabsClient: o? = null
    var customTabsSession: s? = null

    var otpFlowActive: Boolean = false
    var fragmentManager: M? = null

    val callbackHandler = OtpAssistCallbackHandler(this)

    /**
     * Base64-decodes e.d_2 and takes the text between `action="` and the next quote. For example,
     * `<form action="abc" method="post">` yields "abc". Invalid base64 gives null, and a template
     * without an action attribute yields "". In both cases URLUtil rejects the value and a.b gets
     * error 1004. A valid URL calls BankView.prepare, then flags the template ready, then calls
     * BankView.start, in that order.
     */
    fun processAcsTemplate(paymentResponse: w?) {
        loadingState.value = true
        val acsTemplateBase64: String = paymentResponse?.e?.d_2 ?: ""
        val acsTemplate = try {
            String(Base64.decode(acsTemplateBase64, Base64.DEFAULT), Charsets.UTF_8)
        } catch (illegalArgumentException: IllegalArgumentException) {
            null
        }
        // The ACS form's target URL is taken from its action attribute
        val url = (acsTemplate?.split("action=\"") ?: emptyList()).let { if (it.size > 1) it[1].split("\"")[0] else "" }
        acsTemplateUrl = url
        if (URLUtil.isValidUrl(acsTemplateUrl)) {
            BankView.prepare()
            acsTemplateReady.value = true
            BankView.start()
        } else a.b?.onError(
            "1004",
            "Acs Template url is null or empty, please verify."
        )
    }

    /**
     * Posts the runnable built by d from this view model and the package name to the main looper,
     * so it runs on the main thread whatever thread calls this.
     */
    fun runOnMainThread(packageName: String) {
        Handler(Looper.getMainLooper()).post(d(10, this, packageName))
    }

    /**
     * Builds one JSON record for analytics.log. If flowType is set, value "success" with flowType
     * "x" becomes "success_x", and it is then URL-encoded: "1003|startPayment" is stored as
     * "1003%7CstartPayment". The timestamp uses the device's default time zone. The app's
     * versionName is stored under the VERSION_CODE key. If building the record throws, "{}" is
     * logged in its place.
     */
    fun logEvent(eventKey: String, value: String) {

        val merchantKeyValue = merchantKey
        var value1 = value
        val txnid = transactionId
        val context = applicationContext
        var str = ""
        if (!TextUtils.isEmpty(flowType)) {
            value1 = "${value1}_$flowType"
        }
        val obj: JSONObject
        try {
            obj = JSONObject()
            obj.put("txnid", txnid)
            obj.put("merchant_key", merchantKeyValue)
            obj.put(Constants.EVENT_KEY, eventKey)
            obj.put(Constants.VALUE, URLEncoder.encode(value1, "UTF-8"))
            obj.put("package_name", context.packageName)
            obj.put(
                Constants.TIMESTAMP, try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            )
            obj.put(Constants.VERSION_CODE, try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
                nameNotFoundException.printStackTrace()
                ""
            })
            str = obj.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            analytics.log("{}")
            return
        }
        analytics.log(str)
    }

    /**
     * Folds URL, body and request type into a single "api" event; callers often pass null as the
     * body, and it prints as "null".
     */
    fun logRequest(url: String?, requestBody: String?, requestType: String?) {
        logEvent(
            "api",
            StringBuilder().append("Request URL: ").append(url).append(" Request Body: ")
                .append(requestBody).append(" Request Method: ").append(requestType).toString()
        )
    }

    /**
     * When y.b(context) is false, only the no-network toast is shown. When it is true but
     * submitOtpUrl is null or empty, the method returns without sending. Otherwise the submit
     * timer starts before the request, and the reply comes back through the "submit_otp" branch of
     * onPayUAsyncTaskResponse.
     */
    fun submitOtp(otp: String, isManual: Boolean) {
        isManualOtp = isManual
        val context = applicationContext

        if (y.b(context)) {
            val str = submitOtpUrl
            if (str != null && str.isNotEmpty()) {
                submittingOtp = true
                // This timer is cancelled after the submit reply is handled, or by resetSession.
                submitOtpTimer = OtpCountDownTimer(this, 3).start()
                statusMessage.value = context.getString(R.string.payu_confirming_your_payment)

                // The OTP and reference id are joined raw, without URL encoding.
                val request = "referenceId=" + referenceId + "&otp=" + otp
                val data = PayUNetworkData().apply {
                    setRequest(request)
                    setUrl(submitOtpUrl)
                    setType("submit_otp")
                }

                logRequest(data.getUrl(), null, data.getRequestType())
                networkHandler.executeApi(data, this@OtpAssistViewModel)
            }
            return
        }
        toastMessage.value = context.getString(R.string.payu_otp_no_network)
    }

    /**
     * Posts to paymentUrl + referenceId + "/paytxn", but only when a.c has a paymentUrl and
     * referenceId is non-empty. It then reports 1004 (or 1001 without network) and always ends
     * with resetSession. The report must come before resetSession, because resetSession sets a.b
     * to null.
     */
    fun cancelTransaction(notifyCancel: Boolean) {
        if (y.b(applicationContext)) {
            val str = referenceId
            if (str != null && str.isNotEmpty()) {
                if (a.c?.paymentUrl != null) {
                    // A local handler is used here rather than the shared networkHandler field,
                    // which resetSession cancels right after this call.
                    val networkHandler = PayUNetworkHandler()
                    val data: PayUNetworkData =
                        PayUNetworkData().apply {
                            setUrl("${a.c?.paymentUrl}$referenceId/paytxn")
                            setType("paytxn")
                            val paymentUrl = a.c?.paymentUrl
                            var cookies: String = ""
                            try {
                                val cookieString = CookieManager.getInstance().getCookie(paymentUrl)
                                if (cookieString != null) {
                                    // The cookie header "a=1; b=2" is split on ';' and rebuilt as
                                    // "a=1; b=2;". The trailing ';' is then dropped, and the space
                                    // before each later name is kept.
                                    for (cookie1 in cookieString.split(Regex(";"))) {
                                        val cookieParts = cookie1.split(Regex("="))
                                        cookies = cookies + cookieParts[0] + "=" + cookieParts[1] + ";"
                                    }
                                }
                                if (cookies.isNotEmpty()) {
                                    cookies = cookies.dropLast(1)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            setCookiesList(cookies)
                        }
                    logRequest(data.getUrl(), data.getRequest(), data.getRequestType())
                    networkHandler.executeApi(data, this)
                }
            }
            if (notifyCancel) reportError(
                "1004", "User cancelled it, please verify with your server.", "cancelTransactionPayTxn"
            )
            resetSession()
            return
        }
        reportError("1001", "No Internet", "cancelTransactionPayTxn")
        resetSession()
    }

    /**
     * Cancels and nulls all four timers, marks the session ended, cancels the shared network
     * handler, and clears a.b and a.c. After this call, every a.b?.… and a.c?.… read in this class
     * is skipped or yields null.
     */
    fun resetSession() {
        waitingTimer?.cancel()
        resendTimer?.cancel()
        sessionTimer?.cancel()
        submitOtpTimer?.cancel()
        waitingTimer = null
        sessionTimer = null
        resendTimer = null
        submitOtpTimer = null
        sessionEnded.value = true
        networkHandler.cancel()
        a.b = null
        a.c = null
    }

    /**
     * Logs "code|eventText" first, then calls onError on a.b if it is still set. For example,
     * ("1001", "No Internet", "startPayment") logs "1001|startPayment".
     */
    fun reportError(code: String, message: String, eventText: String) {
        logEvent("otp_assist_event", "$code|$eventText")
        a.b?.onError(code, message)
    }

    /**
     * Does nothing when both the issuer URL (e.g) and the template (e.d_2) are empty. With only a
     * template, it asks a.b whether to handle the ACS fallback. With an issuer URL, it asks about
     * the issuer form instead. A null answer (a.b unset) or false ends the session. A true answer
     * publishes the data and copies d.a into referenceId when that is non-empty.
     */
    fun startIssuerFlow() {
        val issuer: String? = paymentResponse?.e?.g
        if (issuer.isNullOrEmpty()) {
            val templateBase64: String? = paymentResponse?.e?.d_2
            if (!templateBase64.isNullOrEmpty()) {
                flowType = Constants.WEB_FLOW_THROUGH_ACS_TEMPLATE
                logEvent(
                    "otp_assist_event", Constants.PAYMENT_OPTION + "_" + Constants.WEB_FLOW_THROUGH_ACS_TEMPLATE
                )
                loadingState.value = true
                val acsTemplateBase64: String =
                    paymentResponse?.e?.d_2 ?: ""
                // Despite its name, this local holds the decoded template text, or null on invalid
                // base64. It shadows the field of the same name, which stays unchanged here.
                val acsTemplateUrl = try {
                    String(Base64.decode(acsTemplateBase64, Base64.DEFAULT), Charsets.UTF_8)
                } catch (illegalArgumentException: IllegalArgumentException) {
                    null
                }
                val acsRequest = PayUAcsRequest().apply {
                    setAcsTemplate(acsTemplateUrl)
                    // The ACS route sends the original merchant request as post data, not an
                    // MD/PaReq form.
                    setIssuerPostData(paymentRequest)
                }
                val shouldHandleFallback = a.b?.shouldHandleFallback(acsRequest)

                if (shouldHandleFallback != null) {

                    logEvent(
                        "otp_assist_event", Constants.OTP_ASSIST_SHOULD_HANDLE_FALLBACK + "_" + shouldHandleFallback
                    )

                    if (shouldHandleFallback == true) {
                        acsTemplate.value = acsTemplateUrl
                        if (!paymentResponse?.d?.a.isNullOrEmpty()) {
                            referenceId = paymentResponse?.d?.a
                        }

                    } else {
                        resetSession()
                    }
                } else {
                    resetSession()
                }
                return
            }
            return
        }
        loadingState.value = true
        // Kotlin templates render null parts as the text "null", and the values are inserted
        // without URL encoding.
        val issuerPostData =
            "MD=${paymentResponse?.e?.e?.a}&PaReq=${paymentResponse?.e?.e?.b}&TermUrl=${paymentResponse?.e?.e?.c}"
        flowType = Constants.WEB_FLOW_THROUGH_ISSUER_URL
        logEvent(
            "otp_assist_event", Constants.PAYMENT_OPTION + "_" + Constants.WEB_FLOW_THROUGH_ISSUER_URL
        )

        val issuerRequest = PayUAcsRequest().apply {
            setIssuerUrl(paymentResponse?.e?.g)
            setIssuerPostData(issuerPostData)
        }
        val shouldHandleFallback = a.b?.shouldHandleFallback(issuerRequest)

        if (shouldHandleFallback != null) {

            logEvent(
                "otp_assist_event", Constants.OTP_ASSIST_SHOULD_HANDLE_FALLBACK + "_" + shouldHandleFallback
            )

            if (shouldHandleFallback == true) {
                this.issuerPostData.value = issuerPostData
                issuerUrl.value = paymentResponse?.e?.g
                if (!paymentResponse?.d?.a.isNullOrEmpty()) {
                    referenceId = paymentResponse?.d?.a
                }

            } else {
                resetSession()
            }
        }
        else {
            resetSession()
        }
    }

    /**
     * Parses the reply with f.l, and a JSONException reports 1000. A status of "failed", in any
     * letter case, resets the submit UI. With attemptsLeft above 0 it shows the retry message.
     * With 0 or a missing count it reports failure and resets the session. Only an exact lowercase
     * "success" reports success, vibrates and resets. Any other status leaves state unchanged.
     */
    fun handleSubmitOtpResponse(result: String) {
        val submitOtpResponse = try {
            f.l(result)
        } catch (jSONException: JSONException) {
            reportError(
                "1000", "Something went wong.", "handleSubmitOtpResponse"
            )
            return
        }

        val submitOtpResult = submitOtpResponse.result
        try {
            val status = submitOtpResult?.paymentStatus?.status
            if (!status.isNullOrEmpty()) {
                if (submitOtpResult?.paymentStatus?.status?.lowercase() == "failed") {
                    submitFailed.value = false
                    retryVisible.value = true
                    otpSubmitted.value = false
                    setButtonText(applicationContext.getString(R.string.payu_submit_otp))

                    if ((submitOtpResult?.paymentStatus?.attemptsLeft ?: 0) > 0) {
                        if (!submitOtpResult?.message.isNullOrEmpty()) {
                            retryMessage.value = submitOtpResult?.message
                        }
                    } else {
                        logEvent("trxn_status_otp_assist_sdk", "failure")
                        a.b?.onPaymentFailure(null, result)
                        resetSession()
                    }
                } else if (submitOtpResult?.paymentStatus?.status == "success") {
                    logEvent("trxn_status_otp_assist_sdk", "success")
                    a.b?.onPaymentSuccess(null, result)
                    vibrateOnSuccess()
                    resetSession()
                }
            }
            return
        } catch (jSONException: JSONException) {
        }
        reportError("1000", "Something went wong.", "handleSubmitOtpResponse")
    }

    /**
     * A request is sent only when y.b(context) is true and a.c has a paymentUrl; every other case
     * reports 1001. The raw input is stored for a later retry. Device details are logged only when
     * the request has both "key" and "txnid". The reply arrives at the "initiate_payment_response"
     * branch.
     */
    fun startPayment(encodedKVList: String) {
        val context = applicationContext
        if (y.b(context)) {
            if (a.c?.paymentUrl != null) {
                initiatingPayment = true
                paymentRequest = encodedKVList
                val kvList = f.e(encodedKVList)
                var sdkPlatform: String = ""
                if (kvList.containsKey("key") && kvList.containsKey("txnid")) {
                    merchantKey = kvList["key"].toString()
                    transactionId = kvList["txnid"].toString()
                    val key = kvList["key"].toString()
                    val txnid = kvList["txnid"].toString()
                    val contextReference = WeakReference<Context>(context)
                    val deviceInfo = JSONObject()
                    try {
                        deviceInfo.put("txnid", txnid)
                        deviceInfo.put("merchant_key", key)
                        deviceInfo.put("os_version", "" + Build.VERSION.SDK_INT)
                        deviceInfo.put("device_manufacturer", Build.MANUFACTURER)
                        deviceInfo.put("device_model", Build.MODEL)
                        deviceInfo.put("otp_assist_sdk_version", "1.6.1")
                        deviceInfo.put("package_name", contextReference.get()!!.packageName)
                        (AnalyticsFactory(contextReference.get()!!.applicationContext)
                            .getAnalyticsClass(AnalyticsType.PAYU_DEVICE_ANALYTICS) as PayUDeviceAnalytics)
                            .log(deviceInfo.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // It is built from the caller's input on each call, so a retry through
                // paymentRequest appends this marker only once.
                var request = encodedKVList + "&txn_s2s_flow=4"

                if (a.c?.shouldShowSecureWebView == true) {
                    flowType = "secure_webview_flow"
                    request = request + "&additional_param={\"seamless_sdk\":\"0\"}"
                }

                statusMessage.value = context.getString(R.string.payu_processing_your_payment)

                val data = PayUNetworkData()
                val requestParams = f.e(request)
                if (requestParams.containsKey("sdk_platform")) {
                    sdkPlatform = requestParams["sdk_platform"] ?: ""
                }
                // Adds this SDK to the sdk_platform list sent with the request
                var platforms: JSONArray? = null
                try {
                    val platformArray = if (!TextUtils.isEmpty(sdkPlatform)) JSONArray(sdkPlatform) else JSONArray()
                    val platform = JSONObject()
                    platform.put("platform", "android")
                    platform.put("name", "otp_assist")
                    platform.put("version", "1.6.1")
                    platformArray.put(platform)
                    platforms = platformArray
                } catch (e: JSONException) {
                    // The request goes out without the platform entry
                }
                if (platforms != null) {
                    requestParams["sdk_platform"] = platforms.toString()
                }
                data.setRequest(f.a(requestParams))
                data.setType("initiate_payment_response")
                data.setUrl(a.c?.paymentUrl.toString())

                logRequest(data.getUrl(), null, data.getRequestType())
                networkHandler.executeApi(data, this)
                // Registered after the request is queued, so BankView reports back to this view
                // model.
                BankView.onWebViewStatusListener = this
                return
            }
        }
        reportError("1001", "No Internet", "startPayment")
    }

    fun setButtonText(str: String) {
        buttonText.value = str
    }

    /**
     * Starts the waiting timer only when a.c supplies a waitingTime; otherwise no timer is
     * created.
     */
    fun startWaitingTimer() {
        if (a.c?.waitingTime != null) {
            val valueOf: Long = a.c?.waitingTime ?: 0L
            waitingTimer = OtpCountDownTimer(this, valueOf , 0).start()
        }
    }

    /**
     * Runs only when a.c enables it and the VIBRATE permission check returns 0. API 26 and newer
     * pass the effect object from the helper, and older versions call the 500 ms vibrate.
     */
    fun vibrateOnSuccess() {
        if (a.c?.shouldVibrateAfterPaymentSuccess == true) {
            val context: Context = applicationContext
            if (androidx.core.content.g.a(context, "android.permission.VIBRATE") == 0) {
                val vibrator: Vibrator? =
                    context.getSystemService("vibrator") as Vibrator?
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator?.vibrate(com.dexterous.flutterlocalnotifications.a.j())
                    return
                }
                vibrator?.vibrate(500L)
            }
        }
    }

    /**
     * Logs every reply, then branches on the type given to executeApi. Reply types not listed here
     * are logged only.
     */
    public override fun onPayUAsyncTaskResponse(type: String, result: String, responseCode: n?, retrofitResponse: Int) {
        logEvent(
            "api", StringBuilder().append("Response: ").append(result).toString()
        )
        when (type) {
            "initiate_payment_response" -> {
                initiatingPayment = false
                // retrofitResponse 0 is reported as a network timeout (1002), and the session
                // ends.
                if (retrofitResponse == 0) {
                    reportError(
                        "1002", "Network timeout, please verify with your server.", "checkInitiateResponse"
                    )
                    resetSession()
                    return
                }
                // A response that is not JSON is treated like a gateway timeout
                val gatewayTimeout = try {
                    JSONObject(result).has("Gateway timeout, please verify with your server.")
                } catch (e: JSONException) {
                    true
                }
                if (gatewayTimeout) {
                    // The first timeout re-runs startPayment with the stored request. A later one
                    // reports 1003 and resets.
                    if (gatewayRetryCount == 0) {
                        gatewayRetryCount++
                        if (paymentRequest.isNotEmpty()) {
                            startPayment(paymentRequest)
                        }
                        return
                    }
                    reportError(
                        "1003", "Gateway timeout, please verify with your server.", "checkInitiateResponse"
                    )
                    resetSession()
                    return
                }
                try {
                    // a.b sees the raw reply before it is parsed, so it is notified even when f.f
                    // then throws.
                    a.b?.onPaymentInitiate(result)
                    paymentResponse = f.f(result)

                    // The routes are checked in order: SDK-less content that is non-empty and not
                    // the text "null", then the secure web view, then the checks that need both d
                    // and f.
                    if (a.c?.isSdkLessFlow == true && paymentResponse?.g_2?.content?.isNotEmpty() == true && paymentResponse?.g_2?.content != "null") {
                        BankView.prepare()
                        sdkLessResponse.value = paymentResponse?.g_2
                    } else if (a.c?.shouldShowSecureWebView == true) {
                        processAcsTemplate(paymentResponse)
                        referenceId = paymentResponse?.d?.a
                        return
                    } else {
                        if ((paymentResponse?.d != null) && (paymentResponse?.f != null)) {
                            // The success check on d.c ignores letter case, while d.b must be
                            // exactly "Enrolled" or "pending".
                            if ((paymentResponse?.d?.c).equals("success", true)) {
                                a.b?.onPaymentSuccess(null, result)
                                vibrateOnSuccess()
                                resetSession()
                            } else if (paymentResponse?.d?.b == "Enrolled" || paymentResponse?.d?.b == "pending") {

                                if (paymentResponse?.f?.d_2 != null && paymentResponse?.f?.f != null) {
                                    paymentStatusMessage.value = "${paymentResponse?.f?.d_2} ${paymentResponse?.f?.f}"
                                }

                                // The native flow runs when f.e is true or e.f holds a submit URL;
                                // otherwise control passes to startIssuerFlow.
                                if (paymentResponse?.f?.e == true || paymentResponse?.e?.f.isNullOrEmpty().not()) {
                                    flowType = Constants.NATIVE_FLOW
                                    logEvent(
                                        "otp_assist_event", Constants.PAYMENT_OPTION + "_" + Constants.NATIVE_FLOW
                                    )

                                    nativeFlowResponse.value = result
                                    otpFieldEnabled.value = false
                                    resendTimer = OtpCountDownTimer(this, 1).start()
                                    setButtonText(applicationContext.getString(R.string.payu_auto_reading_otp))
                                    submitOtpUrl = paymentResponse?.e?.f
                                    referenceId = paymentResponse?.d?.a
                                    // The session timer gets otpReadTimeout, while the resend
                                    // timer starts with no duration argument.
                                    sessionTimer = OtpCountDownTimer(this, otpReadTimeout.toLong(), 2).start()
                                } else {
                                    startIssuerFlow()
                                }
                            } else {
                                a.b?.onPaymentFailure(null, result)
                                resetSession()
                            }
                        } else {
                            responseError.value = "Something went wrong , please verify with your server."
                            resetSession()
                        }
                    }
                } catch (e: JSONException) {
                    responseError.value = "Something went wrong , please verify with your server."
                    resetSession()
                }
            }

            "resend_otp" -> {
                logEvent("otp_assist_event", Constants.OTP_RESEND)
                try {

                    val resendOtpResponse = f.k(result)
                    val responseData = resendOtpResponse.result?.otpInfo
                    val retriesLeft = responseData?.retriesLeft

                    // A reply without retriesLeft changes nothing. Any value is stored in
                    // resendsRemaining. Only a value of 0 or more restarts the resend timer and
                    // shows the toast.
                    if (retriesLeft != null) {
                        resendsRemaining = retriesLeft
                        otpFieldEnabled.value = false

                        if (resendsRemaining >= 0) {
                            otpFieldEnabled.value = false
                            resendTimer = OtpCountDownTimer(
                                this, 1
                            ).start()

                            toastMessage.value = "Otp sent successfully!"
                            return
                        }
                        return
                    }
                    return
                } catch (jSONException: JSONException) {
                    reportError(
                        "1000", "Something went wong.", "handleResendOtpResponse"
                    )
                    return
                }
            }

            "submit_otp" -> {
                // Cleared before any check, so a timeout or error reply never leaves the submit
                // flag set.
                submittingOtp = false
                if (retrofitResponse == 0) {
                    reportError(
                        "1002", "Network timeout, please verify with your server.", "checkSubmitOtpResponse"
                    )
                    resetSession()
                    return
                }
                // A response that is not JSON is treated like a gateway timeout
                val gatewayTimeout = try {
                    JSONObject(result).has("Gateway timeout, please verify with your server.")
                } catch (e: JSONException) {
                    true
                }
                // Unlike the initiate branch, a gateway timeout here reports 1003 at once and
                // never retries.
                if (gatewayTimeout) {
                    reportError(
                        "1003", "Gateway timeout, please verify with your server.", "checkSubmitOtpResponse"
                    )
                    resetSession()
                    return
                }
                try {
                    // The manual or auto event is logged before the status is handled, using the
                    // isManualOtp value stored by submitOtp.
                    if (isManualOtp) {
                        logEvent(
                            "otp_assist_event", Constants.OTP_SUBMIT_MANUALLY
                        )
                    } else {
                        logEvent("otp_assist_event", Constants.OTP_SUBMIT_AUTO)
                    }
                    handleSubmitOtpResponse(result)
                } catch (jSONException: JSONException) {
                    reportError(
                        "1000", "Something went wong.", "checkSubmitOtpResponse"
                    )
                }
                submittingOtp = false
                // Stop the submit OTP timer once the response is handled
                submitOtpTimer?.cancel()
            }
        }
    }

    /**
     * Publishes the current value, then adds 25, capped at 10000. From 9990 the next step gives
     * 10015, which is capped to 10000. The frame after that publishes 10000 and sets
     * timeoutReached. Starting from 0, timeoutReached is first set on the 401st frame, and again
     * on every frame after it.
     */
    override fun onTimeUpdate(timeAnimator: TimeAnimator?, totalTime: Long, deltaTime: Long) {
        progressValue.value = progress
        if (progress >= progressMax) {
            timeoutReached.value = true
        } else {
            val i = progressMax
            val i2 = progress + progressStep
            if (i <= i2) {
                progress = i
            } else {
                progress = i2
            }
        }
    }
}

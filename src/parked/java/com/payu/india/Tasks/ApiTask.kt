/*
 * Runs one of two network calls off the main thread and reports the result when it finishes: an
 * IFSC lookup when taskType is FETCH_IFSC, and a saved-option delete request for any other value.
 * doInBackground takes the first PayuRequest from its arguments and builds an HttpRequest against
 * a base URL chosen by the request's environment. It reads the whole response body into a
 * JSONObject and wraps it in a PayuResponse. onPostExecute then casts the shared owner field to
 * the context type that matches taskType, measures the time since that context's startTime, logs
 * an analytics event and calls the context's listener. owner must therefore be set, to the
 * matching type, before the task completes.
 */
package com.payu.india.Tasks

import android.util.Log

import com.payu.base.listeners.OnDeleteSavedOptionListener
import com.payu.base.models.ErrorResponse
import com.payu.base.models.IFSCDetails
import com.payu.checkoutpro.models.CheckoutContext
import com.payu.checkoutpro.models.CheckoutProContext
import com.payu.checkoutpro.models.IfscCheckoutModel
import com.payu.checkoutpro.utils.EventSeverity
import com.payu.checkoutpro.utils.EventStatus
import com.payu.checkoutpro.utils.EventType
import com.payu.india.Model.ApiResult
import com.payu.india.Model.BankDetailsModel
import com.payu.india.Model.HttpRequest
import com.payu.india.Model.PayuRequest
import com.payu.india.Model.PayuResponse
import com.payu.india.Payu.HttpMethod
import com.payu.india.Payu.NetworkUtils
import com.payu.india.Tasks.base.BaseTask
import com.payu.india.Tasks.base.TaskStatus
import com.payu.ui.model.utils.AnalyticsUtils

import java.io.IOException
import java.io.InputStream
import java.net.URL

import org.json.JSONException
import org.json.JSONObject

import retrofit2.K

/**
 * taskType is fixed at construction and picks the branch in both doInBackground and onPostExecute.
 * Only FETCH_IFSC has a name, and every other value runs the delete path.
 */
class ApiTask(val taskType: Int) : BaseTask() {
    companion object {
        /**
         * The only named task type; any other integer passed to the constructor behaves as a
         * delete request.
         */
        const val FETCH_IFSC = 0
    }

    /**
     * Read only in onPostExecute, where it is cast without a check to IfscCheckoutModel for
     * FETCH_IFSC and to CheckoutProContext otherwise; a null or mismatched owner makes that cast
     * throw.
     */
    var owner: CheckoutContext? = null

    /**
     * On the IFSC path this returns a PayuResponse even when the call fails, because IOException
     * and JSONException are only logged. On the delete path it returns null when no connection
     * opens or when any exception is thrown.
     */
    override fun doInBackground(vararg payuRequests: Any): Any? {
        return when (taskType) {
            FETCH_IFSC -> {
                // The response starts without an apiResult, and one is attached only after a
                // connection is obtained, so a null connection or a caught exception leaves
                // response.apiResult unset for onPostExecute.
                val response = PayuResponse(0)
                val result = ApiResult(0)
                var responseInputStream: InputStream? = null

                try {

                    // Unchecked cast, and only the first element is used. An empty argument array
                    // throws ArrayIndexOutOfBoundsException, which neither catch below handles.
                    val payuConfig = (payuRequests as Array<PayuRequest>)[0]
                    val env = payuConfig.environment
                    //Check environment and assign base URL
                    val baseUrl = when (env) {
                        // Environment 2 picks the first host; every other value, including 0,
                        // falls to the second.
                        2 -> URL("https://sandbox.gateway.example/")
                        else -> URL("https://api.gateway.example/")
                    }
                    // The payload is appended to the query string as it is, with no URL encoding.
                    val ifscAPI =
                        baseUrl.toString() + "sdk/verifyIFSC?ifscCode=" + payuConfig.payload
                    val httpRequest = HttpRequest().apply {
                        this.method = HttpMethod.GET
                        this.url = ifscAPI
                        this.headers = K.w().r("fetch_IFSC")
                        this.body = null
                        this.contentType = "application/json"
                        this.timeout = -1
                    }
                    // A null connection skips all parsing, and the response is returned with
                    // neither json nor apiResult set.
                    val httpsURLConnection = NetworkUtils.getHttpsConnection(httpRequest)
                    if (httpsURLConnection != null) {
                        // Codes 200 to 399 read the normal stream and all others read errorStream,
                        // so error bodies such as one carrying "description" can still be parsed.
                        // If the chosen stream is null, the let block is skipped and the empty
                        // body makes JSONObject throw JSONException, which is caught below.
                        responseInputStream = if (httpsURLConnection.responseCode in 200..399) {
                            httpsURLConnection.inputStream
                        } else {
                            httpsURLConnection.errorStream
                        }
                        // The body is read in 1024-byte chunks until read returns -1. For example,
                        // a 2500-byte body takes reads of 1024, 1024 and 452 bytes, and each read
                        // appends only the count it returned.
                        val inputStreamBuilder = StringBuilder()
                        val byteArray = ByteArray(1024)

                        responseInputStream?.let { inputStream ->
                            var currentCount = inputStream.read(byteArray)
                            while (currentCount != -1) {
                                inputStreamBuilder.append(String(byteArray, 0, currentCount))
                                currentCount = inputStream.read(byteArray)
                            }
                        }

                        // Parsing happens before the status check, so a body that isn't JSON ends
                        // in the JSONException handler whatever the status, and no apiResult is
                        // set.
                        val jsonObjectResponse = JSONObject(inputStreamBuilder.toString())
                        response.json = jsonObjectResponse
                        // Success needs exactly 200 plus a "response" object. A 200 without one,
                        // or any 3xx, falls through to the final else branch.
                        if (httpsURLConnection.responseCode == 200 && jsonObjectResponse.optJSONObject(
                                "response"
                            ) != null
                        ) {
                            val resultResponse =
                                jsonObjectResponse.getJSONObject("response")
                                    .optJSONObject("result")
                            // A "response" with no "result" object inside it is reported as code
                            // 5051 with status ERROR, even though the HTTP call succeeded.
                            if (resultResponse != null) {
                                // optString returns an empty string for absent keys, so every
                                // field is non-null but may be empty.
                                val bankDetails = BankDetailsModel().apply {
                                    bank = resultResponse.optString("bank")
                                    city = resultResponse.optString("city")
                                    ifsc = resultResponse.optString("ifsc")
                                    micr = resultResponse.optString("micr")
                                    state = resultResponse.optString("state")
                                    branch = resultResponse.optString("branch")
                                    office = resultResponse.optString("office")
                                    address = resultResponse.optString("address")
                                    contact = resultResponse.optString("contact")
                                    district = resultResponse.optString("district")
                                }
                                response.bankDetails = bankDetails
                                // onPostExecute compares this status case-insensitively with
                                // "SUCCESS" to choose its branch; bankDetails is set only together
                                // with it.
                                result.code = 0
                                result.status = "SUCCESS"
                            } else {
                                result.code = 5051
                                result.result = "Invalid IFSC Details"
                                result.status = "ERROR"
                            }
                        } else if (httpsURLConnection.responseCode == 429) {
                            // Status 429 and status 400 each get a fixed message whatever the body
                            // says, and code keeps the HTTP status.
                            result.code = httpsURLConnection.responseCode
                            result.result =
                                "Oops! Too many requests. Please try after sometime"
                            result.status = "ERROR"
                        } else if (httpsURLConnection.responseCode == 400) {
                            result.code = httpsURLConnection.responseCode
                            result.result = "IFSC not found"
                            result.status = "ERROR"
                        } else {
                            // Any other status, for example 500 or a 200 without "response",
                            // passes the body's "description" as the message, or an empty string
                            // if that key is absent.
                            result.code = httpsURLConnection.responseCode
                            result.result = jsonObjectResponse.optString("description")
                            result.status = "ERROR"
                        }
                        // apiResult is attached only on this connected path.
                        response.apiResult = result
                    }
                } catch (ioException: IOException) {
                    // Errors are logged and swallowed, and the partly filled response is still
                    // returned below.
                    Log.d(
                        ApiTask::class.java.simpleName,
                        "Exception " + ioException.message
                    )
                } catch (jsonException: JSONException) {
                    Log.d(
                        ApiTask::class.java.simpleName,
                        "Exception " + jsonException.message
                    )
                } finally {
                    // The stream is closed in finally, so it is released on success, on the logged
                    // exceptions and on any exception that escapes.
                    if (responseInputStream != null) {
                        NetworkUtils.closeStream(responseInputStream)
                    }
                }
                // Whenever this branch returns normally, onPostExecute receives a non-null
                // PayuResponse.
                response
            }
            else -> {
                val response = PayuResponse(0)
                var responseInputStream: InputStream? = null

                try {

                    // Same unchecked cast and first-element rule as the IFSC path, but here the
                    // broad catch below turns a bad argument into null.
                    val payuConfig = (payuRequests as Array<PayuRequest>)[0]
                    val env = payuConfig.environment
                    //Check environment and assign base URL
                    val baseUrl = when (env) {
                        // Only 2 selects a different host; 0 and all other values map to the same
                        // one.
                        2 -> URL("https://sandbox.gateway.example/")
                        0 -> URL("https://api.gateway.example/")
                        else -> URL("https://api.gateway.example/")
                    }
                    // The request is a POST whose JSON body is the payload string as given.
                    val deleteOneTapOptionsAPI =
                        baseUrl.toString() + "sdk/instrumentDetail/consent"
                    val httpRequest = HttpRequest().apply {
                        this.method = HttpMethod.POST
                        this.url = deleteOneTapOptionsAPI
                        this.headers = K.w().r("deleteSavedOptions")
                        this.body = payuConfig.payload
                        this.contentType = "application/json"
                        this.timeout = -1
                    }
                    // If no connection opens, doInBackground returns null at once; the finally
                    // block still runs but has no stream to close.
                    val httpsURLConnection = NetworkUtils.openConnection(httpRequest) ?: return null

                    // No response code is checked here, so any exception while reading or parsing
                    // is caught below and becomes null.
                    responseInputStream = httpsURLConnection.getInputStream()
                    val inputStreamBuilder = StringBuilder()
                    val byteArray = ByteArray(1024)

                    responseInputStream?.let { inputStream ->
                        var currentCount = inputStream.read(byteArray)
                        while (currentCount != -1) {
                            inputStreamBuilder.append(String(byteArray, 0, currentCount))
                            currentCount = inputStream.read(byteArray)
                        }
                    }

                    // Only json is set; the delete path never assigns apiResult.
                    val jsonObjectResponse = JSONObject(inputStreamBuilder.toString())
                    response.json = jsonObjectResponse
                    response
                } catch (ioException: Exception) {
                    null
                } finally {
                    if (responseInputStream != null) {
                        NetworkUtils.closeStream(responseInputStream)
                    }
                }
            }
        }
    }

    /**
     * Sets taskStatus to FINISHED, then turns the background result into analytics and listener
     * calls for the owner that taskType implies.
     */
    override fun onPostExecute(taskResult: Any?) {
        when (taskType) {
            FETCH_IFSC -> {
                // A nullable cast is used; for this path, apiResult may still be null, which makes
                // the status null and sends control to the error branch.
                val payuResponse = taskResult as PayuResponse?
                taskStatus = TaskStatus.FINISHED
                // The cast throws if owner is null or of another type, before any listener is told
                // about the result.
                val ifscCheckoutModel = owner as IfscCheckoutModel
                // Elapsed milliseconds are logged as event_time. For example, a startTime of 1000
                // with the clock now at 1850 gives 850.
                val duration = System.currentTimeMillis() - ifscCheckoutModel.startTime

                // Branches on the apiResult status string. A null status compares as not equal, so
                // a call that failed, threw or had no connection takes the error branch.
                val checkoutProChecker: (String?) -> Unit = { apiResultStatus ->
                    val ifscDetailsListener = ifscCheckoutModel.listener
                    if (apiResultStatus.equals("SUCCESS", ignoreCase = true)) {
                        // The progress dialog is hidden before the result is mapped, so it closes
                        // even if the bank details turn out to be missing.
                        ifscDetailsListener.showProgressDialog(false)

                        // Copies BankDetailsModel into IFSCDetails field by field, in constructor
                        // order; a null bankDetails gives null ifscData.
                        val ifscData = payuResponse?.bankDetails?.let { bankDetailsModel ->
                            IFSCDetails(
                                bankDetailsModel.bank,
                                bankDetailsModel.city,
                                bankDetailsModel.ifsc,
                                bankDetailsModel.micr,
                                bankDetailsModel.state,
                                bankDetailsModel.branch,
                                bankDetailsModel.office,
                                bankDetailsModel.address,
                                bankDetailsModel.contact,
                                bankDetailsModel.district
                            )

                        }

                        // doInBackground sets SUCCESS only together with bankDetails, but a null
                        // ifscData is still handled as invalid details.
                        if (ifscData != null) {
                            // The owner's request is cast to PayuRequest so its payload can be
                            // logged; a request of another type throws here.
                            val payload = (ifscCheckoutModel.request as PayuRequest).payload
                            // The event name is the two strings joined with no separator, giving
                            // "fetch_IFSCCP_API: ". The property puts run only if the base JSON
                            // returned is non-null, because of ?.also.
                            AnalyticsUtils.addLogInLogListWithoutContext(
                                AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                                    null,
                                    "fetch_IFSC" + "CP_API: ",
                                    "com.payu.checkoutpro",
                                    "PayUCheckoutProWrapper",
                                    "2.9.0"
                                )?.also { jsonObject ->
                                    jsonObject.put(
                                        "event_time",
                                        duration
                                    )
                                    // The request is logged as a JSON string, such as
                                    // {"request":"<payload>"}, rather than as a nested object.
                                    jsonObject.put(
                                        "event_value",
                                        JSONObject().apply {
                                            put(
                                                "request",
                                                payload
                                            )
                                        }.toString()
                                    )
                                    jsonObject.put(
                                        "event_type",
                                        EventType.Info
                                    )
                                    jsonObject.put(
                                        "status",
                                        EventStatus.Success
                                    )
                                    jsonObject.put(
                                        "event_severity",
                                        EventSeverity.Low
                                    )
                                }
                            )

                            // The listener gets the details only after the success event has been
                            // queued.
                            ifscDetailsListener.onIFSCDetailsReceived(ifscData)
                        } else {
                            // Taken from apiResult, so the code is absent from the event when no
                            // apiResult exists.
                            val errorCodeObject = payuResponse?.apiResult?.code
                            AnalyticsUtils.addLogInLogListWithoutContext(
                                AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                                    null,
                                    "fetch_IFSC" + "CP_API: ",
                                    "com.payu.checkoutpro",
                                    "PayUCheckoutProWrapper",
                                    "2.9.0"
                                )?.also { jsonObject ->
                                    jsonObject.put(
                                        "event_time",
                                        duration
                                    )
                                    jsonObject.put(
                                        "event_value",
                                        "Invalid IFSC Details"
                                    )
                                    jsonObject.put(
                                        "event_type",
                                        EventType.Error
                                    )
                                    jsonObject.put(
                                        "status",
                                        EventStatus.Failure
                                    )
                                    if (errorCodeObject != null) {
                                        jsonObject.put(
                                            "code",
                                            errorCodeObject
                                        )
                                    }
                                    jsonObject.put(
                                        "event_severity",
                                        EventSeverity.High
                                    )
                                }
                            )

                            // The user sees a fixed message with a null code, while the event
                            // above records the apiResult code when there is one.
                            val errorMessage = "Invalid IFSC Details"
                            val errorResponse = ErrorResponse().apply {
                                setErrorMessage(errorMessage)
                                setErrorCode(null)
                            }
                            ifscDetailsListener.apply {
                                showProgressDialog(
                                    false
                                )
                                onError(errorResponse)
                            }
                        }
                    } else {
                        // Message and code come straight from apiResult. Both are null when
                        // doInBackground set no apiResult, for example after a JSON parse failure
                        // or a null connection.
                        val errorMessage = payuResponse?.apiResult?.result
                        val errorCodeObject = payuResponse?.apiResult?.code
                        AnalyticsUtils.addLogInLogListWithoutContext(
                            AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                                null,
                                "fetch_IFSC" + "CP_API: ",
                                "com.payu.checkoutpro",
                                "PayUCheckoutProWrapper",
                                "2.9.0"
                            )?.also { jsonObject ->
                                jsonObject.put(
                                    "event_time",
                                    duration
                                )
                                // event_value is omitted, not written as null, when there is no
                                // message.
                                if (errorMessage != null) {
                                    jsonObject.put(
                                        "event_value",
                                        errorMessage
                                    )
                                }
                                jsonObject.put("event_type", EventType.Error)
                                jsonObject.put(
                                    "status",
                                    EventStatus.Failure
                                )
                                if (errorCodeObject != null) {
                                    jsonObject.put(
                                        "code",
                                        errorCodeObject
                                    )
                                }
                                jsonObject.put(
                                    "event_severity",
                                    EventSeverity.High
                                )
                            }
                        )

                        // The callback receives the same message and code as the event, null
                        // values included.
                        val errorResponse = ErrorResponse().apply {
                            setErrorMessage(payuResponse?.apiResult?.result)
                            setErrorCode(payuResponse?.apiResult?.code)
                        }
                        ifscDetailsListener.apply {
                            showProgressDialog(
                                false
                            )
                            onError(errorResponse)
                        }
                    }
                }
                // The lambda runs only here, and the status it gets is the only thing that chooses
                // between the success and error branches.
                checkoutProChecker(payuResponse?.apiResult?.status)
            }
            else -> {
                // This may be null, because the delete path of doInBackground returns null on any
                // failure.
                val payuResponse = taskResult as PayuResponse?
                taskStatus = TaskStatus.FINISHED
                // The cast throws if owner is not a CheckoutProContext, for example when a delete
                // task was given an IfscCheckoutModel.
                val checkoutProContext = owner as CheckoutProContext
                // Computed the same way as the IFSC path, from this context's own startTime.
                val duration = System.currentTimeMillis() - checkoutProContext.startTime

                val checkOutProChecker: (Boolean) -> Unit = { status ->
                    val oneTapDataListener: OnDeleteSavedOptionListener? = checkoutProContext.listener as OnDeleteSavedOptionListener?
                    if (status) {
                        // The owner's request must be a PayuRequest, or this cast throws before
                        // the success event is logged.
                        val payload = (checkoutProContext.request as PayuRequest).payload
                        // The event name becomes "deleteSavedOptionsCP_API: ", joined with no
                        // separator.
                        AnalyticsUtils.addLogInLogListWithoutContext(
                            AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                                null,
                                "deleteSavedOptions" + "CP_API: ",
                                "com.payu.checkoutpro",
                                "PayUCheckoutProWrapper",
                                "2.9.0"
                            )?.also { jsonObject ->
                                jsonObject.put(
                                    "event_time",
                                    duration
                                )
                                jsonObject.put(
                                    "event_value",
                                    JSONObject().apply {
                                        put(
                                            "request",
                                            payload
                                        )
                                    }.toString()
                                )
                                jsonObject.put(
                                    "event_type",
                                    EventType.Info
                                )
                                jsonObject.put(
                                    "status",
                                    EventStatus.Success
                                )
                                jsonObject.put(
                                    "event_severity",
                                    EventSeverity.Low
                                )
                            }
                        )

                        // The success callback runs before the progress dialog is hidden by the
                        // call after the if/else.
                        oneTapDataListener?.onDeletedSuccessfully()
                    } else {
                        // The delete path of doInBackground never assigns apiResult, so this code
                        // can come only from whatever the response already holds.
                        val errorCodeObject = payuResponse?.apiResult?.code
                        AnalyticsUtils.addLogInLogListWithoutContext(
                            AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                                null,
                                "deleteSavedOptions" + "CP_API: ",
                                "com.payu.checkoutpro",
                                "PayUCheckoutProWrapper",
                                "2.9.0"
                            )?.also { jsonObject ->
                                jsonObject.put(
                                    "event_time",
                                    duration
                                )
                                jsonObject.put(
                                    "event_value",
                                    "Saved Option not Deleted , Please try again"
                                )
                                jsonObject.put(
                                    "event_type",
                                    EventType.Error
                                )
                                jsonObject.put(
                                    "status",
                                    EventStatus.Failure
                                )
                                if (errorCodeObject != null) {
                                    jsonObject.put(
                                        "code",
                                        errorCodeObject
                                    )
                                }
                                jsonObject.put(
                                    "event_severity",
                                    EventSeverity.High
                                )
                            }
                        )

                        // The message is fixed, whatever the server returned in the body.
                        val errorResponse = ErrorResponse().apply {
                            setErrorMessage("Saved Option not Deleted , Please try again")
                            setErrorCode(payuResponse?.apiResult?.code)
                        }
                        oneTapDataListener?.apply {
                            showProgressDialog(
                                false
                            )
                        }
                        // The safe call means a missing or null listener silently drops the error.
                        oneTapDataListener?.onError(errorResponse)
                    }
                    oneTapDataListener?.showProgressDialog(false)
                }
                // Success needs the body's "status" to be true; optBoolean also accepts the string
                // "true". A null response from doInBackground or a missing key gives false.
                checkOutProChecker(payuResponse?.json?.optBoolean("status") ?: false)
            }
        }
    }
}

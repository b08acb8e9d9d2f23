/*
 * Sends a sign-in OTP request as a background task and reports the outcome to a listener taken
 * from a CheckoutProContext. doInBackground picks a host from the request's environment and builds
 * a JSON POST whose headers come partly from the shared addHeaders helper. It then folds either
 * the server reply or a caught exception into an ApiResult carried on PayuResponse.postData.
 * onPostExecute reads that ApiResult, records an analytics event timed from the context's
 * startTime, and calls onSuccess with the result text or onError with its message and code. The
 * context's listener must be an OnGVQuickPayListener and its request a PayuRequest, or the casts
 * throw.
 */
package com.payu.india.Tasks

import android.util.Log

import com.payu.base.listeners.OnGVQuickPayListener
import com.payu.base.models.ErrorResponse
import com.payu.checkoutpro.models.CheckoutProContext
import com.payu.checkoutpro.utils.EventSeverity
import com.payu.checkoutpro.utils.EventStatus
import com.payu.checkoutpro.utils.EventType
import com.payu.india.Model.HttpRequest
import com.payu.india.Model.PayuRequest
import com.payu.india.Model.PayuResponse
import com.payu.india.Model.ApiResult
import com.payu.india.Payu.HttpMethod
import com.payu.india.Payu.NetworkUtils
import com.payu.india.Tasks.base.BaseTask
import com.payu.india.Tasks.base.TaskStatus
import com.payu.ui.model.utils.AnalyticsUtils

import java.io.IOException
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL

import org.json.JSONException
import org.json.JSONObject

import retrofit2.K

class SendOtpTask(private val checkoutProContext: CheckoutProContext): BaseTask() {

    companion object {
        @JvmStatic
        fun addHeaders(headerMap:HashMap<String, String>) {
            headerMap["clientType"] = "payu"
            headerMap["Content-Type"] = "application/json"
        }

    }
    private val TAG = SendOtpTask::class.java.simpleName
    override fun doInBackground(vararg params: Any?): Any {
        Log.d(TAG, "doInBackground")
        val payuResponse = PayuResponse(0)
        val jsonObject: JSONObject
        val result:String
        var apiResult = ApiResult(0)

        try {
            // params[0] must be a PayuRequest; any other type throws ClassCastException, which
            // none of the catch clauses below handle.
            val payuRequest = params[0] as PayuRequest
            val environment = payuRequest.environment

            // Environment 2 selects the sandbox host, everything else the production host
            val url = when (environment) {
                0 -> URL("https://api.payu.in/")
                2 -> URL("https://sandbox.payu.in/")
                else -> URL("https://api.payu.in/")
            }

            // The map returned here is extended by addHeaders, so it has to be a mutable HashMap.
            val headerMap = K.w().r("send_sign_in_otp")
            addHeaders(headerMap)

            val httpRequest = HttpRequest()
            httpRequest.method = HttpMethod.POST
            httpRequest.url = url.toString() + "otp/sdk/send"
            httpRequest.headers = headerMap
            httpRequest.body = payuRequest.body
            httpRequest.contentType = "application/json; charset=utf8"
            httpRequest.timeout = -1

            // If openConnection returns null, the let block is skipped and apiResult keeps the
            // values ApiResult(0) started with, without any exception being raised.
            with(NetworkUtils.openConnection(httpRequest)) {
                this?.let {
                    result = NetworkUtils.readResponse(it).toString()
                    jsonObject = JSONObject(result)
                    // httpStatusCode is read from the JSON body, not from the HTTP status line; a
                    // missing key throws JSONException and ends in code 5014 below.
                    val httpStatusCode = jsonObject.getInt("httpStatusCode")
                    // Example: a body with httpStatusCode 200 yields code 0, status SUCCESS and
                    // the uuid string as result; any other value, say 400, copies responseCode and
                    // responseMessage instead.
                    if (httpStatusCode == 200) {
                        apiResult.code = 0
                        apiResult.status = "SUCCESS"
                        apiResult.result = jsonObject.getString("uuid")
                    } else {
                        apiResult.code = jsonObject.getInt("responseCode")
                        apiResult.status = "ERROR"
                        apiResult.result = jsonObject.getString("responseMessage")
                    }
                }
            }
        }
        catch (e: MalformedURLException) {
            Log.d(TAG, " MalformedURLException"+e.message)
            apiResult.code = 5022
            apiResult.status = "ERROR"
            apiResult.result = e.message
        } catch (net: ProtocolException) {
            Log.d(TAG, " ProtocolException "+net.message)
            apiResult.code = 5016
            apiResult.status = "ERROR"
            apiResult.result = net.message
        } catch (net: IOException) {
            Log.d(TAG, " IOException "+net.message)
            apiResult.code = 5016
            apiResult.status = "ERROR"
            apiResult.result = net.message
        } catch (je: JSONException) {
            Log.d(TAG, " JSONException "+je.message)
            apiResult.code = 5014
            apiResult.status = "ERROR"
            apiResult.result = je.message
        }

        // Every path that returns, success or caught failure, yields a PayuResponse whose postData
        // holds the ApiResult.
        payuResponse.postData = apiResult
        return payuResponse
    }


    override fun onPostExecute(result: Any?) {
        val payuResponse = result as PayuResponse
        status = TaskStatus.FINISHED
        Log.d(TAG, " onPostExecute ")
        // The elapsed time is only meaningful if the context's startTime was set when the call
        // began.
        val executionTime = System.currentTimeMillis() - checkoutProContext.startTime
        Log.d(checkoutProContext.logTag, "payuResponse map $payuResponse")
        // String?.equals with ignoreCase returns false for a null status, so a null postData or
        // status takes the error branch; a status of SUCCESS in any letter case counts as success.
        val isSuccess = payuResponse.postData?.status.equals("SUCCESS", true)
        val sendOtpListener:OnGVQuickPayListener = checkoutProContext.listener as OnGVQuickPayListener
        if (isSuccess) {
            // The analytics event records the body of the context's request, not the params passed
            // to doInBackground.
            val payuRequest = checkoutProContext.request as PayuRequest
            val body = payuRequest.body
            val analyticsJsonWithBasicProperties = AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                null,
                "CP_API: " + "send_sign_in_otp",
                "com.payu.checkoutpro",
                "PayUCheckoutProWrapper",
                "2.9.0"
            )
            analyticsJsonWithBasicProperties.put(
                "event_time",
                executionTime
            )
            val eventValueObj = JSONObject()
            eventValueObj.put("request", body)
            analyticsJsonWithBasicProperties.put(
                "event_value",
                eventValueObj.toString()
            )
            analyticsJsonWithBasicProperties.put(
                "event_type",
                EventType.Info
            )
            analyticsJsonWithBasicProperties.put(
                "status",
                EventStatus.Success
            )
            analyticsJsonWithBasicProperties.put(
                "event_severity",
                EventSeverity.Low
            )
            AnalyticsUtils.addLogInLogListWithoutContext(analyticsJsonWithBasicProperties)
            // On this branch result holds the uuid copied from the server reply.
            sendOtpListener.onSuccess(payuResponse.postData.result)
        }
        else
        {
            val errorMessage = payuResponse.postData?.result
            val errorCode = payuResponse.postData?.code
            val analyticsJsonWithBasicProperties = AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                null,
                "CP_API: " + "send_sign_in_otp",
                "com.payu.checkoutpro",
                "PayUCheckoutProWrapper",
                "2.9.0"
            )
            analyticsJsonWithBasicProperties.put(
                "event_time",
                executionTime
            )
            // A null message or code is left out of the event rather than written as null.
            if (errorMessage != null) {
                analyticsJsonWithBasicProperties.put(
                    "event_value",
                    errorMessage
                )
            }
            analyticsJsonWithBasicProperties.put(
                "event_type",
                EventType.Error
            )
            analyticsJsonWithBasicProperties.put(
                "status",
                EventStatus.Failure
            )
            if (errorCode != null) {
                analyticsJsonWithBasicProperties.put(
                    "code",
                    errorCode.toInt()
                )
            }
            analyticsJsonWithBasicProperties.put(
                "event_severity",
                EventSeverity.High
            )
            AnalyticsUtils.addLogInLogListWithoutContext(analyticsJsonWithBasicProperties)
            // The listener gets the same message and code that were put into the analytics event.
            val errorResponse = ErrorResponse()
            errorResponse.errorMessage = payuResponse.postData?.result
            errorResponse.errorCode = payuResponse.postData?.code
            sendOtpListener.onError(errorResponse)
        }
    }
}

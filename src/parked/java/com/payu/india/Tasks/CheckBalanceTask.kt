/*
 * Posts a card-balance request on a background thread, turns the JSON reply into a PayuResponse,
 * and then on the main thread logs an analytics event and passes the response to the session
 * callback. doInBackground picks an endpoint from the request's environment and opens a connection
 * through NetworkUtils with the request's headers and body. It reads the whole stream and fills a
 * CardBalance only when the reply has status 1. Every failure path still returns the same response
 * object, so onPostExecute always gets a PayuResponse; session.request must be a PayuRequest or
 * the cast there throws.
 */
package com.payu.india.Tasks

import android.util.Log
import com.payu.checkoutpro.models.BalanceTaskState
import com.payu.checkoutpro.utils.EventSeverity
import com.payu.checkoutpro.utils.EventStatus
import com.payu.checkoutpro.utils.EventType
import com.payu.india.Model.ApiResult
import com.payu.india.Model.CardBalance
import com.payu.india.Model.PayuRequest
import com.payu.india.Model.PayuResponse
import com.payu.india.Payu.NetworkUtils
import com.payu.india.Tasks.base.BaseTask
import com.payu.india.Tasks.base.TaskStatus
import com.payu.ui.model.utils.AnalyticsUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.net.URLConnection

/**
 * AsyncTask class for querying server for card balance
 *
 */
class CheckBalanceTask(private val session: BalanceTaskState) :
    BaseTask() {
    private val logTag: String
    /**
     * params[0] must be a PayuRequest, or the cast throws. The response comes back unfilled when
     * the connection is null or when any of the caught exceptions occurs.
     */
    override fun doInBackground(vararg params: Any): Any {
        var postUrl: URL
        val response = PayuResponse(0)
        val result = ApiResult(0)
        val request = params[0] as PayuRequest
        var myConnection: URLConnection?
        var `is`: InputStream? = null
        return try {
            // Environments 1 and 2 share one endpoint, and 0 and any unrecognised value fall back
            // to the same default endpoint.
            postUrl = when (request.environment) {
                0 -> URL("https://info.payu.in/merchant/postservice.php?form=2")
                1 -> URL("https://test.payu.in/merchant/postservice?form=2")
                2 -> URL("https://test.payu.in/merchant/postservice?form=2")
                3 -> URL("https://mobiledev.payu.in/merchant/postservice?form=2")
                else -> URL("https://info.payu.in/merchant/postservice.php?form=2")
            }
            val url = postUrl.toString()
            val postParam = request.requestBody
            myConnection =
                NetworkUtils.openConnection(request.headers, url, postParam)
            if (myConnection != null) {
                `is` = myConnection.inputStream
                val content = StringBuffer()
                val buffer = ByteArray(1024)
                var num: Int
                // Accumulates the body in 1024-byte chunks until read returns -1 at end of stream.
                while (`is`.read(buffer).also { num = it } != -1) {
                    content.append(String(buffer, 0, num))
                }
                val jsonResponse = JSONObject(content.toString())
                response.rawJson = jsonResponse

                // Only a numeric status of 1 produces a CardBalance; any other status leaves
                // cardBalance unset while rawJson still holds the reply. Missing fields become
                // empty strings through optString.
                if (jsonResponse.has("status") && jsonResponse.optInt("status") == 1) {
                    result.code = 0
                    result.status = "SUCCESS"
                    val cardBalance = CardBalance()
                    cardBalance.cardNo = jsonResponse.optString("cardNo")
                    cardBalance.cardBalance = jsonResponse.optString("cardBalance")
                    cardBalance.cardName = jsonResponse.optString("cardName")
                    cardBalance.msg = jsonResponse.optString("msg")
                    response.cardBalance = cardBalance
                }
                response
            } else {
                response
            }
        } catch (e: MalformedURLException) {
            Log.d(logTag, "ProtocolException " + e.message)

            response
        } catch (e: ProtocolException) {
            Log.d(logTag, "ProtocolException " + e.message)

            response
        } catch (e: IOException) {
            Log.d(logTag, "ProtocolException " + e.message)

            response
        } catch (e: JSONException) {
            Log.d(logTag, "ProtocolException " + e.message)

            response
        } finally {
            // Runs on every path, including after a caught exception, and closes the stream only
            // if it was opened.
            `is`?.let { NetworkUtils.closeQuietly(it) }
        }
    }

    /**
     * event_time is the elapsed milliseconds since session.startTime; for example, a start of 1000
     * and an end of 1450 gives 450. The event is always recorded as a low-severity success, even
     * when the response carries no balance, and the callback runs only after the event is queued.
     */
    override fun onPostExecute(backgroundResponse: Any) {
        val result = backgroundResponse as PayuResponse
        status = TaskStatus.FINISHED
        val endTime = System.currentTimeMillis()
        val eventTimeDifference = endTime - session.startTime
        val requestBody = (session.request as PayuRequest).requestBody
        // The !! throws if the analytics helper returns null.
        val cardBalanceAnalytics =
            AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                null,
                "check_balance" + "CP_API: ",
                "com.payu.checkoutpro",
                "PayUCheckoutProWrapper",
                "2.9.0"
            )!!
        cardBalanceAnalytics.put("event_time", eventTimeDifference)
        val cardBalanceRequest = JSONObject()
        cardBalanceRequest.put("request", requestBody)
        cardBalanceAnalytics.put("event_value", cardBalanceRequest.toString())
        cardBalanceAnalytics.put(
            "event_type",
            EventType.Info
        )
        cardBalanceAnalytics.put("status", EventStatus.Success)
        cardBalanceAnalytics.put(
            "event_severity",
            EventSeverity.Low
        )
        AnalyticsUtils.addLogInLogListWithoutContext(cardBalanceAnalytics)
        session.callback(result)
    }

    init {
        logTag = CheckBalanceTask::class.java.simpleName
    }
}

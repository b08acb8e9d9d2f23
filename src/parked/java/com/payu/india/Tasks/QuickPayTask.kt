/*
 * Fetches a user's saved payment options and quick-pay tiles with a POST request in the
 * background, then passes the outcome to shared store state and analytics when the task completes.
 * doInBackground builds the request from the first ApiRequest and reads the whole response body.
 * It fills an ApiResponse with options grouped under the keys cc, dc, nb, upi, bnpl and cashcard,
 * plus any tiles, and sets an ApiResult code for success or for each kind of failure.
 * onPostExecute writes that response and the wrapper's callback into PaymentOptionStore. When
 * analytics are enabled, it also logs an event and then either shows the options or runs a
 * follow-up action.
 */
package com.payu.india.Tasks

import android.util.Log
import com.payu.checkoutpro.models.QuickPayWrapper
import com.payu.checkoutpro.utils.EventSeverity
import com.payu.checkoutpro.utils.EventStatus
import com.payu.checkoutpro.utils.EventType
import com.payu.checkoutpro.utils.PaymentOptionStore
import com.payu.india.Model.ApiRequest
import com.payu.india.Model.ApiResponse
import com.payu.india.Model.ApiResult
import com.payu.india.Model.HttpRequest
import com.payu.india.Model.QuickPay.QuickPaySavedOption
import com.payu.india.Model.QuickPay.QuickPayTile
import com.payu.india.Payu.HttpMethod
import com.payu.india.Payu.NetworkUtils
import com.payu.india.Tasks.base.BaseTask
import com.payu.india.Tasks.base.TaskStatus
import com.payu.ui.model.utils.AnalyticsUtils
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.K

/**
 * onPostExecute reads the request, callback, context, tag and start time from the wrapper.
 */
class QuickPayTask(val wrapper: QuickPayWrapper) : BaseTask() {
    val logTag = QuickPayTask::class.java.simpleName

    /**
     * Only params[0] is read, and that index sits outside the try block, so calling with no
     * arguments throws instead of producing an error result.
     */
    override fun doInBackground(vararg params: ApiRequest): Any? {
        Log.d(logTag, "doInBackground")
        val request = params[0]
        // Both objects start with code 0. If openConnection returns null, nothing below changes
        // them, so the returned response carries the initial ApiResult and no options or tiles.
        var response = ApiResponse(0)
        var apiResult = ApiResult(0)
        var inputStream: InputStream? = null

        try {
            // Environment 2 selects the sandbox host; 0 and every other value use the same
            // production host.
            val baseUrl = when (request.environment) {
                0 -> URL("https://api.payu.in/")
                2 -> URL("https://sandbox.payu.in/")
                else -> URL("https://api.payu.in/")
            }

            // baseUrl ends with a slash, so appending the path without a leading one gives a
            // single separator.
            val urlString = "${baseUrl}recommendation/v1/fetch"
            val jsonBody = request.requestBody

            val headers = K.w().r("quickPayEvent")

            val requestEntity = HttpRequest().apply {
                this.method = HttpMethod.POST
                this.url = urlString
                this.headers = headers
                this.body = jsonBody
                this.contentType = "application/json"
                this.timeout = -1
            }

            val connection = NetworkUtils.openConnection(requestEntity)
            if (connection != null) {
                inputStream = connection.inputStream
                val resultBuilder = StringBuilder()
                val byteArray= ByteArray(1024)
                var bytesRead: Int
                // The body is read in 1024-byte chunks until read returns -1; a 2500-byte body
                // arrives as 1024, 1024 and 452 bytes, and each chunk is appended as text.
                while (inputStream.read(byteArray).also { bytesRead = it } != -1) {
                    resultBuilder.append(String(byteArray,  0, bytesRead))
                }

                // A missing result or savedPaymentOptions object throws JSONException here, which
                // is caught below as code 5014 before any status check runs.
                val jsonObject = JSONObject(resultBuilder.toString())
                val resultObject = jsonObject.getJSONObject("result")
                val savedPaymentOptionsObj = resultObject.getJSONObject("savedPaymentOptions")
                val allPaymentOptions = ArrayList<QuickPaySavedOption>()


                // Each group is appended only when its key holds a non-empty array, in the fixed
                // order cc, dc, nb, upi, bnpl, cashcard. The combined list therefore keeps that
                // grouping, and each option's type equals its key.
                if (hasNonEmptyArray(savedPaymentOptionsObj, "cc"))
                    parsePaymentOptions(
                        savedPaymentOptionsObj.getJSONArray("cc"),
                        allPaymentOptions,
                        "cc"
                    )
                if (hasNonEmptyArray(savedPaymentOptionsObj, "dc"))
                    parsePaymentOptions(
                        savedPaymentOptionsObj.getJSONArray("dc"),
                        allPaymentOptions,
                        "dc"
                    )
                if (hasNonEmptyArray(savedPaymentOptionsObj, "nb"))
                    parsePaymentOptions(
                        savedPaymentOptionsObj.getJSONArray("nb"),
                        allPaymentOptions,
                        "nb"
                    )
                if (hasNonEmptyArray(savedPaymentOptionsObj, "upi"))
                    parsePaymentOptions(
                        savedPaymentOptionsObj.getJSONArray("upi"),
                        allPaymentOptions,
                        "upi"
                    )
                // lowercase turns the key into bnpl, so the group is both looked up and tagged in
                // lower case.
                if (hasNonEmptyArray(savedPaymentOptionsObj, "BNPL".lowercase())) {
                    parsePaymentOptions(
                        savedPaymentOptionsObj.getJSONArray("BNPL".lowercase()),
                        allPaymentOptions,
                        "BNPL".lowercase()
                    )
                }
                if (hasNonEmptyArray(savedPaymentOptionsObj, "cashcard")) {
                    parsePaymentOptions(
                        savedPaymentOptionsObj.getJSONArray("cashcard"),
                        allPaymentOptions,
                        "cashcard"
                    )
                }
                // This is assigned even when every group was skipped, in which case the list is
                // empty.
                response.paymentOptions=allPaymentOptions

                // tiles stays unset on the response when the result object has no tiles key.
                if (resultObject.has("tiles")) {
                    val tilesArray = resultObject.getJSONArray("tiles")

                    val allTiles = ArrayList<QuickPayTile>()
                    parseTiles(tilesArray, allTiles)
                    response.tiles=allTiles
                }
                Log.d(logTag, " payuResponse successfully parsed")
                // Parsing happens first, so a status of "0" still returns any parsed options and
                // tiles but marks the result as error 5019 with the server's msg. A missing msg
                // throws JSONException and turns the result into 5014 instead.
                if (jsonObject.has("status") && jsonObject.getString("status").contentEquals("0")) {
                    apiResult= ApiResult(0).apply{
                        code = 5019
                        status = "ERROR"
                        result = jsonObject.getString("msg")
                    }
                } else {
                    // Any other status value, or no status at all, counts as success with code 0.
                    apiResult.apply{
                        code= 0
                        result= "Data fetched successfully"
                        status="SUCCESS"
                    }
                }
                NetworkUtils.closeStream(inputStream)
            }

        } catch (ex: MalformedURLException) {
            Log.d(logTag, " MalformedURLException" + ex.message)
            apiResult.apply {
                code= 5022
                status="ERROR"
                result=ex.message
            }
        } catch (ex: IOException) {
            Log.d(logTag, " MalformedURLException" + ex.message)
            apiResult.apply {
                code = 5016
                status = "ERROR"
                result = ex.message
            }
        } catch (ex: JSONException) {
            Log.d(logTag, " JSONException" + ex.message)
            apiResult.apply {
                code = 5014
                status = "ERROR"
                result = ex.message
            }
        } finally {
            // The finally block closes the stream on every path that opened one, including after a
            // thrown exception.
            if (inputStream != null) {
                NetworkUtils.closeStream(inputStream)
            }
        }

        //Check for cancellation before returning result
        if (cancelled.get()) {
            // When cancelled, the parsed work is discarded and null is returned; onPostExecute
            // checks the same flag and skips delivery.
            return null
        }
        response.apiResult=apiResult
        return response
    }

    /**
     * Each tile is parsed in its own try, so a malformed element is logged and skipped while later
     * tiles are still added. Missing string fields become empty strings, and a missing
     * eligibilityCheck becomes false.
     */
    fun parseTiles(tilesArray: JSONArray, allTiles: ArrayList<QuickPayTile>) {
        for (i in 0 until tilesArray.length()) {
            try {
                val tile = QuickPayTile()
                val tileObject = tilesArray.getJSONObject(i)
                // Lower-casing uses the default locale. CreditCard and DebitCard both become card,
                // CashCard becomes wallet, and any other mode such as UPI is kept as upi.
                val rawType = tileObject.optString("paymentMode").lowercase(Locale.getDefault())
                tile.type = when (rawType) {
                    "creditcard",
                    "debitcard" -> "card"

                    "cashcard" -> "wallet"
                    else -> rawType
                }
                tile.ibiboCode = tileObject.optString("ibiboCode")
                tile.action = tileObject.optString("action")
                tile.tag = tileObject.optString("tag")
                tile.userInfo = tileObject.optString("userInfo")
                tile.paymentInfo = tileObject.optString("paymentInfo")
                tile.eligibilityCheck = tileObject.optBoolean("eligibilityCheck")
                tile.eligibleAmount = tileObject.optString("eligibleAmount")
                tile.title = tileObject.optString("title")
                tile.msg = tileObject.optString("msg")
                allTiles.add(tile)
            } catch (ex: JSONException) {
                Log.d(logTag, " JSONException" + ex.message)
            }
        }
    }

    /**
     * The status is set to finished before the cancellation check, so a cancelled task still ends
     * up finished.
     */
    override fun onPostExecute(result: Any?) {
        val apiResponse = result as ApiResponse?
        status = TaskStatus.FINISHED
        Log.d(logTag, " onPostExecute $apiResponse")
        if (!cancelled.get()) {
            Log.d(logTag, " onPostExecute QuickPayTask not cancelled$apiResponse")

            // Calculate elapsed time for analytics
            val endTime = System.currentTimeMillis() - wrapper.startTime

            // endTime is a duration, not a timestamp. With a startTime of 1000 and a current time
            // of 1350 it is 350 ms, and it is sent as event_time in both analytics events.
            Log.d(wrapper.tag, "payuResponse test $apiResponse")

            // The store receives the response and callback even when analytics are disabled. The
            // options are shown, or the follow-up action invoked, only inside the analytics branch
            // below.
            PaymentOptionStore.paymentResponse = apiResponse

            val callBack = wrapper.callback
            val retryRunnable = androidx.datastore.preferences.b(3, wrapper, apiResponse)
            PaymentOptionStore.callback = callBack
            if (PaymentOptionStore.analyticsEnabled) {
                // apiResponse is force-unwrapped here. Success means the status equals SUCCESS
                // ignoring case, so results 5019, 5014, 5016 and 5022 all go to the else branch.
                if (apiResponse!!.apiResult?.status.equals("SUCCESS", ignoreCase = true)) {
                    // The success event records the original request body under request inside
                    // event_value, serialized as a string.
                    val request = wrapper.request as ApiRequest
                    val jsonBody = request.requestBody
                    val analyticsObject =
                        AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                            null,
                            "CP_API: " + "quickPayEvent",
                            "com.payu.checkoutpro",
                            "PayUCheckoutProWrapper",
                            "2.9.0"
                        )
                    analyticsObject.put("event_time", endTime)
                    val eventValue = JSONObject()
                    eventValue.put("request", jsonBody)
                    analyticsObject.put("event_value", eventValue.toString())
                    analyticsObject.put("event_type", EventType.Info)
                    analyticsObject.put("status", EventStatus.Success)
                    analyticsObject.put("event_severity", EventSeverity.Low)
                    AnalyticsUtils.addLogInLogListWithoutContext(analyticsObject)
                    val allPaymentOptions = apiResponse.paymentOptions
                    val tiles = apiResponse.tiles
                    PaymentOptionStore
                        .showPaymentOptions(wrapper.context, allPaymentOptions, tiles, callBack)
                } else {
                    // The failure event carries the error message as event_value and the numeric
                    // code as an int, each only when present.
                    val result = apiResponse.apiResult?.result
                    val code: Number? = apiResponse.apiResult?.code
                    val analyticsObject =
                        AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                            null,
                            "CP_API: " + "quickPayEvent",
                            "com.payu.checkoutpro",
                            "PayUCheckoutProWrapper",
                            "2.9.0"
                        )
                    analyticsObject.put("event_time", endTime)

                    if (result != null) {
                        analyticsObject.put("event_value", result)
                    }
                    analyticsObject.put("event_type", EventType.Error)
                    analyticsObject.put("status", EventStatus.Failure)
                    if (code != null) {
                        analyticsObject.put("code", code.toInt())
                    }
                    analyticsObject.put("event_severity", EventSeverity.High)
                    AnalyticsUtils.addLogInLogListWithoutContext(analyticsObject)
                    // This is invoked only on the failure path, after the error event is recorded.
                    retryRunnable.invoke()
                }
            }
        }
    }



    /**
     * Appends into the caller's list and tags each option with optionType. One try surrounds the
     * whole loop, so a non-object element stops parsing at that point, while options already added
     * stay in the list.
     */
    fun parsePaymentOptions(
        paymentOptionsArray: JSONArray,
        currentPaymentOptions: ArrayList<QuickPaySavedOption>,
        optionType: String
    ) {
        try {
            for (i in 0 until paymentOptionsArray.length()) {
                val option = QuickPaySavedOption()
                val optionObject = paymentOptionsArray.getJSONObject(i)
                // A missing or unparseable pgId becomes 0 and is stored as the string "0". The
                // boolean for pgUp is read from the key pgUP.
                option.pgId = optionObject.optInt("pgId").toString()
                option.pgTitle = optionObject.optString("pgTitle")
                option.pgDetails = optionObject.optString("pgDetails")
                option.ibiboCode = optionObject.optString("ibiboCode")
                option.userCredentials = optionObject.optString("userCredentials")
                option.pgDisplay = optionObject.optBoolean("pgDisplay")
                option.pgUp = optionObject.optBoolean("pgUP")
                option.tokenTxn = optionObject.optBoolean("tokenTxn")
                option.phoneNumber = optionObject.optString("phoneNumber")
                option.type = optionType
                currentPaymentOptions.add(option)
            }
        } catch (ex: JSONException) {
            Log.d(logTag, " JSONException" + ex.message)
        }
    }

    companion object {
        /**
         * Returns true only when the key exists, its value is a JSONArray, and that array has at
         * least one element; a key holding an object, a string or an empty array returns false.
         */
        @JvmStatic
        fun hasNonEmptyArray(jsonObject: JSONObject, key: String): Boolean {
            return jsonObject.has(key) && jsonObject.optJSONArray(key) != null && jsonObject.optJSONArray(
                key
            ).length() != 0
        }

    }

}

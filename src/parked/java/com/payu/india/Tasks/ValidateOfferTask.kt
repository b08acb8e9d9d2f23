/*
 * Validates an offer for a transaction in the background and hands the parsed offer details to the
 * listener of a ValidateOfferContext. doInBackground posts the request body to the offers validate
 * path, reads the whole reply into a string and stores the JSON on the PayuResponse. When that
 * JSON has a result object, it is parsed into a ValidateOfferResult. onPostExecute logs an
 * analytics event timed from the context's startTime, then builds a SelectedOfferInfo from that
 * result, the context's offer details and its payment params. Network and JSON errors are only
 * logged, so the listener is still called whenever onPostExecute runs.
 */
package com.payu.india.Tasks

import android.util.Log

import com.payu.base.models.SelectedOfferInfo
import com.payu.checkoutpro.models.ValidateOfferContext
import com.payu.checkoutpro.parser.OfferInfoParser
import com.payu.checkoutpro.utils.EventSeverity
import com.payu.checkoutpro.utils.EventStatus
import com.payu.checkoutpro.utils.EventType
import com.payu.india.Model.HttpRequest
import com.payu.india.Model.PayuRequest
import com.payu.india.Model.PayuResponse
import com.payu.india.Model.ApiResult
import com.payu.india.Model.validateOffer.ValidateOfferResult
import com.payu.india.Payu.HttpMethod
import com.payu.india.Payu.NetworkUtils
import com.payu.india.Payu.v2ApiResponseParser.V2ResponseParser
import com.payu.india.Tasks.base.BaseTask
import com.payu.india.Tasks.base.TaskStatus
import com.payu.paymentparamhelper.PaymentParams
import com.payu.ui.model.utils.AnalyticsUtils

import java.io.IOException
import java.io.InputStream
import java.net.ProtocolException
import java.net.URL

import org.json.JSONException
import org.json.JSONObject

import retrofit2.K

internal class ValidateOfferTask(val offerContext: ValidateOfferContext) : BaseTask() {
    override fun doInBackground(vararg params: Any?): Any? {

        val payuResponse = PayuResponse(0)
        val apiResult = ApiResult(0)
        // Held outside the try so the finally block can close the stream when reading or parsing
        // throws partway.
        var inputStream: InputStream? = null

        try {
            val payuRequest = params[0] as PayuRequest
            val environment = payuRequest.environment
            // Environment 2 selects the sandbox host, everything else the production host
            val url: URL = when (environment) {
                0 -> URL("https://api.payu.in/")
                2 -> URL("https://sandbox.payu.in/")
                else -> URL("https://api.payu.in/")
            }
            val body = payuRequest.body

            val httpRequest = HttpRequest()
            httpRequest.method = HttpMethod.POST
            httpRequest.url = url.toString() + "offers/transactions/validate"
            httpRequest.body = body

            val headerMap = K.w().r("validate_offer_details")
            // The source header is added to the map returned above before it is attached to the
            // request.
            headerMap["source"] = "Android_SDK"

            httpRequest.headers = headerMap
            httpRequest.contentType = "application/json"
            httpRequest.timeout = -1

            with(NetworkUtils.openConnection(httpRequest)) {
                this?.let {
                    val stream = it.inputStream
                    inputStream = stream
                    val buffer = StringBuffer()
                    val data = ByteArray(1024)
                    var count: Int
                    // Reads up to 1024 bytes per pass and appends only the count actually read;
                    // for example, a 2500-byte reply takes reads of 1024, 1024 and 452 bytes
                    // before -1 ends the loop.
                    while (stream.read(data).also { count = it } != -1) {
                        val responseString = String(data, 0, count)
                        buffer.append(responseString)
                    }
                    val jsonObject = JSONObject(buffer.toString())
                    payuResponse.jsonObject = jsonObject
                    // optJSONObject returns null when result is absent or not an object, which
                    // leaves validateOfferResult unset instead of throwing.
                    val resultObject = jsonObject.optJSONObject("result")
                    resultObject?.let {
                        val validateOfferResult = ValidateOfferResult()
                        V2ResponseParser.parse(it, validateOfferResult)
                        payuResponse.validateOfferResult = validateOfferResult
                    }
                    NetworkUtils.closeStream(stream)
                }
            }

        } catch (pe: ProtocolException) {
            Log.d(ValidateOfferTask::class.java.simpleName, "ProtocalException " + pe.message)
        } catch (ie: IOException) {
            Log.d(ValidateOfferTask::class.java.simpleName, "IOException " + ie.message)
        } catch (je: JSONException) {
            Log.d(ValidateOfferTask::class.java.simpleName, "JSONException " + je.message)
        } finally {
            inputStream?.let { NetworkUtils.closeStream(it) }
        }
        payuResponse.postData = apiResult
        return payuResponse
    }

    override fun onPostExecute(result: Any?) {
        // The cast accepts null, and the safe call below then passes a null validateOfferResult to
        // the parser.
        val payuResponse = result as PayuResponse?
        status = TaskStatus.FINISHED
        var executionTime: Long
        val endTime = System.currentTimeMillis()
        executionTime = endTime - offerContext.startTime
        val payuRequest = offerContext.request as PayuRequest
        val body = payuRequest.body

        val analyticsJsonWithBasicProperties = AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
            null,
            "CP_API: " + "validate_offer_details",
            "com.payu.checkoutpro",
            "PayUCheckoutProWrapper",
            "2.9.0"
        )
        analyticsJsonWithBasicProperties.put("event_time", executionTime)
        val eventValueObj = JSONObject()
        eventValueObj.put("request", body)
        analyticsJsonWithBasicProperties.put(
            "event_value",
            eventValueObj.toString()
        )
        // The event is tagged Info, Success and Low whether or not doInBackground parsed a result.
        analyticsJsonWithBasicProperties.put(
            "event_type", EventType.Info
        )
        analyticsJsonWithBasicProperties.put(
            "status", EventStatus.Success
        )
        analyticsJsonWithBasicProperties.put(
            "event_severity", EventSeverity.Low
        )

        AnalyticsUtils.addLogInLogListWithoutContext(analyticsJsonWithBasicProperties)

        // paymentParams must be a PaymentParams or the cast throws; the parser combines the
        // validation result with the context's offer details.
        val selectedOfferInfo: SelectedOfferInfo = OfferInfoParser.parse(
            payuResponse?.validateOfferResult, offerContext.offerDetails, offerContext.paymentParams as PaymentParams
        )
        offerContext.listener.onValidateOfferResponse(selectedOfferInfo)
    }
}

/*
 * Fetches per-bank EMI eligibility on a background thread and merges the returned card BINs into
 * the cached payment options before notifying the session listener. doInBackground posts the
 * request body to an endpoint chosen by environment and marks the reply ERROR with code 5019 when
 * status is 0, and SUCCESS otherwise. It then converts the details object into PagedValues
 * entries. onPostExecute clears the layer's in-progress flag, copies each bank's BIN list onto
 * matching EMIOption entries in PaymentOptionStore.options in place, and logs an analytics event.
 * It then calls either emiDetailsReceived or onError, hiding the progress dialog in every outcome.
 */
package com.payu.india.Tasks

import android.util.Log
import com.google.android.gms.measurement.internal.H1
import com.payu.base.models.EMIOption
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PaymentOption
import com.payu.checkoutpro.R
import com.payu.checkoutpro.models.EmiTaskState
import com.payu.checkoutpro.utils.CheckoutUtils
import com.payu.checkoutpro.utils.EventSeverity
import com.payu.checkoutpro.utils.EventStatus
import com.payu.checkoutpro.utils.EventType
import com.payu.checkoutpro.utils.PaymentOptionStore
import com.payu.india.Model.ApiResult
import com.payu.india.Model.PagedValues
import com.payu.india.Model.PayuRequest
import com.payu.india.Model.PayuResponse
import com.payu.india.Payu.NetworkUtils
import com.payu.india.Tasks.base.BaseTask
import com.payu.india.Tasks.base.TaskStatus
import com.payu.ui.model.utils.AnalyticsHandler
import com.payu.ui.model.utils.AnalyticsUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.net.URLConnection

/**
 * AsyncTask class for querying server for Eligible payment options
 *
 */
class FetchEmiBinsTask(private val session: EmiTaskState) :
    BaseTask() {
    private val logTag: String
    /**
     * Exceptions are logged and swallowed, so the returned response may lack pagedValues, and its
     * apiResult holds only what was assigned before the failure. apiResult is attached on every
     * path.
     */
    override fun doInBackground(vararg params: Any): Any {
        val response = PayuResponse(0)
        val res = ApiResult(0)
        val p = params[0] as PayuRequest
        var inputStream: InputStream? = null
        var conn: URLConnection?
        try {
            // Environments 1 and 2 share one endpoint, and 0 and any unrecognised value use the
            // same default endpoint.
            val postUrl: URL = when (p.environment) {
                0 -> {
                    URL("https://info.payu.in/merchant/postservice.php?form=2")
                }
                1 -> {
                    URL("https://test.payu.in/merchant/postservice?form=2")
                }
                2 -> {
                    URL("https://test.payu.in/merchant/postservice?form=2")
                }
                3 -> {
                    URL("https://mobiledev.payu.in/merchant/postservice?form=2")
                }
                else -> {
                    URL("https://info.payu.in/merchant/postservice.php?form=2")
                }
            }
            // Unlike the balance task, only the URL and body are passed, with no headers.
            conn = NetworkUtils.openConnection(postUrl.toString(), p.requestBody)
            if (conn != null) {
                inputStream = conn.inputStream
                val buffer = StringBuffer()
                val temp = ByteArray(1024)
                var i: Int
                while (inputStream.read(temp).also { i = it } != -1) {
                    buffer.append(String(temp, 0, i))
                }
                val jsonObject = JSONObject(buffer.toString())
                response.rawJson = jsonObject
                // msg is kept as the result text whatever the status, so onPostExecute can hand it
                // to the listener as the error message.
                if (jsonObject.has("msg")) {
                    res.result = jsonObject.getString("msg")
                }
                // A missing status field counts as success; only an explicit 0 marks the reply
                // ERROR with code 5019. A non-integer status makes getInt throw a JSONException,
                // which is caught below.
                if (jsonObject.has("status") && jsonObject.getInt("status") == 0) {
                    res.code = 5019
                    res.status = "ERROR"
                } else {
                    res.code = 0
                    res.status = "SUCCESS"
                }
                // If details holds a non-object value, including JSON null, getJSONObject throws a
                // JSONException; the catch leaves pagedValues unset.
                if (jsonObject.has("details") && jsonObject["details"] != null) {
                    val details = jsonObject.getJSONObject("details")
                    val keys = details.keys()
                    val list = ArrayList<PagedValues>()
                    // Two shapes are accepted: details keyed by bank with a nested object for each
                    // bank, or one flat object describing a single bank. PagedValues fields are
                    // reused, so title holds the bank name, pageIndex the minimum amount, pageSize
                    // the eligibility flag and values the BIN list.
                    while (keys.hasNext()) {
                        val val1 = PagedValues()
                        val key = keys.next()
                        // Nested shape: {"BANKA":{"minAmount":3000,"cardBins":["123456"]}} yields
                        // title BANKA, pageIndex 3000, pageSize 1 and values [123456]. A bank
                        // whose cardBins is missing or empty gets an empty list.
                        if (details.optJSONObject(key) != null) {
                            val value = details.optJSONObject(key)
                            val1.title = key
                            val1.pageIndex = value.optInt("minAmount")
                            val1.pageSize = 1 //isEligible
                            val bins = ArrayList<String?>()
                            if (value.has("cardBins") && value.optJSONArray("cardBins") != null && value.optJSONArray(
                                    "cardBins"
                                ).length() > 0
                            ) {
                                val jsonArray: JSONArray = value.getJSONArray("cardBins")
                                for (k in 0 until jsonArray.length()) {
                                    bins.add(jsonArray.getString(k))
                                }
                            }
                            val1.values = bins
                            list.add(val1)
                        } else {
                            // Flat shape: eligibility comes from isEligible (0 if absent), and any
                            // msg field forces it to 0. A non-object value under any key lands
                            // here, adds one entry read from details itself and ends the loop,
                            // even if nested entries were already added.
                            val1.pageSize = details.optInt("isEligible")
                            val1.title = details.optString("bank")
                            val1.pageIndex = details.optInt("minAmount")
                            if (details.has("msg")) {
                                val1.pageSize = 0
                            }
                            list.add(val1)
                            // a details object without nested entries describes a single bank
                            break
                        }
                    }
                    // Set only when details was present; otherwise pagedValues stays unset, and a
                    // SUCCESS reply then ends in the code 111 error in onPostExecute.
                    response.pagedValues = list
                }
            }
        } catch (e: MalformedURLException) {
            Log.d(logTag, "MalformedURLException " + e.message)
        } catch (e: ProtocolException) {
            Log.d(logTag, "ProtocolException " + e.message)
        } catch (e: IOException) {
            Log.d(logTag, "IOException " + e.message)
        } catch (e: JSONException) {
            Log.d(logTag, "JSONException " + e.message)
        } finally {
            if (inputStream != null) {
                NetworkUtils.closeQuietly(inputStream)
            }
        }
        response.apiResult = res
        return response
    }

    /**
     * There are three outcomes. SUCCESS with options built passes the options on. SUCCESS without
     * usable data reports code 111 with the localized unavailable message. Any other status passes
     * on the server's message and code. isEmiDetailsApiInProgress is cleared before any of them.
     */
    override fun onPostExecute(backgroundResponse: Any) {
        val result = backgroundResponse as PayuResponse?
        status = TaskStatus.FINISHED
        val endTime = System.currentTimeMillis()
        val eventTimeDifference = endTime - session.startTime
        val layer = session.layer
        layer.isEmiDetailsApiInProgress = false
        if (result?.apiResult?.status.equals(
                "SUCCESS",
                ignoreCase = true
            )
        ) {
            var eligiblePaymentOptions: ArrayList<PaymentOption>? = null
            val paymentOptions = PaymentOptionStore.options
            if (paymentOptions != null && result != null) {
                val pagedValues = result.pagedValues
                if (pagedValues != null && pagedValues.size > 0) {
                    // isValid turns false if any top-level option has a null or empty optionList,
                    // which discards the whole store and leads to the code 111 error.
                    var isValid = true
                    for (opt in paymentOptions) {
                        if (opt.optionList != null && !opt.optionList!!.isEmpty()) {
                            if (opt.optionList != null && !opt.optionList!!.isEmpty()) {
                                for (opt1 in opt.optionList!!) {
                                    // A sub-option without its own list stops the scan of the
                                    // remaining sub-options of this top-level option, but does not
                                    // change isValid.
                                    if (opt1.optionList == null || opt1.optionList!!
                                            .isEmpty()
                                    ) {
                                        break
                                    }
                                    for (emiOption in opt1.optionList!!) {
                                        // Only EMIOption entries receive BINs; other entries are
                                        // skipped.
                                        if (emiOption !is EMIOption) {
                                            continue
                                        }
                                        val helper: H1 = CheckoutUtils.helper
                                        val itr1: Iterator<*> = pagedValues.iterator()
                                        var i1: PagedValues? = null
                                        // The first PagedValues whose title matches bankShortName,
                                        // ignoring case, wins. Options with no short name or no
                                        // match keep their current supportedBins.
                                        if (!emiOption.bankShortName.isNullOrEmpty()) {
                                            while (itr1.hasNext()) {
                                                val i2 = itr1.next() as PagedValues
                                                if (i2.title.equals(
                                                        emiOption.bankShortName,
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    i1 = i2
                                                    break
                                                }
                                            }
                                        }
                                        if (i1 != null) {
                                            emiOption.supportedBins = i1.values
                                        }
                                    }
                                }
                            }
                        } else {
                            isValid = false
                            break
                        }
                    }
                    // The store's own list instance is passed on, so listeners see the
                    // supportedBins assigned above.
                    if (isValid) {
                        eligiblePaymentOptions = paymentOptions
                    }
                }
            }
            if (eligiblePaymentOptions != null && !eligiblePaymentOptions.isEmpty()) {
                val applicationContext = layer.context.applicationContext
                val emiBinAnalytics =
                    AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                        applicationContext,
                        "eligibleBinsForEMI" + "CP_API: ",
                        "com.payu.checkoutpro",
                        "PayUCheckoutProWrapper",
                        "2.9.0"
                    )!!
                emiBinAnalytics.put("event_time", eventTimeDifference)
                val emiBinRequest = JSONObject()
                emiBinRequest.put(
                    "request",
                    (session.request as PayuRequest).requestBody
                )
                emiBinAnalytics.put("event_value", emiBinRequest.toString())
                emiBinAnalytics.put(
                    "event_type",
                    EventType.Info
                )
                emiBinAnalytics.put("status", EventStatus.Success)
                emiBinAnalytics.put(
                    "event_severity",
                    EventSeverity.Low
                )

                // With a context the event goes to AnalyticsHandler; otherwise it is queued in the
                // log list that needs no context.
                if (applicationContext != null) {
                    AnalyticsHandler.logKibanaData(
                        applicationContext,
                        emiBinAnalytics
                    )
                } else {
                    AnalyticsUtils.addLogInLogListWithoutContext(emiBinAnalytics)
                }
                // Set only on this success path.
                layer.isEligibleBinsApiResponseReceived = true
                val listener = session.listener
                listener?.emiDetailsReceived(eligiblePaymentOptions)
                session.listener?.showProgressDialog(false)
            } else {
                // The server reported SUCCESS, but no options could be built because the store was
                // null, pagedValues was null or empty, or an option was invalid. The listener gets
                // code 111, while analytics records the apiResult code.
                val msg = layer.context.getString(R.string.payu_this_payment_option_currently_unavailable)
                val code = result?.apiResult?.code
                val context = layer.context
                val emiBinAnalytics =
                    AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                        context,
                        "eligibleBinsForEMI" + "CP_API: ",
                        "com.payu.checkoutpro",
                        "PayUCheckoutProWrapper",
                        "2.9.0"
                    )!!
                emiBinAnalytics.put("event_time", eventTimeDifference)
                if (msg != null) {
                    emiBinAnalytics.put("event_value", msg)
                }
                emiBinAnalytics.put("event_type", EventType.Error)
                emiBinAnalytics.put("status", EventStatus.Failure)
                if (code != null) {
                    emiBinAnalytics.put("code", code)
                }
                emiBinAnalytics.put(
                    "event_severity",
                    EventSeverity.High
                )

                if (context != null) {
                    AnalyticsHandler.logKibanaData(context, emiBinAnalytics)
                } else {
                    AnalyticsUtils.addLogInLogListWithoutContext(emiBinAnalytics)
                }
                val errorCode = 111
                val error = ErrorResponse()
                error.errorMessage = layer.context.getString(R.string.payu_this_payment_option_currently_unavailable)
                error.errorCode = errorCode
                session.listener?.showProgressDialog(false)
                session.listener?.onError(error)
            }
        } else {
            // Non-success path, which also covers a null result and an exception raised before
            // status was set. The server's msg and code are passed through, so either may be null.
            val message = result?.apiResult?.result
            val code = result?.apiResult?.code
            val context = layer.context
            val emiBinAnalytics =
                AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                    context,
                    "eligibleBinsForEMI" + "CP_API: ",
                    "com.payu.checkoutpro",
                    "PayUCheckoutProWrapper",
                    "2.9.0"
                )!!
            emiBinAnalytics.put("event_time", eventTimeDifference)
            if (message != null) {
                emiBinAnalytics.put("event_value", message)
            }
            emiBinAnalytics.put("event_type", EventType.Error)
            emiBinAnalytics.put("status", EventStatus.Failure)
            if (code != null) {
                emiBinAnalytics.put("code", code)
            }
            emiBinAnalytics.put(
                "event_severity",
                EventSeverity.High
            )

            if (context != null) {
                AnalyticsHandler.logKibanaData(context, emiBinAnalytics)
            } else {
                AnalyticsUtils.addLogInLogListWithoutContext(emiBinAnalytics)
            }
            val error = ErrorResponse()
            error.errorMessage = result?.apiResult?.result
            error.errorCode = result?.apiResult?.code
            session.listener?.showProgressDialog(false)
            session.listener?.onError(error)
        }
    }

    init {
        logTag = FetchEmiBinsTask::class.java.simpleName
    }
}

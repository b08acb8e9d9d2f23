/*
 * Runs one of two POST calls, chosen by mode, and turns the JSON reply into models handed to the
 * owner: mode 0 fetches transaction offers, and any other mode calculates EMI plans.
 * doInBackground does the network read and returns a PayuResponse. onPostExecute casts that output
 * back and marks the task FINISHED. In mode 0 it then passes the response to the owner as an
 * OffersCallback; otherwise it parses the EMI result and reports it to the owner's
 * EmiCalculationListener. Both calls pick the host from the first request's environment and send
 * that request's hash as the body, and the offer fetch uses the companion parsers to build each
 * ExtendedResult it reads.
 */
package com.payu.india.Tasks

import android.util.Log

import com.payu.base.listeners.EmiCalculationListener
import com.payu.base.models.calculateEmi.EmiDetails
import com.payu.base.models.calculateEmi.NceDiscount
import com.payu.checkoutpro.models.CheckoutContext
import com.payu.checkoutpro.models.CheckoutProModel
import com.payu.checkoutpro.models.OffersCallback
import com.payu.checkoutpro.utils.EventSeverity
import com.payu.checkoutpro.utils.EventStatus
import com.payu.checkoutpro.utils.EventType
import com.payu.india.Model.BankOptions
import com.payu.india.Model.CodeNameItems
import com.payu.india.Model.ExtendedResult
import com.payu.india.Model.FilterResult
import com.payu.india.Model.HttpRequest
import com.payu.india.Model.NamedPlaceLocation
import com.payu.india.Model.OptionGroups
import com.payu.india.Model.ParcelPair
import com.payu.india.Model.PaymentMethods
import com.payu.india.Model.PaymentOption2
import com.payu.india.Model.PayuRequest
import com.payu.india.Model.PayuResponse
import com.payu.india.Model.ApiResult
import com.payu.india.Model.SkuOffer
import com.payu.india.Model.UserDetail
import com.payu.india.Payu.HttpMethod
import com.payu.india.Payu.NetworkUtils
import com.payu.india.Tasks.base.BaseTask
import com.payu.india.Tasks.base.TaskStatus
import com.payu.paymentparamhelper.SkuDetail
import com.payu.ui.model.utils.AnalyticsUtils

import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.K

/**
 * Runs the offer fetch when mode is 0 and the EMI calculation for any other value. mode is fixed
 * at construction, and both doInBackground and onPostExecute branch on it, so one instance always
 * takes the same branch in both.
 */
class ApiTask2(@JvmField val mode: Int) : BaseTask() {

    /**
     * Receiver of the result. onPostExecute casts it to OffersCallback in mode 0 and to
     * CheckoutProModel otherwise, so it has to hold the matching type before the task finishes; a
     * null or any other type fails the cast.
     */
    @JvmField
    var owner: CheckoutContext? = null

    override fun doInBackground(vararg objects: Any?): Any? =
        when (mode) {
            // Offers are fetched and fully parsed in the background, unlike the EMI branch, whose
            // reply is parsed later in onPostExecute.
            0 -> fetchOffers(objects)
            else -> with(objects as Array<PayuRequest>) {
                // The response starts with a default ApiResult(0). A successful read leaves it
                // untouched, while each caught failure fills it with an error code.
                val response = PayuResponse(0)
                val apiResult = ApiResult(0)
                var stream: InputStream? = null
                try {
                    val request = this[0]
                    // Environment 2 selects the sandbox host, and 0 and every other value select
                    // the production host. The base URL ends in a slash, so the endpoint path is
                    // appended directly.
                    val url = when(request.environment) {
                        0 -> URL("https://api.payu.in/")
                        2 -> URL("https://sandbox.payu.in/")
                        else -> URL("https://api.payu.in/")
                    }
                    val httpRequest = HttpRequest().apply {
                        method = HttpMethod.POST
                        this.url = "${url}calculateEmi/v3"
                        params = K.w().r("calculate_emi_hash")
                        // The body is the request's hash field, sent with an application/json
                        // content type.
                        body = request.hash
                        contentType = "application/json"
                        timeout = -1
                    }
                    // When openConnection returns null, nothing is read: rawJson stays null and
                    // apiResult keeps its default, which onPostExecute then treats as an empty
                    // result.
                    val httpResultSet = NetworkUtils.openConnection(httpRequest)
                    if (httpResultSet != null) {
                        stream = httpResultSet.inputStream
                        val sb = StringBuffer()
                        val bytes = ByteArray(1024)
                        // Reads in 1024-byte chunks until read returns -1, decoding and appending
                        // each chunk, so the whole reply is held in memory before it is parsed.
                        while (true) {
                            val read = stream.read(bytes)
                            if (read == -1) break
                            sb.append(String(bytes, 0, read))
                        }
                        // Only the raw JSON is stored here; its result object is parsed in
                        // onPostExecute.
                        response.rawJson = JSONObject(sb.toString())
                    }
                } catch (e: MalformedURLException) {
                    // Each caught failure leaves rawJson unset and records its own code, status
                    // ERROR and the exception message in apiResult. The response is still returned
                    // instead of the exception being rethrown.
                    apiResult.code = 5022
                    apiResult.status = "ERROR"
                    apiResult.result = e.message
                } catch (e2: JSONException) {
                    apiResult.code = 5014
                    apiResult.status = "ERROR"
                    apiResult.result = e2.message
                } catch (e3: IOException) {
                    apiResult.code = 5016
                    apiResult.status = "ERROR"
                    apiResult.result = e3.message
                } finally {
                    // Closes the stream whether or not reading failed; a null stream means no
                    // connection body was obtained.
                    stream?.let { NetworkUtils.closeStream(it) }
                }
                // apiResult is attached on every path, so callers see either the default or the
                // error filled in above.
                response.apiResult = apiResult
                response
            }
        }

    override fun onPostExecute(output: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 does no parsing here, because fetchOffers already filled filterResult; a
                // null output is passed on as is.
                val response = output as PayuResponse?
                status = TaskStatus.FINISHED
                (owner as OffersCallback).onOffersFetched(response)
            }
            else -> {
                val response = output as PayuResponse?
                status = TaskStatus.FINISHED
                // The model supplies the start time, the request and the listener. All three are
                // reached through casts that fail if the owner is not a CheckoutProModel.
                val model = owner as CheckoutProModel
                // Elapsed milliseconds since the model's startTime; for example, a start of 1000
                // and a current time of 1850 give an event_time of 850.
                val timeDiff = System.currentTimeMillis() - model.startTime
                val request = (model.request as PayuRequest)
                request.let {
                    val hash = it.hash
                    // An analytics event is queued before the response is inspected, always with
                    // Success status and low severity. It carries the request hash inside
                    // event_value as a JSON string of the form {"request": hash}.
                    val analyticsJsonWithBasicProperties =
                        AnalyticsUtils.getAnalyticsJsonWithBasicProperties(null, "calculate_emi_hash" + "CP_API: ", "com.payu.checkoutpro", "PayUCheckoutProWrapper", "2.9.0")
                    analyticsJsonWithBasicProperties.put("event_time", timeDiff)
                    val additionalDataJson = JSONObject()
                    additionalDataJson.put("request", hash)
                    analyticsJsonWithBasicProperties.put("event_value", additionalDataJson.toString())
                    analyticsJsonWithBasicProperties.put("event_type", EventType.Info)
                    analyticsJsonWithBasicProperties.put("status", EventStatus.Success)
                    analyticsJsonWithBasicProperties.put("event_severity", EventSeverity.Low)
                    AnalyticsUtils.addLogInLogListWithoutContext(analyticsJsonWithBasicProperties)
                }
                // optJSONObject yields null when rawJson is null or lacks a "result" object.
                // Nothing in onPostExecute catches JSONException.
                val result = response?.rawJson?.optJSONObject("result")
                // Fetched before parsing so that both the populated and the empty outcome reach
                // the same listener.
                val listener = model.listener as EmiCalculationListener
                // The result object is keyed by bank code, each bank by tenure key, and each
                // tenure holds one plan object. For example,
                // {"B1":{"T3":{..},"T6":{..}},"B2":{"T3":{..}}} yields three EmiDetails in one
                // flat list, ordered as the JSON keys iterate.
                if (result != null && result.length() != 0) {
                    val bankResult = result.keys()
                    val emiDetails = ArrayList<EmiDetails>()
                    while (bankResult.hasNext()) {
                        val bankCode = bankResult.next()
                        // Looked up again from rawJson with getJSONObject, so a bank entry that is
                        // not an object throws.
                        val tenureResult = response?.rawJson?.getJSONObject(
                            "result"
                        )?.getJSONObject(bankCode)
                        val allTenureResult = tenureResult?.keys()
                        allTenureResult?.let {tenureConstants ->
                            while (tenureConstants.hasNext()) {
                                val tenureId = tenureConstants.next()

                                // The plan object for this bank and tenure. Values read with
                                // getDouble or getString are required and throw when absent, while
                                // plain optDouble reads fall back to NaN.
                                val emiDetail = response?.rawJson?.getJSONObject(
                                    "result"
                                )?.getJSONObject(
                                    bankCode
                                )?.getJSONObject(tenureId)!!
                                val tenoroEmiDetailResultSet = EmiDetails().apply {
                                    transactionAmount =
                                        emiDetail.getDouble("transactionAmount")
                                    emiAmount =
                                        emiDetail.getDouble("emiAmount")
                                    additionalCost =
                                        emiDetail.getDouble("additionalCost")
                                    bankRate = emiDetail.getDouble("bankRate")
                                    bankCharge =
                                        emiDetail.getDouble("bankCharge")
                                    amount = emiDetail.getDouble("amount")
                                    cardType = emiDetail.getString("cardType")
                                    setTenure(emiDetail.getString("tenure"))
                                    loanAmount =
                                        emiDetail.getString("loanAmount")
                                }
                                // Two separate NceDiscount objects keep offer and no-cost-EMI
                                // discounts apart, and the SKU branch below may overwrite both.
                                val offerDiscountDetail = NceDiscount()
                                val nceDiscountDetail = NceDiscount()
                                // offerDiscount must be present as an object, or getJSONObject
                                // throws.
                                val offerDiscountObject =
                                    emiDetail.getJSONObject("offerDiscount")
                                offerDiscountDetail.total =
                                    offerDiscountObject.optDouble("total")
                                // A zero total leaves the offer discount off the plan. For
                                // example, a total of 0 skips instant and cashback, while a total
                                // of 150 copies both and attaches the object.
                                if (offerDiscountDetail.total != 0.0) {
                                    offerDiscountDetail.instant =
                                        offerDiscountObject.optDouble("instant")
                                    offerDiscountDetail.cashback =
                                        offerDiscountObject.optDouble("cashback")
                                    tenoroEmiDetailResultSet.setOfferDiscount(offerDiscountDetail)
                                }
                                val nceDiscount =
                                    emiDetail.getJSONObject("nceDiscount")
                                nceDiscountDetail.total =
                                    nceDiscount.optDouble("total")
                                // Same rule as above: the no-cost-EMI discount is attached only
                                // when its total is non-zero.
                                if (nceDiscountDetail.total != 0.0) {
                                    nceDiscountDetail.instant =
                                        nceDiscount.optDouble("instant")
                                    nceDiscountDetail.cashback =
                                        nceDiscount.optDouble("cashback")
                                    tenoroEmiDetailResultSet.setNceDiscount(nceDiscountDetail)
                                }
                                // SKU-level discounts replace the tenure-level ones with their sums
                                emiDetail.optJSONArray("sku")?.takeIf { it.length() > 0 }?.let { skusArray ->
                                    var instantNCE = 0.0
                                    var cashbackNCE = 0.0
                                    var totalNCE = 0.0
                                    var instantOffer = 0.0
                                    var cashbackOffer = 0.0
                                    var totalOffer = 0.0

                                    // Sums over every SKU, with a missing instant or cashback
                                    // counting as 0. For example, two SKUs with offer instant 50
                                    // and cashback 0, and instant 20 and cashback 30, give
                                    // instantOffer 70, cashbackOffer 30 and totalOffer 100.
                                    for (i in 0 until skusArray.length()) {
                                        // Each SKU needs both an offerDiscount and an nceDiscount
                                        // object, since getJSONObject throws when either is
                                        // absent.
                                        val skusObjects =
                                            skusArray?.getJSONObject(i)?.getJSONObject(
                                                "offerDiscount"
                                            )

                                        skusObjects?.let {skuObject ->
                                            val instant = skuObject.optDouble(
                                                "instant", 0.0
                                            )
                                            instantOffer += instant

                                            val cashback = skuObject.optDouble(
                                                "cashback", 0.0
                                            )
                                            cashbackOffer += cashback

                                            // The offer total is accumulated per SKU, while the
                                            // NCE total is computed once after the loop; both come
                                            // out as instant plus cashback.
                                            totalOffer += instant + cashback
                                        }
                                        val nceSkusObject =
                                            skusArray?.getJSONObject(i)?.getJSONObject("nceDiscount")

                                        nceSkusObject?.let {skuObject ->
                                            val instant = skuObject.optDouble("instant", 0.0)
                                            instantNCE += instant

                                            val cashback = skuObject.optDouble("cashback", 0.0)
                                            cashbackNCE += cashback
                                        }
                                    }

                                    totalNCE = instantNCE + cashbackNCE

                                    // These overwrite whatever was copied from the tenure-level
                                    // objects. Both discounts are attached here even when their
                                    // sums are 0, without the non-zero check used above.
                                    offerDiscountDetail.instant = instantOffer
                                    offerDiscountDetail.cashback = cashbackOffer
                                    offerDiscountDetail.total = totalOffer

                                    nceDiscountDetail.instant = instantNCE
                                    nceDiscountDetail.cashback = cashbackNCE
                                    nceDiscountDetail.total = totalNCE

                                    tenoroEmiDetailResultSet.setOfferDiscount(offerDiscountDetail)
                                    tenoroEmiDetailResultSet.setNceDiscount(nceDiscountDetail)
                                }
                                // totalPayableAmount is required, while the other three use
                                // optDouble and become NaN when absent.
                                tenoroEmiDetailResultSet.totalPayableAmount =
                                    emiDetail.getDouble("totalPayableAmount")
                                tenoroEmiDetailResultSet.subventionAmount =
                                    emiDetail.optDouble("subventionAmount")
                                tenoroEmiDetailResultSet.emiValue =
                                    emiDetail.optDouble("emi_value")

                                tenoroEmiDetailResultSet.emiInterestPaid =
                                    emiDetail.optDouble("emi_interest_paid")

                                // setEmiBankCode receives the inner tenure key, not the outer
                                // bankCode.
                                tenoroEmiDetailResultSet.setEmiBankCode(tenureId)

                                // processingFee is optional, but when it is present both fee and
                                // message are required strings.
                                if (emiDetail.has("processingFee")) {

                                    emiDetail.getJSONObject("processingFee")
                                        .let {processingFeeObj ->
                                            val processingFee =
                                                processingFeeObj.getString("fee")

                                            tenoroEmiDetailResultSet.setProcessingFee(
                                                processingFee.toDoubleOrNull()
                                            )

                                            tenoroEmiDetailResultSet.setProcessingFeeMessage(
                                                processingFeeObj.getString("message")
                                            )
                                        }
                                }
                                // One entry is added per tenure of every bank, and only after all
                                // of its required fields have parsed.
                                emiDetails.add(tenoroEmiDetailResultSet)
                            }
                        }
                    }
                    // the listener receives the complete list once all banks are parsed
                    listener.onEmiCalculated(emiDetails)
                } else {
                    // Reached when the response has no rawJson, no "result" object or an empty one.
                    listener.onEmiCalculated(null)
                }
            }
        }
    }

    /**
     * Parsers used by the offer fetch. parsePaymentMethods and parseOffer write into the objects
     * they are given, while parsePaymentOptions and parseEmiBanks return new lists.
     */
    companion object {
        /**
         * Reads json[type] as an array of card entries. Each entry's networks go to
         * secondaryOptions' card list and its banks to primaryOptions' bank list, and then the
         * pair is stored on offer. A type of creditCard fills the credit fields, and any other
         * value fills the debit fields.
         */
        @JvmStatic
        fun parsePaymentMethods(
            type: String,
            json: JSONObject,
            secondaryOptions: PaymentMethods,
            primaryOptions: BankOptions,
            offer: ExtendedResult
        ) {
            // Both lists collect items from every entry of the array. An absent array leaves them
            // empty, and the empty lists still overwrite the target fields below.
            val bankOptions = ArrayList<PaymentOption2>()
            val mainOptions = ArrayList<PaymentOption2>()
            json.optJSONArray(type)?.run {
                (0 until length()).forEach { i ->
                    try {
                        val j = getJSONObject(i)
                        // networks and banks are each optional, so an entry with neither adds
                        // nothing.
                        val cardSupported = j.optJSONArray("networks")
                        val issuers = j.optJSONArray("banks")
                        cardSupported?.let { option ->
                            (0 until option.length()).forEach { index ->
                                val jsonObject = option.getJSONObject(index)
                                val id = PaymentOption2().apply {
                                    group = type
                                    title = jsonObject.optString("title")
                                    code = jsonObject.optString("code")
                                }
                                bankOptions.add(id)
                            }
                        }
                        issuers?.let { banks ->
                            (0 until banks.length()).forEach { index ->
                                val jsonObject = banks.getJSONObject(index)
                                val id = PaymentOption2().apply {
                                    this.group = type
                                    this.title = jsonObject.optString("title")
                                    this.code = jsonObject.optString("code")
                                }
                                mainOptions.add(id)
                            }
                        }
                    } catch (e: JSONException) {
                        // A JSONException drops the rest of that entry, keeps the items already
                        // added and moves on to the next entry. The exception is passed to i.o
                        // together with a message prefix and this class's simple name.
                        com.zalvevio.geolocator.location.i.o(
                            e,
                            StringBuilder("JSONException "),
                            ApiTask2::class.java.simpleName
                        )
                    }
                }


            }
            if (type == "creditCard") {
                secondaryOptions.creditCards = bankOptions
                primaryOptions.creditCardBanks = mainOptions
            } else {
                secondaryOptions.debitCards = bankOptions
                primaryOptions.debitCardBanks = mainOptions
            }

            // A new ParcelPair wraps the same PaymentMethods and BankOptions instances. parseOffer
            // passes one such pair of instances to both the creditCard and debitCard calls, so the
            // second call keeps the credit fields and rebinds offer.paymentMethods to a pair over
            // the now fuller objects.
            val pair = ParcelPair().apply {
                primary = primaryOptions
                secondary = secondaryOptions
            }

            offer.paymentMethods = pair
        }

        /**
         * Returns one PaymentOption2 per object in json[type], taking code from paymentCode. An
         * absent array gives an empty list, and a non-object element is skipped through
         * return@loop, which continues with the next index.
         */
        @JvmStatic
        fun parsePaymentOptions(json: JSONObject, type: String) =
                ArrayList<PaymentOption2>().apply {
                    json.optJSONArray(type)?.run {
                        (0 until length()).forEach loop@{ i ->
                            val item = try {
                                getJSONObject(i)
                            } catch (e: JSONException) {
                                com.zalvevio.geolocator.location.i.o(
                                    e,
                                    StringBuilder("Exception "),
                                    ApiTask2::class.java.simpleName
                                )
                                return@loop
                            }
                            val instance = PaymentOption2().apply {
                                group = type
                                title = item.optString("title")
                                code = item.optString("paymentCode")
                            }
                            add(instance)
                        }
                    }
                }

        /**
         * Reads json[type].banks, where type is a card kind inside the emi object. Each bank
         * becomes a CodeNameItems named after type, with code from bankCode and items built from
         * its tenureOption entries. A missing type object or banks array gives an empty list, and
         * a bank without tenureOption gets an empty items list.
         */
        @JvmStatic
        fun parseEmiBanks(json: JSONObject, type: String): ArrayList<CodeNameItems> {
            val jsonObj = json.optJSONObject(type)
            return ArrayList<CodeNameItems>().apply {
                jsonObj?.optJSONArray("banks")?.run {
                    (0 until length()).forEach { i ->
                        val j = optJSONObject(i)
                        val id = CodeNameItems().apply {
                            name = type
                            code = j.optString("bankCode")
                            val list = ArrayList<PaymentOption2>()
                            val jsonArray = j.optJSONArray("tenureOption")
                            jsonArray?.run {
                                (0 until length()).forEach { index ->
                                    val option = PaymentOption2()
                                    val tenure = jsonArray.optJSONObject(index)
                                    option.code = tenure.optString("paymentCode")
                                    option.title = tenure.optString("title")


                                    list.add(option)
                                }
                            }
                            items = list
                        }
                        add(id)
                    }
                }
            }
        }

        /**
         * Fills this offer from one offer JSON object, then attaches payment-method data from
         * whichever of creditCard, debitCard, netBanking, wallet, upi, bnpl, clw and emi are
         * present. Some JSON fields land in differently named properties: type goes to
         * errorMessage, isSkuOffer to isSuccess and isAllPaymentMethodsAvailable to isRetryable.
         */
        @JvmStatic
        fun ExtendedResult.parseOffer(json: JSONObject) {
             // A JSONException stops parsing where it occurs. Properties assigned before it keep
             // their new values, the rest stay as they were, and only a debug log records the
             // failure.
             try {
                 errorMessage = json.optString("type")
                 offerKey = json.optString("offerKey")
                 title = json.optString("title")
                 description = json.optString("description")
                 tnc = json.optString("tnc")
                 tncLink = json.optString("tncLink")
                 // The amount may arrive as a number or a string; converting through toString
                 // accepts both, so 500 and "500" each give 500.0.
                 minTxnAmount = json.opt("minTxnAmount")!!.toString().toDouble()
                 maxTxnAmount = json.opt("maxTxnAmount")!!.toString().toDouble()
                 offerType = json.optString("offerType")
                 validFrom = json.optString("validFrom")
                 validTo = json.optString("validTo")
                 isSuccess = json.optBoolean("isSkuOffer")
                 isRetryable = json.optBoolean("isAllPaymentMethodsAvailable")
                 // isNull is true both for an absent key and for a JSON null, and either case
                 // gives null; any other value is cast to String.
                 offerCategory = if(json.isNull("offerCategory")) null
                 else
                     json.opt("offerCategory") as String
                 amount = NetworkUtils.parseAmount(json, "amount")
                 discount = NetworkUtils.parseAmount(
                     json,
                     "discount"
                 )
                 discountedAmount = NetworkUtils.parseAmount(
                     json,
                     "discountedAmount"
                 )
                 toDisplay = json.optBoolean("toDisplay")
                 isUserVerificationRequired = json.optBoolean("isUserVerificationRequired")
                 val namedPlaceLocation = NamedPlaceLocation()

                 // maxDiscount goes to accuracy and discountPercentage to label. The bracket get
                 // throws JSONException when maxDiscount, discount or discountedAmount is absent
                 // altogether, and only an explicit JSON null becomes 0.
                 if (json.optJSONObject("discountDetail") != null) {
                     val discountDetail = json.getJSONObject("discountDetail")
                     // JSONObject.NULL equals null, so missing values fall back to "0"
                     namedPlaceLocation.accuracy =
                         (if (!discountDetail["maxDiscount"].equals(null)) discountDetail["maxDiscount"].toString() else "0").toDouble()

                     namedPlaceLocation.label = discountDetail.optString("discountPercentage")
                     namedPlaceLocation.discount =
                         (if (!discountDetail["discount"].equals(null)) discountDetail["discount"].toString() else "0").toDouble()

                     namedPlaceLocation.discountType = discountDetail.optString("discountType")
                     namedPlaceLocation.discountedAmount =
                         (if (!discountDetail["discountedAmount"].equals(null)) discountDetail["discountedAmount"].toString() else "0").toDouble()

                     this.discountDetail = namedPlaceLocation
                 }
                 isNoCostEmi = json.optBoolean("isNoCostEmi")

                 // Fresh BankOptions and PaymentMethods are shared by the creditCard and debitCard
                 // calls, so an offer's credit and debit data end up in the same two objects.
                 val bankOptions = BankOptions()
                 val paymentMethods = PaymentMethods()
                 //get payment methods
                 if (json.optJSONArray("creditCard") != null) {
                     parsePaymentMethods("creditCard", json, paymentMethods, bankOptions, this)
                 }
                 if (json.optJSONArray("debitCard") != null) {
                     parsePaymentMethods("debitCard", json, paymentMethods, bankOptions, this)
                 }

                 if (json.optJSONArray("netBanking") != null) {
                     this.netBanking = parsePaymentOptions(json, "netBanking")
                 }
                 if (json.optJSONArray("wallet") != null) {
                     this.wallet = parsePaymentOptions(json, "wallet")
                 }

                 if (json.optJSONArray("upi") != null) {
                     this.upi = parsePaymentOptions(json, "upi")
                 }

                 // Keys are matched in lower case, so the JSON must use bnpl, clw and emi.
                 if (json.optJSONArray("BNPL".lowercase()) != null) {//Adding BNPL
                     this.bnpl = parsePaymentOptions(json, "BNPL".lowercase())
                 }

                 if (json.optJSONArray("clw".lowercase()) != null) {//Adding CLW
                     this.clw = parsePaymentOptions(json, "clw".lowercase())
                 }

                 // Inside emi, the debitCard banks go to optionGroups.netBanking and the
                 // creditCard banks to optionGroups.cards.
                 if (json.optJSONObject("EMI".lowercase()) != null) {//Hand EMI
                     val emiObj = json.optJSONObject("EMI".lowercase())
                     val optionGroups = OptionGroups()
                     optionGroups.netBanking =
                             parseEmiBanks(emiObj!!, "debitCard")
                     optionGroups.cards = parseEmiBanks(emiObj, "creditCard")
                     this.emiOptions = optionGroups
                 }

                 // userDetail is attached only when the object exists, and any missing field falls
                 // back to optString's default.
                 val userDetail = UserDetail()
                 if (json.optJSONObject("userDetail") != null) {
                     val userDetail1 = json.getJSONObject("userDetail")
                     userDetail.firstName = userDetail1.optString("firstName")
                     userDetail.phoneNo = userDetail1.optString("phoneNo")
                     userDetail.email = userDetail1.optString("email")
                     this.userDetail = userDetail
                 }

             } catch (e: JSONException) {
                 Log.d("PayU", e.message!!)
             }

        }
    }

    /**
     * Posts to the offers endpoint and parses the reply into response.filterResult while still in
     * the background: result.offers become banks and skusDetail.skus become cards. rawJson is set
     * as soon as the reply parses, before the offers are read.
     */
    private fun fetchOffers(objects: Array<out Any?>): Any? {
        return with(objects as Array<PayuRequest>) {
            val response = PayuResponse(0)
            val apiResult = ApiResult(0)
            var stream: InputStream? = null
            try {
                val request = this[0]
                val url = when(request.environment) {
                    0 -> URL("https://api.payu.in/")
                    2 -> URL("https://sandbox.payu.in/")
                    else -> URL("https://api.payu.in/")
                }
                val requestParams = K.w().r("get_all_offer_details")
                // A source entry is added to the parameters before they are sent.
                requestParams.put("source", "Android_SDK")
                val httpRequest = HttpRequest().apply {
                    method = HttpMethod.POST
                    this.url = "${url}offers/transactions"
                    params = requestParams
                    body = request.hash
                    contentType = "application/json"
                    timeout = -1
                }
                // A null connection returns the response with neither rawJson nor filterResult
                // set.
                val connection = NetworkUtils.openConnection(httpRequest)
                if (connection != null) {
                    stream = connection.inputStream
                    val sb = StringBuilder()
                    val bytes = ByteArray(1024)
                    while (true) {
                        val read = stream.read(bytes)
                        if (read == -1) break
                        sb.append(String(bytes, 0, read))
                    }
                    val responseJson = JSONObject(sb.toString())
                    response.rawJson = responseJson
                    val result = responseJson.optJSONObject("result")
                    // Without a result object, filterResult stays unset even though rawJson holds
                    // the reply.
                    result?.run {
                        val filterResult = FilterResult().apply {
                            enabled = result.optBoolean("isUserPersonalizedOffersAvailable")
                            active = result.optBoolean("couponsAvailable")
                            val offersResult = result.optJSONArray("offers")
                            offersResult?.run {
                                // An empty offers array leaves banks unset instead of assigning an
                                // empty list.
                                if (length() > 0) {
                                    val arr = ArrayList<ExtendedResult>()
                                    (0 until length()).forEach {
                                        val offer = getJSONObject(it)
                                        // This local result shadows the outer result object only
                                        // inside the loop.
                                        val result = ExtendedResult()
                                        result.parseOffer(offer)
                                        arr.add(result)
                                    }
                                    banks = arr
                                }
                            }
                            val skusResultObj = result?.optJSONObject("skusDetail")
                            // Each SKU with a non-empty offers array becomes one SkuOffer holding
                            // its parsed offers plus its skuId, skuAmount and quantity. SKUs
                            // without offers are skipped, so three SKUs of which one has offers
                            // give a cards list of one.
                            skusResultObj?.run{
                                val skuArray = skusResultObj.optJSONArray("skus")
                                val cardArray = ArrayList<SkuOffer>()
                                skuArray?.run {
                                    (0 until length()).forEach { value ->
                                        val skuOffer = SkuOffer()
                                        val skuItem = skuArray.optJSONObject(value)
                                        val offers = skuItem.optJSONArray("offers")
                                        offers?.run {
                                            if (length() > 0) {
                                                val skuId = skuItem.optString("skuId")
                                                val skuAmount = skuItem.optString("skuAmount")
                                                val quantity = skuItem.optInt("quantity")
                                                val cardOffers = ArrayList<ExtendedResult>()
                                                (0 until offers.length()).forEach {
                                                    val offer = offers.getJSONObject(it)
                                                    val result = ExtendedResult()
                                                    result.parseOffer(offer)
                                                    cardOffers.add(result)
                                                }
                                                val skuDetail = SkuDetail().apply {
                                                    this.skuId = skuId
                                                    this.skuAmount = skuAmount
                                                    this.quantity = quantity
                                                }
                                                skuOffer.offers = cardOffers
                                                skuOffer.skuDetail = skuDetail
                                                cardArray.add(skuOffer)
                                            }
                                        }
                                    }
                                }
                                // cards is assigned whenever skusDetail exists, even if the list
                                // is empty.
                                cards = cardArray
                            }
                        }
                        // Set only after both parts have parsed, so a JSONException midway leaves
                        // filterResult unset.
                        response.filterResult = filterResult
                    }
                    NetworkUtils.closeStream(stream)
                }
            } catch (e: ProtocolException) {
                // failures return the response without parsed offers
            } catch (e: IOException) {
            } catch (e: JSONException) {
            } finally {
                stream?.let { NetworkUtils.closeStream(it) }
            }
            // Unlike the EMI branch, the catch blocks here record nothing, so apiResult is the
            // default on success and on failure alike.
            response.apiResult = apiResult
            response
        }
    }
}

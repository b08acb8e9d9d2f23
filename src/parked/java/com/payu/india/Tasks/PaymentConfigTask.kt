/*
 * Fetches a merchant's checkout configuration over HTTP, turns the JSON reply into a
 * CheckoutDetailsResponse, and checks it against the caller's payment parameters before writing
 * flags and lists into InternalConfig and CheckoutSessionCache. doInBackground picks a host from
 * the request's environment, reads the whole body, walks the "details" object through the
 * companion parsers and records a ResponseStatus code on the result. onPostExecute reads that
 * status, logs an analytics event and runs checks that can end in checkoutModel.onError; only then
 * does it write shared state and replay any pending request. The companion parsers keep no state
 * of their own, and the top-level offers array and downInfo object are passed into them so each
 * option gets its offers and bank-down flag.
 */
package com.payu.india.Tasks

import android.app.Activity
import android.content.Context
import android.support.v4.media.session.e
import com.google.android.gms.internal.measurement.X1
import com.google.android.gms.internal.measurement.z1
import com.payu.assetprovider.enums.ImageType
import com.payu.base.models.InternalConfig
import com.payu.base.models.PaymentState
import com.payu.base.models.UserAccountInfo
import com.payu.checkoutpro.R
import com.payu.checkoutpro.models.CheckoutDetailsHandler
import com.payu.checkoutpro.utils.CheckoutSessionCache
import com.payu.checkoutpro.utils.EventSeverity
import com.payu.checkoutpro.utils.EventStatus
import com.payu.checkoutpro.utils.EventType
import com.payu.india.Model.ApiRequest
import com.payu.india.Model.BnplOption
import com.payu.india.Model.CheckoutDetailsResponse
import com.payu.india.Model.EmiBank
import com.payu.india.Model.EmiTenure
import com.payu.india.Model.IfscBankMapping
import com.payu.india.Model.MerchantInfo
import com.payu.india.Model.MerchantParams
import com.payu.india.Model.OfferInfo
import com.payu.india.Model.PaymentOption
import com.payu.india.Model.ResponseStatus
import com.payu.india.Model.TaxSpecification
import com.payu.india.Model.UpiAppInfo
import com.payu.india.Model.UpiOption
import com.payu.india.Payu.ConnectionUtils
import com.payu.india.Tasks.base.BaseAsyncTask
import com.payu.india.Tasks.base.TaskStatus
import com.payu.paymentparamhelper.PaymentParams
import com.payu.paymentparamhelper.PostData
import com.payu.ui.model.utils.AnalyticsHandler
import com.payu.ui.model.utils.AnalyticsUtils
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.ProtocolException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Async Task to fetch the configuration needed for the sdk
 *
 */
class PaymentConfigTask(val checkoutModel: CheckoutDetailsHandler) :
    BaseAsyncTask<ApiRequest, Void, CheckoutDetailsResponse>() {

    /**
     * Makes the HTTP request to the host and parses the checkout details.
     */
    override fun doInBackground(vararg arg0: ApiRequest): CheckoutDetailsResponse {
        // Single result object for the whole call. Each return path below attaches a
        // ResponseStatus to it before returning, so onPostExecute can read responseStatus from any
        // result this method returns.
        val positionInfoData = CheckoutDetailsResponse()
        // No code, status or result is set on it here. It is attached untouched when the
        // connection yields nothing, and the catch blocks below fill in this same instance.
        var postData = ResponseStatus()

        // Declared outside the try so the finally block can close it on every exit, including the
        // early returns.
        var inputStream: InputStream? = null
        try {
            // Only the first vararg is used. A call with no arguments throws
            // ArrayIndexOutOfBoundsException, which none of the catch blocks below handle.
            val request = arg0[0]
            // Environments 1 and 2 share one host, and 3 and 4 each have their own. Any other
            // value, including 0, falls through to the else host. Every branch uses the same
            // form=2 query.
            val fetchPaymentOption = when (request.environment) {
                1, 2 -> URL("https://test.paygateway.example/merchant/postservice?form=2")
                3 -> URL("https://mobiledev.paygateway.example/merchant/postservice?form=2")
                4 -> URL("https://bizcheckouttest.paygateway.example/merchant/postservice?form=2")
                else -> URL("https://info.paygateway.example/merchant/postservice.php?form=2")
            }

            val url = fetchPaymentOption.toString()
            // The POST body comes from request.buildPostData(). The URL object above is turned
            // back into a string only because openConnection takes a string.
            val response = ConnectionUtils.openConnection(url, request.buildPostData())

            // A null connection skips reading entirely. The caller then sees the unset status from
            // above, which does not equal "SUCCESS", so onPostExecute ends in onError.
            if (response == null) {
                positionInfoData.responseStatus = postData
                return positionInfoData
            }
            inputStream = response.inputStream
            // Reads the stream in 1024-byte chunks until read returns -1 and decodes each chunk on
            // its own as it is appended. The full body is therefore in memory before parsing
            // starts.
            val output = StringBuilder()
            val buffer = ByteArray(1024)
            var read = inputStream.read(buffer)
            while (read != -1) {
                output.append(String(buffer, 0, read))
                read = inputStream.read(buffer)
            }
            // A body that is not a JSON object throws JSONException here, which is reported as
            // code 5014. On success the parsed object is kept as rawResponse before any field is
            // read.
            val jsonPaymentType = JSONObject(output.toString())
            positionInfoData.rawResponse = jsonPaymentType
            // Without a "details" object nothing below is parsed. Unless status is "0", the call
            // still ends as SUCCESS with every list left at its default.
            if (jsonPaymentType.has("details") && jsonPaymentType.optJSONObject("details") != null) {
                val details = jsonPaymentType.getJSONObject("details")
                val offers = details.optJSONArray("offers")

                // Each top-level offer gets an offerKey of "@" plus its id, so id "17" becomes
                // "@17". The same offers array is later passed to parseOffers and parseUpiOption,
                // which match per-option offer ids against it.
                if (offers != null && offers.length() != 0) {
                    val temp = ArrayList<OfferInfo>()
                    for (i in 0 until offers.length()) {
                        val object1 = offers.getJSONObject(i)
                        val offer = OfferInfo()
                        offer.offerId = object1.optString("id")
                        offer.title = object1.optString("title")
                        offer.description = object1.optString("description")
                        offer.minAmount = object1.optString("min_amount")
                        offer.discount = object1.optString("discount")
                        offer.discountUnit = object1.optString("discount_unit")
                        offer.offerType = object1.optString("offer_type")
                        offer.validOnDays = object1.optString("valid_on_days")
                        offer.offerKey = "@" + object1.optString("id")
                        temp.add(offer)
                    }
                    positionInfoData.offers = temp
                }

                // downInfo lists what is currently down: issuingBanks here, plus per-mode arrays
                // read later by containsIbiboCode. optString returns an empty string for missing
                // or null entries, so the isNotEmpty check drops those and keeps only real names.
                val downInfo = details.optJSONObject("downInfo")
                if (downInfo != null && downInfo.length() != 0) {
                    val issuingBanks = downInfo.optJSONArray("issuingBanks")
                    if (issuingBanks != null && issuingBanks.length() != 0) {
                        val issuingBanksList = ArrayList<String>()
                        for (j in 0 until issuingBanks.length()) {
                            if (issuingBanks.optString(j) != null && issuingBanks.getString(j).isNotEmpty()) {
                                issuingBanksList.add(issuingBanks.getString(j))
                            }
                        }
                        positionInfoData.downIssuingBanks = issuingBanksList
                    }
                }
                // Read once and used twice: inside the merchant block to build MerchantParams, and
                // again below for tax. The MerchantParams flags are read only inside the merchant
                // block. A reply with config but no non-empty merchant object therefore gets tax
                // values but no merchant flags.
                val config = details.optJSONObject("config")

                val threedssupportedbanklist = ArrayList<String>()
                val merchantInfo = MerchantInfo()
                val merchant = details.optJSONObject("merchant")
                if (merchant != null && merchant.length() != 0) {
                    val logo = merchant.optString("logo")
                    // The logo is copied unless it is the literal text "null" in any case. An
                    // empty string from a missing key is still copied.
                    if (logo != null && !merchant.optString("logo").equals("null", ignoreCase = true)) {
                        merchantInfo.logo = merchant.optString("logo")
                    }
                    merchantInfo.displayName = merchant.optString("displayName")
                    merchantInfo.walletIdentifier = merchant.optString("walletIdentifier")
                    val retryCount = merchant.optString("retryAllowed")
                    // An empty, missing or non-integer retryAllowed leaves retryCount at its default.
                    // onPostExecute uses 0 when merchantInfo itself is absent.
                    if (retryCount != null && !retryCount.isEmpty()) {
                        retryCount.toIntOrNull()?.let { merchantInfo.retryCount = it }
                    }
                    // Keys of ifscBankNameMapping are IFSC prefixes, and each value is an object
                    // with name, image and code fields; non-object values are skipped.
                    // onPostExecute later matches beneficiary IFSCs against these prefixes, and
                    // the list order follows keys() iteration.
                    val ifscNameObject = merchant.optJSONObject("ifscBankNameMapping")
                    if (ifscNameObject != null) {
                        val iterator = ifscNameObject.keys()
                        val ifscMappings = ArrayList<IfscBankMapping>()
                        while (iterator.hasNext()) {
                            val ifsc = iterator.next()
                            val ifscObject = ifscNameObject.optJSONObject(ifsc)
                            if (ifscObject != null) {
                                val mapping = IfscBankMapping()
                                mapping.setIfscPrefix(ifsc)
                                mapping.setBankName(ifscObject.optString("name"))
                                mapping.setImageUrl(ifscObject.optString("imageURL"))
                                mapping.setImageUpdatedOn(ifscObject.optString("imageUpdatedOn"))
                                mapping.setIbiboCode(ifscObject.optString("ibiboCode"))
                                ifscMappings.add(mapping)
                            }

                        }
                        merchantInfo.setIfscBankMappings(ifscMappings)
                    }

                    val merchant_paramJsonObject = merchant.optJSONObject("merchant_param")

                    // Built even when merchant_param is absent, so merchantInfo always gets a
                    // MerchantParams from this branch. isAdsEnabled becomes true only when the
                    // value reads as the integer 1, because optInt yields 0 for values it cannot
                    // read as a number.
                    val merchantParams = MerchantParams()
                    if (merchant_paramJsonObject != null) {
                        if (merchant_paramJsonObject.has("isAdsEnabled")) {
                            val isAdsEnabled = merchant_paramJsonObject.optInt("isAdsEnabled")
                            merchantParams.isAdsEnabled = isAdsEnabled == 1
                        }
                    }
                    // Each flag below is written only when its key is present, so a missing key
                    // keeps the MerchantParams default rather than forcing false. optBoolean also
                    // accepts the strings "true" and "false".
                    if (config != null) {
                        if (config.has("isQuickPayEnabled")) {
                            val isQuickPayEnabled = config.optBoolean("isQuickPayEnabled")
                            merchantParams.isQuickPayEnabled = isQuickPayEnabled
                        }
                        if (config.has("deviceFP")) {
                            val deviceFP = config.optBoolean("deviceFP")
                            merchantParams.isDeviceIdApiEnabled = deviceFP
                        }
                        if (config.has("enableInternal3DSS")) {
                            merchantParams.setEnableInternal3DSS(config.optBoolean("enableInternal3DSS"))
                        }
                        if (config.has("internationalOn3DSS")) {
                            merchantParams.setInternationalOn3DSS(config.optBoolean("internationalOn3DSS"))
                        }
                        if (config.has("enable3dsSDK")) {
                            merchantParams.setEnable3dsSDK(config.optBoolean("enable3dsSDK"))
                        }
                        // The value is pipe-separated, so "A|B|C" becomes ["A","B","C"]. An empty
                        // string splits into one empty entry rather than an empty list.
                        if (config.has("3DSSupportedBankList")) {
                            threedssupportedbanklist.addAll(
                                Arrays.asList(
                                    *config.getString("3DSSupportedBankList")
                                        .split("\\|".toRegex()).toTypedArray()
                                )
                            )
                            merchantParams.setThreeDSSupportedBankList(threedssupportedbanklist)
                        }
                        if (config.has("isOfferEnabled")) {
                            merchantParams.isOfferEnabled = config.optBoolean("isOfferEnabled")
                        }
                        if (config.has("isQuickPayBottomSheetEnabled")) {
                            merchantParams.setQuickPayBottomSheetEnabled(config.optBoolean("isQuickPayBottomSheetEnabled"))
                        }
                        if (config.has("nfcEnabled")) {
                            merchantParams.setNfcEnabled(config.optBoolean("nfcEnabled"))
                        }
                        // Each element must be an object. A non-object element makes getJSONObject
                        // throw, and because the catch covers the whole parse, the entire call
                        // then ends with code 5014.
                        if (config.has("upiApps")) {
                            var finalObj: UpiAppInfo
                            val upiAppsArray = config.optJSONArray("upiApps")

                            if (upiAppsArray != null && upiAppsArray.length() != 0) {
                                val itemSrc = ArrayList<UpiAppInfo>()
                                for (z in 0 until upiAppsArray.length()) {
                                    val entitiesObj = upiAppsArray.getJSONObject(z)
                                    finalObj = UpiAppInfo()
                                    finalObj.setHandlers(entitiesObj.optString("handlers"))
                                    finalObj.setAppName(entitiesObj.optString("appName"))
                                    finalObj.setPackageName(entitiesObj.optString("androidBundleIdentifier"))
                                    itemSrc.add(finalObj)
                                }
                                merchantParams.setUpiApps(itemSrc)
                            }
                        }
                        // The value is comma-separated with no trimming. "a,b" gives ["a","b"],
                        // while "a, b" keeps the leading space in " b".
                        if (config.has("upiSiApps")) {
                            val upiSiApps =
                                config.getString("upiSiApps").split(",".toRegex()).toTypedArray()
                            merchantParams.setSupportedUpiSiApps(ArrayList(Arrays.asList(*upiSiApps)))
                        }
                        if (config.has("customerRevenueEnabled")) {
                            merchantParams.setCustomerRevenueEnabled(config.optBoolean("customerRevenueEnabled"))
                        }
                        if (config.has("opgsp_merchant")) {
                            val opgspmerchant = config.optString("opgsp_merchant")
                            // True for any non-empty value other than the text "null" in any case.
                            // For example, "1" gives true, and the empty string of a missing key
                            // gives false. This flag drives the mandatory address check in
                            // onPostExecute.
                            merchantParams.setOpgspMerchant(opgspmerchant != null && !opgspmerchant.isEmpty() && !opgspmerchant.equals(
                                "null",
                                ignoreCase = true
                            ))
                        }
                    }
                    merchantInfo.merchantParams = merchantParams
                    // Presence is checked with the optional getter, and the conversion then
                    // re-reads the same array through details. toStringList turns each element
                    // into its string form.
                    val minkasuObjects = merchant.optJSONArray("minkasuIbiboCodes")
                    if (minkasuObjects != null) {
                        val list =
                            toStringList(details.getJSONObject("merchant").getJSONArray("minkasuIbiboCodes"))
                        merchantInfo.oneClickPayBankCodes = list
                    }
                    // Set only inside the non-empty merchant branch. Without it merchantInfo stays
                    // null, and onPostExecute skips every merchant-derived setting and uses a
                    // retry count of 0.
                    positionInfoData.merchantInfo = merchantInfo
                }

                // Each mode asks getTaxValue for its own entry, with "default" as the fallback. A
                // reply with only a default tax therefore gives the same value to every mode.
                if (config != null) {
                    val tax = TaxSpecification()

                    tax.ccTax = getTaxValue(config, "cc")
                    tax.dcTax = getTaxValue(config, "dc")
                    tax.nbTax = getTaxValue(config, "nb")
                    tax.upiTax = getTaxValue(config, "upi")
                    tax.emiTax = getTaxValue(config, "emi")
                    tax.cashTax = getTaxValue(config, "cash")
                    tax.enachTax = getTaxValue(config, "enach")
                    tax.lazyPayTax = getTaxValue(config, "lazypay")
                    tax.siTax = getTaxValue(config, "si")
                    tax.neftRtgsTax = getTaxValue(config, "neftrtgs")
                    tax.mcTax = getTaxValue(config, "mc")
                    tax.bnplTax = getTaxValue(config, "bnpl")
                    positionInfoData.taxSpecification = tax
                }
                val paymentOptions = details.optJSONObject("paymentOptions")

                // Each list is filled only when its key holds an array; a key holding anything
                // else leaves that field at its default. parsePaymentOptions re-reads
                // paymentOptions from details using the same key.
                if (paymentOptions != null && paymentOptions.length() > 0) {
                    if (hasJsonArray(paymentOptions, "cc")) positionInfoData.creditCardList =
                        parsePaymentOptions(details, "cc")
                    if (hasJsonArray(paymentOptions, "dc")) positionInfoData.debitCardList =
                        parsePaymentOptions(details, "dc")
                    if (hasJsonArray(paymentOptions, "nb")) positionInfoData.netBankingList =
                        parsePaymentOptions(details, "nb")
                    if (hasJsonArray(paymentOptions, "enach")) positionInfoData.enachList =
                        parsePaymentOptions(details, "enach")
                    if (hasJsonArray(paymentOptions, "si")) positionInfoData.standingInstructionList =
                        parsePaymentOptions(details, "si")
                    if (hasJsonArray(paymentOptions, "neftrtgs")) positionInfoData.neftRtgsList =
                        parsePaymentOptions(details, "neftrtgs")
                    // The PPINTENT entry, if any, is also stored as ppIntentOption. It is not
                    // removed, so cashCardList still contains it.
                    if (hasJsonArray(paymentOptions, "cash")) {
                        val all = parsePaymentOptions(details, "cash")
                        val option = findIntentOption(all)
                        if (option != null) positionInfoData.ppIntentOption = option
                        positionInfoData.cashCardList = all
                    }
                    if (hasJsonArray(paymentOptions, "ivr")) positionInfoData.ivrList =
                        parsePaymentOptions(details, "ivr")
                    if (hasJsonArray(paymentOptions, "ivrdc")) positionInfoData.ivrDcList =
                        parsePaymentOptions(details, "ivrdc")
                    //UPI
                    if (paymentOptions.has("upi") && paymentOptions.optJSONObject("upi") != null && paymentOptions.optJSONObject(
                            "upi"
                        ).optJSONArray("all") != null
                    ) {
                        // The "all" array lists UPI variants told apart by ibiboCode. Several
                        // codes write the same field: "upi" and "UPITPV" both set upi, and
                        // "INTTPV" and "INTENT" both set genericIntent, so the last matching entry
                        // in array order wins. Unknown codes are ignored, and bank-down is always
                        // looked up under downInfo's "upi" array.
                        val upi = paymentOptions.getJSONObject("upi")
                        val upiArray = upi.getJSONArray("all")
                        for (j in 0 until upiArray.length()) {
                            val upiOptionObject = upiArray.getJSONObject(j)
                            val ibiboCode = upiOptionObject.optString("ibiboCode")

                            // Codes are compared ignoring case, so an entry coded "Upi" takes this
                            // first branch.
                            if (ibiboCode.equals("upi", true)) {
                                val o = parseUpiOption(offers, upiOptionObject)
                                val down = containsIbiboCode("upi", "upi", downInfo)
                                o.setBankDown(down)
                                positionInfoData.upi = o
                            } else if (ibiboCode.equals("UPITPV", true)) {
                                val o = parseUpiOption(offers, upiOptionObject)
                                val down = containsIbiboCode("upi", "UPITPV", downInfo)
                                o.setBankDown(down)
                                positionInfoData.upi = o
                            } else if (ibiboCode.equals("INTTPV", true)) {
                                val o = parseUpiOption(offers, upiOptionObject)
                                val down = containsIbiboCode("upi", "INTTPV", downInfo)
                                o.setBankDown(down)
                                positionInfoData.genericIntent = o
                            } else if (ibiboCode.equals("TEZOMNI", true)) {
                                val o = parseUpiOption(offers, upiOptionObject)
                                val down = containsIbiboCode("upi", "TEZOMNI", downInfo)
                                o.setBankDown(down)
                                positionInfoData.tezOmni = o
                            } else if (ibiboCode.equals("TEZ", true)) {
                                val o = parseUpiOption(offers, upiOptionObject)
                                val down = containsIbiboCode("upi", "TEZ", downInfo)
                                o.setBankDown(down)
                                positionInfoData.tez = o
                            } else if (ibiboCode.equals("INTENT", true)) {
                                val o = parseUpiOption(offers, upiOptionObject)
                                val down = containsIbiboCode("upi", "INTENT", downInfo)
                                o.setBankDown(down)
                                positionInfoData.genericIntent = o
                            }
                        }

                        // A nested "si" object, when present, supplies the app and handle lists
                        // through parseUpiApps.
                        val upiOption = paymentOptions.getJSONObject("upi")
                        if (upiOption != null) {
                            val upiSiObject = upiOption.optJSONObject("si")
                            if (upiSiObject != null) {
                                parseUpiApps(upiSiObject, positionInfoData)
                            }
                        }

                    }

                    // Runs after the UPI block, so an INTOTM or UPIOTM entry replaces the
                    // genericIntent or upi value set there and also marks the matching OTM flag on
                    // the response. Bank-down for these entries is looked up under downInfo's
                    // "upiotm" array.
                    if (hasJsonArray(paymentOptions, "upiotm")) {
                        val upiOtmArray = paymentOptions.getJSONArray("upiotm")
                        for (j in 0 until upiOtmArray.length()) {
                            val otmObject = upiOtmArray.getJSONObject(j)
                            val code = otmObject.optString("ibiboCode")
                            if (code.equals("INTOTM", true)) {
                                positionInfoData.markIntentOtm()
                                val o = parseUpiOption(offers, otmObject)
                                val down = containsIbiboCode("upiotm", "INTOTM", downInfo)
                                o.setBankDown(down)
                                positionInfoData.genericIntent = o
                            } else if (code.equals("UPIOTM", true)) {
                                positionInfoData.markUpiOtm()
                                val o = parseUpiOption(offers, otmObject)
                                val down = containsIbiboCode("upiotm", "UPIOTM", downInfo)
                                o.setBankDown(down)
                                positionInfoData.upi = o
                            }
                            // Any entry carrying apps or handles feeds parseUpiApps. That call
                            // replaces the lists from the upi.si step, but only for whichever of
                            // the two arrays is present.
                            if (otmObject.optJSONArray("apps") != null || otmObject.optJSONArray(
                                    "handles"
                                ) != null
                            ) {
                                parseUpiApps(otmObject, positionInfoData)
                            }
                        }
                    }

                    // The emi array is scanned once per group code. The "other" and "cardless"
                    // groups are merged into cardlessEmiList with "other" first. Each list is
                    // assigned only when non-empty, so an empty group leaves its field at its
                    // default.
                    if (hasJsonArray(paymentOptions, "emi")) {
                        val cc_list = parseEmiOptions(details, "cc")
                        if (!cc_list.isEmpty()) positionInfoData.ccEmiList = (cc_list)
                        val dc_list = parseEmiOptions(details, "dc")
                        if (!dc_list.isEmpty()) positionInfoData.dcEmiList = (dc_list)
                        val other_list = ArrayList<EmiBank>()
                        val emiOpt = parseEmiOptions(details, "other")
                        if (!emiOpt.isEmpty()) other_list.addAll(emiOpt)
                        val cardless = parseEmiOptions(details, "cardless")
                        if (!cardless.isEmpty()) other_list.addAll(cardless)
                        if (!other_list.isEmpty()) positionInfoData.cardlessEmiList = (other_list)
                    }

                    if (hasJsonArray(paymentOptions, "lazypay")) positionInfoData.lazyPayList =
                        parsePaymentOptions(details, "lazypay")
                    if (hasJsonArray(paymentOptions, "mc")) positionInfoData.mcList =
                        parsePaymentOptions(details, "mc")
                    // The bnpl list is assigned only when it has at least one entry.
                    if (hasJsonArray(paymentOptions, "bnpl")) {
                        val bnpl_list = parseBnplOptions(details)
                        if (!bnpl_list.isEmpty()) positionInfoData.bnplList = (bnpl_list)
                    }
                    if (hasJsonArray(paymentOptions, "clw")) positionInfoData.clwList =
                        parsePaymentOptions(details, "clw")
                }
            }

            // Checked after parsing, so a parse failure in details reports 5014 before this check
            // is reached. A status of "0" abandons the success path and returns code 5019 with the
            // server's msg. A missing msg makes getString throw, which becomes 5014 instead.
            if (jsonPaymentType.has("status")) {
                if (jsonPaymentType.getString("status").equals("0")) {
                    //something went wrong
                    postData = ResponseStatus()
                    postData.setCode(5019)
                    postData.setStatus("ERROR")
                    postData.setResult(jsonPaymentType.getString("msg"))
                    positionInfoData.responseStatus = postData
                    return positionInfoData
                }
            }
            // Reached when parsing finishes and status is absent or anything other than "0".
            // onPostExecute keys on the "SUCCESS" status string, not on code 0.
            postData.setCode(0)
            postData.setResult("Data fetched successfully")
            postData.setStatus("SUCCESS")
        } catch (e: ProtocolException) {
            // ProtocolException and UnsupportedEncodingException are both subclasses of
            // IOException, so they are caught ahead of the IOException clause to keep their own
            // codes, 5016 and 5004. Exceptions outside these four types are not caught and
            // propagate out of doInBackground.
            postData.setCode(5016)
            postData.setStatus("ERROR")
            postData.setResult(e.message)
        } catch (e: UnsupportedEncodingException) {
            postData.setCode(5004)
            postData.setStatus("ERROR")
            postData.setResult(e.message)
        } catch (e: JSONException) {
            postData.setCode(5014)
            postData.setStatus("ERROR")
            postData.setResult(e.message)
        } catch (e: IOException) {
            postData.setCode(5016)
            postData.setStatus("ERROR")
            postData.setResult(e.message)
        } finally {
            // Runs on every exit, including both early returns, so the stream is closed even when
            // parsing throws.
            if (inputStream != null) {
                ConnectionUtils.closeQuietly(inputStream)
            }
        }
        positionInfoData.responseStatus = postData
        return positionInfoData
    }

    override fun onPostExecute(postData: CheckoutDetailsResponse?) {
        // Marked finished before any check, so the task reads as done even when it ends in
        // onError.
        status = TaskStatus.FINISHED
        // Elapsed milliseconds since checkoutModel.startTime. A start of 1000 and a current time
        // of 1750 give 750, which is sent as event_time.
        val processingTime = System.currentTimeMillis() - checkoutModel.startTime

        val responseStatus: PostData? = postData?.responseStatus
        // The nullable equals returns false when postData or its status is null, so a missing
        // result goes to the final else and reports onError with a null message and code.
        if (responseStatus?.status.equals("SUCCESS", ignoreCase = true)) {
            // Casts checkoutModel.request to ApiRequest. Its requestBody is wrapped as {"request":
            // ...} and stored as a string in event_value.
            val request = (checkoutModel.request as ApiRequest).requestBody
            val checkoutInstance = checkoutModel.apiLayer
            val applicationContext: Context? = checkoutInstance.context.applicationContext
            // The event name, package, wrapper name and version passed here are fixed literals.
            // event_time, event_value, type, status and severity are added to the returned object
            // afterwards.
            val analyticsJson = AnalyticsUtils.getAnalyticsJsonWithBasicProperties(
                applicationContext,
                kotlin.jvm.internal.i.f("get_checkout_details", "CP_API: "),
                "com.payu.checkoutpro",
                "PayUCheckoutProWrapper",
                "2.9.0"
            )
            analyticsJson.put("event_time", processingTime)
            val eventValue = JSONObject()
            eventValue.put("request", request)
            analyticsJson.put("event_value", eventValue.toString())
            analyticsJson.put("event_type", EventType.Info)
            analyticsJson.put("status", EventStatus.Success)
            analyticsJson.put("event_severity", EventSeverity.Low)
            // Logging uses the application context when one exists; otherwise the event is queued
            // through the context-free path.
            if (applicationContext != null) {
                AnalyticsHandler.logKibanaData(applicationContext, analyticsJson)
            } else {
                AnalyticsUtils.addLogInLogListWithoutContext(analyticsJson)
            }

            // When the merchant reports offers disabled, the user token on the payment params is
            // cleared. If merchantInfo or merchantParams is absent, the token is left alone.
            if (postData != null && postData.merchantInfo != null && postData.merchantInfo!!.merchantParams != null && !postData.merchantInfo!!.merchantParams!!.isOfferEnabled) {
                (checkoutModel.paymentParams as PaymentParams).userToken = null
            }

            // Beneficiary details need at least one IFSC mapping from the server. Without one, the
            // method returns with code 20 before writing any InternalConfig or session cache field
            // and before setting checkoutAPICompleted.
            val beneficiaryDetailList = checkoutInstance.payUPaymentParams.beneficiaryDetailList
            if (beneficiaryDetailList != null && !beneficiaryDetailList.isEmpty()) {
                val mappings = postData?.merchantInfo?.ifscBankMappings
                if (mappings == null || mappings.isEmpty()) {
                    checkoutModel.onError("Invalid Beneficiary Details", 20)
                    return
                }
            }

            if (postData != null) {
                // For OPGSP merchants, all seven address fields must be non-empty and udf5 must be
                // a non-empty String. A missing addressDetails object counts as failing. A udf5
                // that is not a String becomes null through the safe cast, so it fails too.
                // Failure returns with code 21 before shared state is written.
                if (postData.merchantInfo != null && postData.merchantInfo!!.merchantParams != null && postData.merchantInfo!!.merchantParams!!.isOpgspMerchant) {
                    val addressDetails = checkoutInstance.payUPaymentParams.addressDetails
                    val AdditionalParams = checkoutInstance.payUPaymentParams.additionalParams
                    val udf5: String? = AdditionalParams?.get("udf5") as? String
                    var addressParam = false
                    if (addressDetails != null) {
                        addressParam = listOf(
                            addressDetails.lastName,
                            addressDetails.address1,
                            addressDetails.address2,
                            addressDetails.city,
                            addressDetails.state,
                            addressDetails.country,
                            addressDetails.zipcode
                        ).any { it.isNullOrEmpty() }
                    } else {
                        addressParam = true
                    }
                    if (addressParam || udf5.isNullOrEmpty()) {
                        checkoutModel.onError(
                            "For OPGSP Merchant lastname, address1, address2, city, state, country, pincode and Invoice ID as UDF5 is mandatory",
                            21
                        )
                        return
                    }
                }

                val merchantConfig = postData.merchantInfo
                if (merchantConfig != null) {
                    val am = merchantConfig.merchantParams
                    if (am != null) {
                        // Offers, quick pay and the quick pay bottom sheet each need three things:
                        // the merchant flag, no beneficiary details, and no pre-auth SI
                        // transaction. For example, offers enabled with one beneficiary gives
                        // isOfferEnabled false.
                        InternalConfig.isOfferEnabled = am.isOfferEnabled && checkoutInstance.payUPaymentParams.beneficiaryDetailList.let { e -> e == null || e.isEmpty() } && checkoutInstance.payUPaymentParams.payUSIParams.let { it == null || !it.isPreAuthTxn }
                        InternalConfig.isAdsEnabled = am.isAdsEnabled
                        InternalConfig.isQuickPayEnabled = am.isQuickPayEnabled && checkoutInstance.payUPaymentParams.beneficiaryDetailList.let { e -> e == null || e.isEmpty() } && checkoutInstance.payUPaymentParams.payUSIParams.let { psp -> psp == null || !psp.isPreAuthTxn }
                        InternalConfig.isEnableInternal3DSS = am.enableInternal3DSS
                        InternalConfig.isInternationalOn3DSS = am.internationalOn3DSS
                        InternalConfig.isEnable3dsSDK = am.enable3dsSDK
                        InternalConfig.isDeviceIdApiEnabled = am.isDeviceIdApiEnabled
                        InternalConfig.threeDSSupportedBankList = am.threeDSSupportedBankList
                        InternalConfig.isPricingCFCall = am.isPricingCFCall
                        InternalConfig.isQuickPayBottomSheetEnabled = am.isQuickPayBottomSheetEnabled && checkoutInstance.payUPaymentParams.beneficiaryDetailList.let { e -> e == null || e.isEmpty() } && checkoutInstance.payUPaymentParams.payUSIParams.let { psp -> psp == null || !psp.isPreAuthTxn }
                        // Only a non-null list replaces the stored one. A reply without upiSiApps
                        // keeps whatever supportedUpiSiIntentAppList already held.
                        val supportedUpiSiApps = am.supportedUpiSiApps
                        if (supportedUpiSiApps != null) {
                            InternalConfig.supportedUpiSiIntentAppList = supportedUpiSiApps
                        }
                        InternalConfig.isPricingCFCall = am.isPricingCFCall
                    }
                    InternalConfig.logo = merchantConfig.logo
                    InternalConfig.oneClickPayBankCodes = merchantConfig.oneClickPayBankCodes
                    InternalConfig.walletIdentifier = merchantConfig.walletIdentifier

                    // Rebuilt from scratch on each call. The outer loop runs over mappings, so
                    // results are grouped by mapping, and a beneficiary whose IFSC matches two
                    // prefixes appears twice.
                    val savedList: ArrayList<UserAccountInfo> = ArrayList()
                    val mappings = merchantConfig.ifscBankMappings
                    if (mappings != null) {
                        for (mapping in mappings) {
                            // With no beneficiary list, every mapping is skipped and the saved
                            // list stays empty.
                            val beneficiaries = checkoutInstance.payUPaymentParams.beneficiaryDetailList ?: continue
                            for (bene in beneficiaries) {
                                if (!bene.beneficiaryIfsc.isNullOrEmpty() && !bene.beneficiaryAccountNumber.isNullOrEmpty()) {
                                    val beneficiaryIfsc = bene.beneficiaryIfsc
                                    // a mapping key is matched as the prefix of the beneficiary IFSC
                                    if (beneficiaryIfsc == null || !beneficiaryIfsc.startsWith(mapping.ifscPrefix, true)) {
                                        continue
                                    }
                                    // The image URL is imageUrl plus ibiboCode plus ".svg", so
                                    // "base/" and "ABC" give "base/ABC.svg".
                                    savedList.add(
                                        UserAccountInfo(
                                            mapping.bankName,
                                            mapping.imageUrl + mapping.ibiboCode + "." + ImageType.SVG.name.lowercase(),
                                            bene
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Replaced even when empty, so accounts from an earlier call do not survive.
                    InternalConfig.userAccountInfoList = savedList
                }

                // issuingBanks may be null when downInfo had none. paymentInProgress is reset, and
                // retryCount falls back to 0 when merchantInfo is absent.
                CheckoutSessionCache.issuingBanks = postData.downIssuingBanks
                CheckoutSessionCache.paymentInProgress = false
                CheckoutSessionCache.retryCount = postData.merchantInfo?.retryCount ?: 0
                // Set only after both validation returns above have been passed.
                checkoutInstance.checkoutAPICompleted = true

                // Each option group that the response reports as available is passed to e.d with
                // the PaymentState names listed for that group. The enach and clw lists are
                // instead tested directly for being non-empty.
                if (postData.isCcEmiAvailable()) {
                    e.d(postData.ccEmiList, arrayOf(PaymentState.CardTenureEligibility.name))
                }
                if (postData.isDcEmiAvailable()) {
                    e.d(
                        postData.dcEmiList,
                        arrayOf(PaymentState.CardnumMobileTenureEligibility.name, PaymentState.CardMobileTenureEligibility.name)
                    )
                }
                if (postData.isCardlessEmiAvailable()) {
                    e.d(
                        postData.cardlessEmiList,
                        arrayOf(
                            PaymentState.CardnumTenureEligibility.name,
                            PaymentState.MobileEligibility.name,
                            PaymentState.MobilePanTenureEligibility.name
                        )
                    )
                }
                if (postData.isCashCardAvailable()) {
                    e.d(
                        postData.cashCardList,
                        arrayOf(PaymentState.Default.name, PaymentState.MobileEligibility.name, PaymentState.Mobile.name)
                    )
                }
                if (postData.isMcAvailable()) {
                    e.d(postData.mcList, arrayOf(PaymentState.FullCard.name))
                }
                if (postData.enachList != null && postData.enachList!!.size > 0) {
                    e.d(postData.enachList, arrayOf(PaymentState.Default.name, PaymentState.BankDetails.name))
                }
                if (postData.isStandingInstructionAvailable()) {
                    e.d(
                        postData.standingInstructionList,
                        arrayOf(PaymentState.Default.name, PaymentState.INTENT.name, PaymentState.VPAEligibility.name)
                    )
                }
                // When e.e returns false for genericIntent, upi or tezOmni, that field is set to
                // null on the response before the response is handed on, so later readers see it
                // as absent.
                if (postData.isGenericIntentAvailable() && !e.e(postData.genericIntent)) {
                    postData.genericIntent = null
                }
                if (postData.isUpiAvailable() && !e.e(postData.upi)) {
                    postData.upi = null
                }
                if (postData.tezOmni != null && !e.e(postData.tezOmni)) {
                    postData.tezOmni = null
                }
                if (postData.isBnplAvailable()) {
                    e.d(postData.bnplList, arrayOf(PaymentState.MobileEligibility.name))
                }
                if (postData.clwList != null && postData.clwList!!.isNotEmpty()) {
                    e.d(postData.clwList, arrayOf(PaymentState.Default.name))
                }
                // Runs only while configAPICompleted is false. A null result from X1.a skips X1.c.
                if (!checkoutInstance.configAPICompleted) {
                    val context: Activity = checkoutInstance.context
                    val payUCheckoutProConfig = checkoutInstance.payUCheckoutProConfig
                    val configJson = X1.a(context)
                    if (configJson != null) {
                        X1.c(configJson, payUCheckoutProConfig)
                    }
                }
                // checkoutDetailsFetched is set before the prepared task is handed on and before
                // any pending request is replayed. Replay needs both a pending response and a
                // pending callback, and neither is cleared here.
                CheckoutSessionCache.checkoutDetailsFetched = true
                z1.b(CheckoutSessionCache.prepareCheckoutTask(checkoutInstance, postData))
                val pendingResponse = CheckoutSessionCache.pendingResponse
                if (pendingResponse != null) {
                    val pendingCallback = CheckoutSessionCache.pendingCallback
                    if (pendingCallback != null) {
                        CheckoutSessionCache.processPendingRequest(
                            checkoutInstance.context,
                            pendingResponse.deferredInput,
                            pendingResponse.deferredOptions,
                            pendingCallback
                        )
                    }
                }
            } else {
                checkoutModel.onError(
                    checkoutInstance.context.applicationContext.getString(R.string.empty_response_message),
                    null
                )
            }
        } else {
            checkoutModel.onError(responseStatus?.result, responseStatus?.code)
        }
    }

    companion object {
        /**
         * Returns epoch milliseconds for a matching string, read in the device's default time
         * zone, and 0 on any failure. That includes null input, because the !! throws inside the
         * try, and an empty string. A new SimpleDateFormat is built per call, so no formatter
         * instance is shared between callers.
         */
        @JvmStatic
        fun parseDate(dateString: String?): Long {
            return try {
                val targetFormat = SimpleDateFormat("yyyyy-MM-dd HH:mm:ss")
                val date = targetFormat.parse(dateString!!)
                date.time
            } catch (e: Exception) {
                0
            }
        }

        /**
         * Null input gives an empty list. Each element is stored in its string form, so [1,"A"]
         * gives ["1","A"]. An element that throws JSONException is skipped after being reported,
         * and the loop carries on.
         */
        @JvmStatic
        fun toStringList(jsonArray: JSONArray?): ArrayList<String> {
            val stringList = ArrayList<String>()
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    try {
                        stringList.add(jsonArray[i].toString())
                    } catch (e: JSONException) {
                        val simpleName = PaymentConfigTask::class.java.simpleName
                        com.zalvevio.geolocator.location.i.o(e, StringBuilder("JSONException "), simpleName)
                    }
                }
            }
            return stringList
        }

        /**
         * Always false for the keys "cc" and "dc", for a null or empty downInfo, and for a missing
         * or empty array under key. Otherwise it is true when any entry equals ibiboCode ignoring
         * case: with downInfo {"nb":["ABC"]}, key "nb" and code "abc" return true.
         */
        @JvmStatic
        fun containsIbiboCode(key: String, ibiboCode: String, downInfo: JSONObject?): Boolean {

            if (downInfo == null || downInfo.length() == 0 || key!!.equals(
                    "cc",
                    ignoreCase = true
                ) || key!!.equals("dc", ignoreCase = true)
            ) {
                return false
            }

            val array = downInfo.optJSONArray(key)
            if (array == null || array.length() == 0) {
                return false
            }

            for (i in 0 until array.length()) {
                if (array.optString(i) != null && array.optString(i).equals(
                        ibiboCode,
                        ignoreCase = true
                    )
                ) {
                    return true
                }
            }

            return false
        }

        /**
         * Expects paymentOptions.emi to be an array of groups. Each group has an ibiboCode,
         * matched against bankCodePrefix ignoring case, and an "all" array of banks. Each bank's
         * tenureOptions object is keyed by tenure code, and every key becomes an EmiTenure.
         * Several groups with the same code are concatenated. A missing ibiboCode, category or
         * tenureOptions throws JSONException, which aborts the whole fetch in doInBackground.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseEmiOptions(details: JSONObject, bankCodePrefix: String): ArrayList<EmiBank> {
            val paymentOptions = details.getJSONObject("paymentOptions")
            val emi = paymentOptions.getJSONArray("emi")
            val emiBanks = ArrayList<EmiBank>()
            for (i in 0 until emi.length()) {
                val item = emi.getJSONObject(i)

                // A group whose ibiboCode differs from bankCodePrefix is skipped. A group without
                // ibiboCode makes getString throw.
                if (item == null || !bankCodePrefix.equals(item.getString("ibiboCode"), ignoreCase = true))
                    continue

                if (item.optJSONArray("all") != null) {
                    val emioptions = item.getJSONArray("all")
                    for (ik in 0 until emioptions.length()) {
                        val emi_type = EmiBank()
                        val emiBank = emioptions.getJSONObject(ik)
                        val tenureOptions = emiBank.getJSONObject("tenureOptions")
                        val eligibility = emiBank.optJSONObject("eligibility")
                        val ibiboCodes = tenureOptions.keys()

                        emi_type.title = emiBank.optString("title")
                        emi_type.shortTitle = emiBank.optString("shortTitle")
                        emi_type.minimumAmount = emiBank.optString("minimumAmount")
                        emi_type.maximumAmount = emiBank.optString("maximumAmount")
                        emi_type.bankCode = emiBank.getString("ibiboCode")
                        emi_type.imageUpdatedOn = parseDate(emiBank.optString("imageUpdatedOn"))
                        emi_type.imageUrl = emiBank.optString("imageURL")
                        emi_type.category = emiBank.getString("category")
                        emi_type.paymentCode = emiBank.getString("ibiboCode")

                        if (eligibility != null) {
                            emi_type.eligibilityStatus = eligibility.optBoolean("status")
                            emi_type.eligibilityReason = eligibility.optString("reason")
                        }

                        val bankEmis = ArrayList<EmiTenure>()
                        while (ibiboCodes.hasNext()) {
                            val ibibo = ibiboCodes.next()
                            val tenures = tenureOptions.getJSONObject(ibibo)
                            val tenure = EmiTenure()
                            tenure.bankCode = ibibo
                            tenure.additionalCharge = tenures.optString("additionalCharge")
                            // Bank-down for a tenure is looked up under downInfo's "emi" array
                            // using the tenure key, not the bank code.
                            tenure.isBankDown = containsIbiboCode("emi", ibibo, details.optJSONObject("downInfo"))
                            tenure.offers = parseOffers(details.optJSONArray("offers"), tenures.optJSONArray("offers"))
                            tenure.minimumAmount = tenures.optString("minimumAmount")
                            tenure.maximumAmount = tenures.optString("maximumAmount")
                            tenure.tenure = tenures.optString("tenure")
                            tenure.interestRate = tenures.optString("interestRate")
                            tenure.monthlyEmi = tenures.optString("monthlyEmi")
                            tenure.interestCharged = tenures.optString("interestCharged")
                            tenure.paybackAmount = tenures.optString("paybackAmount")
                            tenure.bankCharge = tenures.optString("bankCharge")
                            tenure.imageUpdatedOn = parseDate(emiBank.optString("imageUpdatedOn"))
                            tenure.imageUrl = emiBank.optString("imageURL")
                            tenure.category = emiBank.getString("category")
                            // The bank-level eligibility is copied onto every tenure, so all
                            // tenures of one bank share the same status and reason.
                            if (eligibility != null) {
                                tenure.eligibilityStatus = eligibility.optBoolean("status")
                                tenure.eligibilityReason = eligibility.optString("reason")
                            }
                            bankEmis.add(tenure)
                        }

                        emi_type.tenures = bankEmis
                        emiBanks.add(emi_type)
                    }
                }

            }
            return emiBanks
        }

        @JvmStatic
        fun parseOffers(offers: JSONArray?, jsonArray: JSONArray?): ArrayList<OfferInfo>? {
            if (offers != null && offers.length() != 0) {
                if (jsonArray != null && jsonArray.length() != 0) {
                    val offerList = ArrayList<OfferInfo>()
                    for (x in 0 until jsonArray.length()) {
                        val jObject = jsonArray.optJSONObject(x)
                        if (jObject != null) {
                            val id = jObject.optString("id")
                            if (id != null && !id.isEmpty() && !id.equals("null", ignoreCase = true)) {
                                for (i in 0 until offers.length()) {
                                    val offer = offers.optJSONObject(i)
                                    if (offer != null) {
                                        val offer_id = offer.optString("id")
                                        if (offer_id != null && offer_id.equals(id, ignoreCase = true)) {
                                            val off = OfferInfo(0)
                                            off.offerId = offer.optString("id")
                                            off.title = offer.optString("title")
                                            off.description = offer.optString("description")
                                            off.minAmount = offer.optString("min_amount")
                                            off.discount = offer.optString("discount")
                                            off.discountUnit = offer.optString("discount_unit")
                                            off.offerType = offer.optString("offer_type")
                                            off.validOnDays = offer.optString("valid_on_days")
                                            off.offerKey = "@" + offer.optString("id")
                                            offerList.add(off)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return offerList
                }
            }
            return null
        }

        /**
         * Returns the first option whose bankCode equals "PPINTENT" ignoring case, or null for an
         * empty list or when nothing matches.
         */
        @JvmStatic
        fun findIntentOption(allCashOptions: ArrayList<PaymentOption>?): PaymentOption? {

            if (allCashOptions!!.size == 0)
                return null

            for (option in allCashOptions) {
                if (option.bankCode.equals("PPINTENT", ignoreCase = true)) {
                    return option
                }
            }
            return null
        }

        /**
         * A mode's own value wins unless it is "0", in which case "default" is used.
         * {"cc":"0","default":"2"} gives "2" for cc, and {"dc":"1.5"} gives "1.5" for dc.
         * {"cc":"0"} with no default gives null rather than "0". A missing mode falls back to
         * default, or to null.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getTaxValue(config: JSONObject?, bankCodePrefix: String): String? {
            if (config == null || config.length() == 0 || config.optJSONObject("taxSpecification") == null)
                return null

            val `object` = config.getJSONObject("taxSpecification")
            if (`object`.has(bankCodePrefix)) {
                if (`object`.getString(bankCodePrefix).equals("0", ignoreCase = true)) {
                    if (`object`.has("default")) {
                        return `object`.getString("default")
                    }
                } else
                    return `object`.getString(bankCodePrefix)
            } else if (`object`.has("default")) {
                return `object`.getString("default")
            }
            return null
        }

        /**
         * Builds one UPI option. category is required and throws when missing, while offers
         * resolve through parseOffers against the global offers array.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseUpiOption(offers: JSONArray?, optObject: JSONObject): UpiOption {
            val upiOption = UpiOption(0)
            upiOption.title = optObject.optString("title")
            upiOption.additionalCharge = optObject.optString("additionalCharge")
            upiOption.offers = parseOffers(offers, optObject.optJSONArray("offers"))
            upiOption.imageUpdatedOn = parseDate(optObject.optString("imageUpdatedOn"))
            upiOption.imageUrl = optObject.optString("imageURL")
            upiOption.category = optObject.getString("category")
            return upiOption
        }

        /**
         * True only when key exists and holds an array, so a key mapped to an object or a string
         * does not count.
         */
        @JvmStatic
        fun hasJsonArray(paymentOptions: JSONObject, key: String): Boolean {
            return paymentOptions.has(key) && paymentOptions.optJSONArray(key) != null
        }

        /**
         * Converts every entry of paymentOptions.bnpl with no filtering by code. category is
         * required, and eligibility is copied only when present.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseBnplOptions(details: JSONObject): ArrayList<BnplOption> {
            val paymentOptions = details.getJSONObject("paymentOptions")
            val emi = paymentOptions.getJSONArray("bnpl")
            val bnplbanks = ArrayList<BnplOption>()
            for (i in 0 until emi.length()) {
                val item = emi.getJSONObject(i)
                val bnplBank = BnplOption()
                bnplBank.bankCode = item.optString("ibiboCode")
                bnplBank.bankName = item.optString("title")
                bnplBank.additionalCharge = item.optString("additionalCharge")
                bnplBank.minimumAmount = item.optString("minimumAmount")
                bnplBank.maximumAmount = item.optString("maximumAmount")
                val eligibility = item.optJSONObject("eligibility")
                bnplBank.imageUpdatedOn = parseDate(item.optString("imageUpdatedOn"))
                bnplBank.imageUrl = item.optString("imageURL")
                bnplBank.category = item.getString("category")
                if (eligibility != null) {
                    bnplBank.eligibilityStatus = eligibility.optBoolean("status")
                    bnplBank.eligibilityReason = eligibility.optString("reason")
                }
                bnplbanks.add(bnplBank)
            }
            return bnplbanks

        }

        /**
         * Each entry needs category and ibiboCode. Bank-down uses bankCodePrefix as the downInfo
         * key, which containsIbiboCode makes always false for cc and dc. verificationModes is set
         * only for a non-empty array and otherwise keeps its default.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePaymentOptions(details: JSONObject, bankCodePrefix: String): ArrayList<PaymentOption> {
            val paymentOptions = details.getJSONObject("paymentOptions")
            val options = paymentOptions.getJSONArray(bankCodePrefix)
            val bankList = ArrayList<PaymentOption>()
            for (i in 0 until options.length()) {
                val `object` = PaymentOption()
                val bank = options.getJSONObject(i)
                `object`.imageUpdatedOn = parseDate(bank.optString("imageUpdatedOn"))
                `object`.imageUrl = bank.optString("imageURL")
                `object`.category = bank.getString("category")
                `object`.bankCode = bank.getString("ibiboCode")
                `object`.bankName = bank.optString("title")
                `object`.additionalCharge = bank.optString("additionalCharge")

                val downInfo = details.optJSONObject("downInfo")

                `object`.isBankDown = containsIbiboCode(bankCodePrefix, bank.getString("ibiboCode"), downInfo)
                `object`.offers = parseOffers(details.optJSONArray("offers"), bank.optJSONArray("offers"))
                `object`.ifscCode = bank.optString("ifscCode")
                val verificationModes = bank.optJSONArray("verificationMode")
                if (verificationModes != null && verificationModes.length() > 0) {
                    val modes = toStringList(verificationModes)
                    `object`.verificationModes = modes
                }
                `object`.isSecureWebview = bank.optBoolean("secureWebview")
                bankList.add(`object`)
            }
            return bankList

        }

        /**
         * apps and handles are each replaced only when their array is present. An absent array
         * leaves the earlier value on the response.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseUpiApps(siObject: JSONObject, positionInfoData: CheckoutDetailsResponse) {
            val siApps = siObject.optJSONArray("apps")
            if (siApps != null) {
                val temp = ArrayList<String>()
                for (i in 0 until siApps.length()) {
                    temp.add(siApps[i].toString())
                }
                positionInfoData.upiSiApps = temp
            }
            val siHandles = siObject.optJSONArray("handles")
            if (siHandles != null) {
                val temp = ArrayList<String>()
                for (i in 0 until siHandles.length()) {
                    temp.add(siHandles[i].toString())
                }
                positionInfoData.upiSiHandles = temp
            }
        }
    }
}

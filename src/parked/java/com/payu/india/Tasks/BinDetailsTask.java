/*
 * Fetches card BIN details in the background with a POST request, then turns the answer into a
 * BinBaseDetails object that it passes to the checkout callback. doInBackground reads the whole
 * response and checks its status field. On success it parses the card details, an optional
 * validated offer and an optional convenience-fee map into a BinBaseDetailsResponse, which it
 * stores in TaskResult.data; the outcome code goes into TaskResult.result. onPostExecute then gets
 * that TaskResult and builds a CardBinInfo from the card details plus shared state in
 * PaymentOptionStore: the stored response's charge lists, GST info and EMI options. It adds the
 * fees and any selected offer, and invokes checkoutModel.callback even when the request or parsing
 * failed.
 */
package com.payu.india.Tasks;

import android.content.Context;
import android.util.Log;

import com.payu.base.models.BinBaseDetails;
import com.payu.base.models.CardBinInfo;
import com.payu.base.models.CardScheme;
import com.payu.base.models.CardType;
import com.payu.base.models.ConvenienceFeeCharges;
import com.payu.base.models.EMIOption;
import com.payu.base.models.EmiType;
import com.payu.base.models.FeeCombinations;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PaymentOption;
import com.payu.base.models.PaymentType;
import com.payu.checkoutpro.R;
import com.payu.checkoutpro.models.CheckoutModel;
import com.payu.checkoutpro.parser.OfferParser;
import com.payu.checkoutpro.utils.CheckoutUtils;
import com.payu.checkoutpro.utils.PaymentOptionStore;
import com.payu.india.Model.ApiResult;
import com.payu.india.Model.CardBinDetails;
import com.payu.india.Model.HttpRequest;
import com.payu.india.Model.PayuRequest;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Model.TaskResult;
import com.payu.india.Model.binBaseDetails.BinBaseDetailsResponse;
import com.payu.india.Model.fetchConvenienceFee.ConvenienceFeeInfo;
import com.payu.india.Model.fetchConvenienceFee.FetchConvenienceFeeResponse;
import com.payu.india.Model.validateOffer.ValidateOfferResult;
import com.payu.india.Payu.HttpMethod;
import com.payu.india.Payu.NetworkUtils;
import com.payu.india.Payu.v2ApiResponseParser.V2ResponseParser;
import com.payu.india.Tasks.base.BaseTask;
import com.payu.india.Tasks.base.TaskStatus;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.K;

public final class BinDetailsTask extends BaseTask {
    public final String tag = BinDetailsTask.class.getSimpleName();
    /**
     * Only onPostExecute reads this model, for paymentParams, context, offerInput and the callback
     * that receives the result; doInBackground never uses it.
     */
    public final CheckoutModel checkoutModel;

    public BinDetailsTask(CheckoutModel checkoutModel) {
        this.checkoutModel = checkoutModel;
    }

    /**
     * Expects params[0] to be a PayuRequest: its environment picks the base URL and its body is
     * sent unchanged as JSON. TaskResult.data is set only when the response status is 1; the
     * ApiResult is assigned to TaskResult.result after the try block.
     */
    @Override
    public final Object doInBackground(Object[] params) {

        Log.d(tag, "doInBackground");
        InputStream iStream = null;
        TaskResult taskResult = new TaskResult();
        // This ApiResult is returned in its constructed state when the connection is null or the
        // status field is neither 0 nor 1; in both cases data stays null.
        ApiResult apiResult = new ApiResult(0);

        try {
            PayuRequest payuRequest = (PayuRequest) params[0];
            URL apiURL = null;

            int environment = payuRequest.environment;

            // Environment 2 selects a separate base URL. Environment 0 and any other value share
            // the same base, so an unknown value never fails here.
            switch (environment) {
                case 0: {
                    apiURL = new URL("https://api.gateway.example/");
                    break;
                }
                case 2: {
                    apiURL = new URL("https://sandbox.gateway.example/");
                    break;
                }
                default: {
                    apiURL = new URL("https://api.gateway.example/");
                    break;
                }
            }

            String body = payuRequest.body;

            HashMap<String, String> headers = K.w().r("binBaseDetails");

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.method = HttpMethod.POST;
            // The base URL already ends with a slash, so the path is appended without one; the URL
            // is concatenated in its string form.
            httpRequest.url = apiURL + "sdk/card/binDetails";
            httpRequest.headers = headers;
            httpRequest.body = body;
            httpRequest.contentType = "application/json";
            httpRequest.timeout = -1;

            URLConnection connection = NetworkUtils.openConnection(httpRequest);
            String result;
            StringBuilder responseString;
            // A null connection skips reading and parsing, so data stays unset and onPostExecute
            // falls back to defaults.
            if (null != connection) {
                iStream = connection.getInputStream();
                responseString = new StringBuilder();

                // Reads the body in chunks of up to 1024 bytes until read returns -1 and appends
                // each decoded chunk to one builder.
                byte[] byteArray = new byte[1024];
                int length = 0;
                while ((length = iStream.read(byteArray)) != -1) {
                    result = new String(byteArray, 0, length);
                    responseString.append(result);
                }

                // A body that is not a JSON object throws JSONException, which is caught below.
                JSONObject jsonObject = new JSONObject(responseString.toString());

                // The has check is needed because optInt returns 0 for a missing key. Without it,
                // a response with no status field would be counted as a failure instead of falling
                // through with no result.
                if (jsonObject.has("status") && jsonObject.optInt("status") == 0) {
                    // bin base details api failed
                    apiResult.setCode(5050);
                    apiResult.setStatus("ERROR");
                    apiResult.setResult(jsonObject.optString("data") != null ? jsonObject.optString("data") : "Something went wong.");
                } else if (jsonObject.optInt("status") == 1) {
                    apiResult.setCode(0);
                    apiResult.setStatus("SUCCESS");

                    BinBaseDetailsResponse binBaseDetailsResponse = new BinBaseDetailsResponse();
                    CardBinDetails cardBinDetails = new CardBinDetails();
                    V2ResponseParser.parseCardBinDetails(jsonObject, cardBinDetails);

                    ValidateOfferResult validateOfferResult = new ValidateOfferResult();
                    // The offer is read from validate_offer_data.result. If either level is
                    // missing, validateOffer stays unset and onPostExecute skips parsing the
                    // offer.
                    JSONObject jsonObject1 = jsonObject.optJSONObject("validate_offer_data");
                    binBaseDetailsResponse.cardBinDetails = cardBinDetails;


                    if (jsonObject1 != null) {
                        JSONObject jsonObject2 = jsonObject1.optJSONObject("result");

                        if (jsonObject2 != null) {
                            V2ResponseParser.parseValidateOffer(jsonObject2, validateOfferResult);
                            binBaseDetailsResponse.validateOffer = validateOfferResult;
                        }
                    }

                    // The fee map comes from pricing_cf_data.data. onPostExecute later reads it
                    // twice: by its first entry and by the card's bank code.
                    JSONObject pricingCFData = jsonObject.optJSONObject("pricing_cf_data");

                    if (null != pricingCFData) {
                        binBaseDetailsResponse.feeMap = V2ResponseParser.parseConvenienceFee(pricingCFData.optJSONObject("data"));
                    }
                    taskResult.data = binBaseDetailsResponse;
                }
            }
        } catch (MalformedURLException e) {
            // Each kind of failure gets its own error code and the exception message. Data stays
            // null, so the callback gets a default BinBaseDetails.
            Log.d(tag, " MalformedURLException" + e.getMessage());
            apiResult.setCode(5022);
            apiResult.setStatus("ERROR");
            apiResult.setResult(e.getMessage());
        } catch (IOException e) {
            Log.d(tag, " MalformedURLException" + e.getMessage());
            apiResult.setCode(5016);
            apiResult.setStatus("ERROR");
            apiResult.setResult(e.getMessage());
        } catch (JSONException e) {
            Log.d(tag, " JSONException" + e.getMessage());
            apiResult.setCode(5014);
            apiResult.setStatus("ERROR");
            apiResult.setResult(e.getMessage());
        } finally {
            // Runs on every path, including exceptions, but only closes the stream if it was
            // opened.
            if (iStream != null) {
                NetworkUtils.closeQuietly(iStream);
            }
        }
        taskResult.result = apiResult;
        return taskResult;
    }


    /**
     * Builds a CardBinInfo only when both data and its cardBinDetails are present, then adds any
     * offer, and finally hands the BinBaseDetails to the callback.
     */
    @Override
    public final void onPostExecute(Object result) {
        TaskResult taskResult = (TaskResult) result;
        status = TaskStatus.FINISHED;

        // Created with defaults up front so the callback always receives an object, even when no
        // card details arrived.
        BinBaseDetails binBaseDetails = new BinBaseDetails(null, null, null, 7, null);
        PayUPaymentParams payUPaymentParams = checkoutModel.paymentParams;

        if (null != taskResult) {
            BinBaseDetailsResponse binBaseDetailsResponse = (BinBaseDetailsResponse) taskResult.data;

            if (null != binBaseDetailsResponse) {

                CardBinDetails cardBinDetails = binBaseDetailsResponse.cardBinDetails;


                if (null != cardBinDetails) {
                    HashMap<String, FetchConvenienceFeeResponse> fetchConvenienceFeeResponseMap = binBaseDetailsResponse == null ? null : binBaseDetailsResponse.feeMap;
                    // Starts from defaults. Each field below is filled from cardBinDetails, and a
                    // null Boolean or String from the response becomes false or an empty string
                    // before use.
                    CardBinInfo cardBinInfo = new CardBinInfo(null, null, false, null, false, null, null, null, null, false,
                            null, null, null, null, 16383, null);
                    cardBinInfo.setDomestic(cardBinDetails.isDomestic != null ? cardBinDetails.isDomestic : false);
                    cardBinInfo.setCardScheme(CheckoutUtils.toCardScheme(cardBinDetails.cardScheme != null ? cardBinDetails.cardScheme : ""));
                    // Only a case-insensitive "CC" gives a credit card: "cc" gives CC, while "DC",
                    // an empty string or null all give DC. The card type is therefore never null
                    // after this line.
                    CardType cardType = (cardBinDetails.cardType != null ? cardBinDetails.cardType : "").equalsIgnoreCase("CC") ? CardType.CC : CardType.DC;
                    cardBinInfo.setCardType(cardType);
                    cardBinInfo.setIssuingBank(cardBinDetails.bankName);
                    if (cardBinDetails.isAdditionalChargesData) {
                        //Here we are using flat charges and gst information from the bin details response
                        Double flatCharge = cardBinDetails.flatCharges != null ? StringsKt.toDoubleOrNull(cardBinDetails.flatCharges) : Double.valueOf(0.0);
                        if (flatCharge == null) flatCharge = 0.0;
                        Double percentageCharge = cardBinDetails.percentageCharges != null ? StringsKt.toDoubleOrNull(cardBinDetails.percentageCharges) : Double.valueOf(0.0);
                        if (percentageCharge == null) percentageCharge = 0.0;
                        cardBinInfo.setAdditionalCharge(flatCharge + percentageCharge);
                        Double gstFlatValue = cardBinDetails.percentageCharges != null ? StringsKt.toDoubleOrNull(cardBinDetails.percentageCharges) : Double.valueOf(0.0);
                        if (gstFlatValue == null) gstFlatValue = 0.0;
                        cardBinInfo.setGstFlatValue(gstFlatValue);
                    } else {
                        //Here we are using the charge info lists from the stored response
                        Double additionalCharge;
                        // Charges come from the globally stored PaymentOptionStore.payuResponse,
                        // which must have been loaded before. If it is null, getAdditionalCharge
                        // receives a null list.
                        PayuResponse payuResponse = PaymentOptionStore.payuResponse;
                        if (cardBinInfo.getCardType() != null && cardBinInfo.getCardScheme() != null) {
                            ArrayList arrayList = cardBinInfo.getCardType() == CardType.CC ? (payuResponse == null ? null : payuResponse.ccChargeInfoList) : (payuResponse == null ? null : payuResponse.dcChargeInfoList);
                            // Visa and Mastercard credit cards are looked up under the CC key in
                            // the credit list. Any other combination is looked up by scheme name
                            // in the list for its own card type.
                            if (cardBinInfo.getCardType() == CardType.CC && (StringsKt.equals(cardBinInfo.getCardScheme() == null ? null : cardBinInfo.getCardScheme().name(), CardScheme.VISA.name(), false) || StringsKt.equals(cardBinInfo.getCardScheme() == null ? null : cardBinInfo.getCardScheme().name(), CardScheme.MAST.name(), false))) {
                                additionalCharge = CheckoutUtils.getAdditionalCharge(CardType.CC.name(), payuResponse == null ? null : payuResponse.ccChargeInfoList);
                            } else {
                                additionalCharge = CheckoutUtils.getAdditionalCharge(cardBinInfo.getCardScheme() == null ? null : cardBinInfo.getCardScheme().name(), arrayList);
                            }
                        } else {
                            // The card type was set above, so this branch is reached only when
                            // toCardScheme produced no scheme.
                            additionalCharge = 0.0;
                        }
                        cardBinInfo.setAdditionalCharge(additionalCharge);
                    }
                    PayuResponse payuResponse = PaymentOptionStore.payuResponse;
                    // The GST rate is parsed from gstInfo.cc or gstInfo.dc according to card type.
                    // It is null when gstInfo or that field is missing and 0.0 only when the
                    // stored response is null. A non-numeric string throws NumberFormatException,
                    // which this method does not catch.
                    Double gstRate = cardBinInfo.getCardType() != null && payuResponse != null ? (cardBinInfo.getCardType() == CardType.CC ? (payuResponse.gstInfo != null ? payuResponse.gstInfo.cc != null ? Double.parseDouble(payuResponse.gstInfo.cc) : null : null) : (payuResponse.gstInfo != null ? payuResponse.gstInfo.dc != null ? Double.parseDouble(payuResponse.gstInfo.dc) : null : null)) : Double.valueOf(0.0);
                    cardBinInfo.setGstPercentageValue(gstRate);
                    cardBinInfo.setSiSupported(cardBinDetails.isSiSupported == null ? false : cardBinDetails.isSiSupported);
                    // When SI params are present, the bank-down check runs only for SI-supported
                    // cards; otherwise it runs for every card. A null bank name is checked as an
                    // empty string.
                    if (payUPaymentParams.getPayUSIParams() != null) {
                        if (cardBinInfo.isSiSupported()) {
                            //check if bank is down or not
                            String issuingBank = cardBinInfo.getIssuingBank();
                            cardBinInfo.setBankDown(CheckoutUtils.isBankDown(issuingBank != null ? issuingBank : ""));
                        }
                    } else {
                        //check if bank is down or not
                        String issuingBank = cardBinInfo.getIssuingBank();
                        cardBinInfo.setBankDown(CheckoutUtils.isBankDown(issuingBank != null ? issuingBank : ""));
                    }

                    // The category receives the raw scheme string from the response, which may be
                    // null, not the mapped enum.
                    cardBinInfo.setCardCategory(cardBinDetails.cardScheme);
                    // These keys drive isPaymentModeAllowed. A disallowed mode only sets the
                    // message; processing continues and the callback still fires.
                    HashMap<String, Object> keys = new HashMap<String, Object>();
                    keys.put("payment_type", PaymentType.CARD.name());
                    keys.put("card_type", cardBinInfo.getCardType() == null ? null : cardBinInfo.getCardType().name());
                    keys.put("card_scheme", cardBinInfo.getCardScheme() == null ? null : cardBinInfo.getCardScheme().name());
                    if (cardBinInfo.getCardType() != null && !CheckoutUtils.isPaymentModeAllowed(keys)) {
                        Context context1 = checkoutModel.context;
                        cardBinInfo.setMessage(context1 == null ? null : context1.getString(R.string.payu_payment_mode_is_not_allowed));
                    }

                    // EMI is matched only for credit cards, so emiOption stays null for debit
                    // cards or when no EMI options are stored.
                    EMIOption emiOption = null;
                    ArrayList<PaymentOption> emiOptions = PaymentOptionStore.emiOptions;
                    if (emiOptions != null && !emiOptions.isEmpty()) {
                        if (cardBinInfo.getCardType() == CardType.CC) {
                            ArrayList<PaymentOption> emi1 = PaymentOptionStore.emiOptions;

                            if (emi1 == null) emi1 = new ArrayList<PaymentOption>();

                            // the first bank match across all CC emi options wins
                            emiSearch:
                            for (PaymentOption paymentOption : emi1) {
                                EMIOption emi = paymentOption instanceof EMIOption ? (EMIOption) paymentOption : null;
                                // Only top-level options of EMI type CC are searched. Within each
                                // one, the first child whose bank short name exactly equals the
                                // issuing bank, case included, is taken.
                                if ((emi == null ? null : emi.getEmiType()) == EmiType.CC) {
                                    ArrayList<PaymentOption> options = paymentOption.getOptionList();
                                    if (options == null) {
                                        options = new ArrayList<>();
                                    }
                                    for (PaymentOption option : options) {
                                        EMIOption emi2 = option instanceof EMIOption ? (EMIOption) option : null;
                                        if (emi2 == null) {
                                            continue;
                                        }

                                        String bankShortName = emi2.getBankShortName();
                                        if (bankShortName != null && bankShortName.equals(cardBinInfo.getIssuingBank())) {
                                            emiOption = (EMIOption) option;
                                            // The labelled break leaves both loops at once, so a
                                            // later match cannot replace the first one.
                                            break emiSearch;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    cardBinInfo.setEmiOption(emiOption);
                    cardBinInfo.setBankCode(cardBinDetails.bankCode);
                    binBaseDetails.setCardBinInfo(cardBinInfo);

                    ArrayList<ConvenienceFeeCharges> convenienceFeeCharges = new ArrayList<>();
                    FeeCombinations feeCombinations=null;
                    // A non-empty fee map gives combinations built from the entry that the HashMap
                    // iterates first, whatever its key. An empty or missing map leaves
                    // feeCombinations null.
                    if(null!=fetchConvenienceFeeResponseMap && !fetchConvenienceFeeResponseMap.isEmpty()){
                        FetchConvenienceFeeResponse fetchConvenienceFeeResponse = null;
                            // only the first entry of the fee map is used
                            Set<HashMap.Entry<String, FetchConvenienceFeeResponse>> entrySet = fetchConvenienceFeeResponseMap.entrySet();
                            for (Map.Entry<String,FetchConvenienceFeeResponse> entry: entrySet) {
                                fetchConvenienceFeeResponse = entry.getValue();
                                break;
                            }
                            if(fetchConvenienceFeeResponse != null){
                                ArrayList<ConvenienceFeeInfo> convenienceFeeInfoList = fetchConvenienceFeeResponse.convenienceFeeDetails;
                                if (null != convenienceFeeInfoList) {
                                    for (ConvenienceFeeInfo convenienceFeeInfo : convenienceFeeInfoList) {
                                        convenienceFeeCharges.add(new ConvenienceFeeCharges(convenienceFeeInfo.value, convenienceFeeInfo.valueType,
                                                convenienceFeeInfo.txnType, convenienceFeeInfo.calculationField, convenienceFeeInfo.status));
                                    }
                                }
                            }

                        // String.valueOf turns a null response, status or message into the text
                        // "null" rather than a null reference.
                        feeCombinations = new FeeCombinations(String.valueOf(fetchConvenienceFeeResponse == null ? null : fetchConvenienceFeeResponse.status), String.valueOf(fetchConvenienceFeeResponse == null ? null : fetchConvenienceFeeResponse.message),
                                convenienceFeeCharges);
                    }
                    binBaseDetails.setFeeCombinations(feeCombinations);


                    // Looks up the fee entry keyed by this card's bank code and builds
                    // combinations from it only when an entry is found; a null bank code matches
                    // only a null key.
                    String bankCode = cardBinInfo.getBankCode();
                    FeeCombinations cardFeeCombinations=null;
                    FetchConvenienceFeeResponse cardFetchConvenienceFeeResponse=null;
                    ArrayList<ConvenienceFeeCharges> cardConvenienceFeeCharges = new ArrayList<>();
                    if(null!=fetchConvenienceFeeResponseMap){
                        cardFetchConvenienceFeeResponse = fetchConvenienceFeeResponseMap.get(bankCode);
                        if(cardFetchConvenienceFeeResponse!=null){
                            ArrayList<ConvenienceFeeInfo> convenienceFeeInfoList= cardFetchConvenienceFeeResponse.convenienceFeeDetails;
                            if(null!=convenienceFeeInfoList){
                                for (ConvenienceFeeInfo convenienceFeeInfo:convenienceFeeInfoList) {
                                    cardConvenienceFeeCharges.add(new ConvenienceFeeCharges(convenienceFeeInfo.value,convenienceFeeInfo.valueType,
                                            convenienceFeeInfo.txnType,convenienceFeeInfo.calculationField,convenienceFeeInfo.status));
                                }
                            }

                            cardFeeCombinations = new FeeCombinations(cardFetchConvenienceFeeResponse == null ? null : cardFetchConvenienceFeeResponse.status, cardFetchConvenienceFeeResponse == null ? null : cardFetchConvenienceFeeResponse.message,
                                    cardConvenienceFeeCharges);
                        }
                    }

                }
            }
        }


        // The offer is handled separately from the card details, so it is parsed whenever
        // validateOffer was set, whether or not a CardBinInfo was built.
        if (taskResult != null) {
            BinBaseDetailsResponse binBaseDetailsResponse = (BinBaseDetailsResponse) taskResult.data;
            if (binBaseDetailsResponse != null) {
                ValidateOfferResult validateOfferResult = binBaseDetailsResponse.validateOffer;
                if (validateOfferResult != null) {
                    binBaseDetails.setSelectedOfferInfo(OfferParser.parseOffer(validateOfferResult, payUPaymentParams, checkoutModel.offerInput));
                }
            }
        }

        // Invoked on every path, failures included, so the receiver must handle a BinBaseDetails
        // that has no card info.
        checkoutModel.callback.invoke(binBaseDetails);


    }
}

/*
 * Fetches convenience fees for payment options with a background POST request, then attaches the
 * fees to matching options held in PaymentOptionStore. doInBackground sends the PayuRequest body
 * and lets V2ResponseParser fill the TaskResult from the JSON, while network and JSON errors go
 * into an ApiResult. onPostExecute reads the ConvenienceFeeMap from TaskResult.data and splits
 * each key into a payment type and an option key. It then sets FeeCombinations on the matching
 * stored option and, for a UPI intent option, on each child too. The results take effect only by
 * changing the shared stored options.
 */
package com.payu.india.Tasks;

import android.util.Log;

import com.payu.base.models.ConvenienceFeeCharges;
import com.payu.base.models.FeeCombinations;
import com.payu.base.models.PaymentOption;
import com.payu.base.models.PaymentType;
import com.payu.checkoutpro.models.FeeModel;
import com.payu.checkoutpro.utils.PaymentOptionStore;
import com.payu.india.Model.ApiResult;
import com.payu.india.Model.HttpRequest;
import com.payu.india.Model.PayuRequest;
import com.payu.india.Model.TaskResult;
import com.payu.india.Model.fetchConvenienceFee.ConvenienceFeeInfo;
import com.payu.india.Model.fetchConvenienceFee.ConvenienceFeeMap;
import com.payu.india.Model.fetchConvenienceFee.FetchConvenienceFeeResponse;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.text.g;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.K;

public final class ConvenienceFeeTask extends BaseTask {

    public final String tag = ConvenienceFeeTask.class.getSimpleName();
    public final FeeModel feeModel;

    public ConvenienceFeeTask(FeeModel feeModel) {
        this.feeModel = feeModel;
    }

    /**
     * Expects params[0] to be a PayuRequest. Deciding success or failure is left to
     * parseFetchConvenienceFee, which fills the TaskResult; this method records only connection
     * and JSON errors.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        Log.d(tag, "doInBackground");

        InputStream iStream = null;
        String result;
        TaskResult taskResult = new TaskResult();
        // This object is assigned to taskResult.result after the try block, so it replaces
        // anything the parser stored in result.
        ApiResult apiResult = new ApiResult(0);

        try {
            PayuRequest payuRequest = (PayuRequest) params[0];
            URL apiURL = null;

            int env = payuRequest.environment;

            // Environment 2 selects a separate base URL, while 0 and any other value share the
            // same base, so an unknown value never fails.
            switch (env) {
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

            HashMap<String, String> headers = K.w().r("fetchConvFee");

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.method = HttpMethod.POST;
            httpRequest.url = apiURL + "sdk/checkoutx/fetchConvenienceFee";
            httpRequest.headers = headers;
            httpRequest.body = body;
            httpRequest.contentType = "application/json";
            httpRequest.timeout = -1;

            URLConnection connection = NetworkUtils.openConnection(httpRequest);

            StringBuilder responseString;
            // A null connection skips reading and parsing, so data stays unset and onPostExecute
            // does nothing.
            if (null != connection) {
                iStream = connection.getInputStream();
                responseString = new StringBuilder();

                // Reads the body in chunks of up to 1024 bytes until read returns -1 and appends
                // each decoded chunk to the builder.
                byte[] byteArray = new byte[1024];
                int length = 0;
                while ((length = iStream.read(byteArray)) != -1) {
                    result = new String(byteArray, 0, length);
                    responseString.append(result);
                }

                JSONObject jsonObject = new JSONObject(responseString.toString());

                // A body that is not a JSON object throws JSONException before this call, and it
                // is caught below.
                V2ResponseParser.parseFetchConvenienceFee(jsonObject, taskResult);
            }
        } catch (MalformedURLException e) {
            // Each kind of failure gets its own error code and the exception message, and data
            // stays unset.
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
     * Marks the task finished and then walks every fee entry. Entries whose key has no underscore
     * or whose type prefix is unknown are skipped silently, and nothing is reported back to a
     * caller.
     */
    @Override
    public final void onPostExecute(Object result) {
        TaskResult taskResult = (TaskResult) result;
        status = TaskStatus.FINISHED;
        if (null != taskResult) {
            ConvenienceFeeMap convenienceFeeMap = (ConvenienceFeeMap) taskResult.data;
            if (null != convenienceFeeMap) {
                Map<String, FetchConvenienceFeeResponse> map = convenienceFeeMap.map;

                if (map != null) {
                    Set<Map.Entry<String, FetchConvenienceFeeResponse>> mapSet = map.entrySet();
                    for (Map.Entry<String, FetchConvenienceFeeResponse> entry : mapSet) {
                        String name = entry.getKey();
                        FetchConvenienceFeeResponse fetchConvenienceFeeResponse = entry.getValue();
                        // keys have the form <PaymentType>_<option key>
                        // The payment type itself may contain underscores, so split at the last one.
                        int splitIndex = name.lastIndexOf('_');
                        // For example, "UPI_INTENT_XYZ" splits into "UPI_INTENT" and "XYZ". A key
                        // with no underscore gives an empty list and is skipped.
                        List<String> nameList = splitIndex < 0 ? new ArrayList<String>()
                                : Arrays.asList(name.substring(0, splitIndex), name.substring(splitIndex + 1));
                        PaymentOption paymentOption = null;
                        if (nameList.size() == 2) {
                            String paymentTypeKey = nameList.get(0);
                            String mapKey = nameList.get(1);

                            // The first part must match a PaymentType constant name exactly,
                            // including case; otherwise the entry is skipped.
                            PaymentType paymentTypeEnumKey;
                            try {
                                paymentTypeEnumKey = PaymentType.valueOf(paymentTypeKey);
                            } catch (IllegalArgumentException e) {
                                continue;
                            }
                            // The option key is upper-cased with Locale.ROOT, so stored option
                            // maps must use upper-case keys. A type with no stored map leaves
                            // paymentOption null.
                            HashMap<String, PaymentOption> paymentTypeMap = PaymentOptionStore.paymentOptionsByType.get(paymentTypeEnumKey);

                            if (null != paymentTypeMap) {
                                paymentOption = paymentTypeMap.get(mapKey.toUpperCase(Locale.ROOT)) instanceof PaymentOption ? (PaymentOption) paymentTypeMap.get(mapKey.toUpperCase(Locale.ROOT)) : null;
                            }
                            // The charges are copied one for one from the response details; a null
                            // details list gives an empty charge list.
                            ArrayList<ConvenienceFeeCharges> convenienceFeeCharges = new ArrayList<>();

                            ArrayList<ConvenienceFeeInfo> convenienceFeeDetails = fetchConvenienceFeeResponse.convenienceFeeDetails;
                            if (null != convenienceFeeDetails) {
                                for (ConvenienceFeeInfo convenienceFeeInfo : convenienceFeeDetails) {
                                    convenienceFeeCharges.add(new ConvenienceFeeCharges(convenienceFeeInfo.value, convenienceFeeInfo.valueType,
                                            convenienceFeeInfo.txnType, convenienceFeeInfo.calculationField, convenienceFeeInfo.status));
                                }
                            }

                            // Built even when no option matched, in which case it is not attached
                            // to anything.
                            FeeCombinations feeCombinations = new FeeCombinations(fetchConvenienceFeeResponse.status, fetchConvenienceFeeResponse.message,
                                    convenienceFeeCharges);

                            if (paymentOption != null) {
                                paymentOption.setFeeCombinations(feeCombinations);
                            }

                            //feeCombinations will always be the same for all the options in the upi intent list
                            if ((paymentOption == null ? null : paymentOption.getPaymentType()) == PaymentType.UPI_INTENT) {
                                // The same FeeCombinations reference is assigned to the parent and
                                // to each child. A null child list moves on to the next entry.
                                ArrayList<PaymentOption> optionList = paymentOption.getOptionList();
                                if (optionList == null) continue;
                                for (PaymentOption option : optionList) {
                                    option.setFeeCombinations(feeCombinations);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

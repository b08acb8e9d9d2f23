/*
 * Verifies a sign-in OTP. doInBackground posts the first PayuRequest's data to the otp/sdk/verify
 * path on the host chosen by its environment. onPostExecute hands the resulting PayuResponse to
 * the CheckoutProModel passed to the constructor. Unlike the resend flow, no uuid header is added,
 * so addHeaders can be static and sets only the client type and the JSON Content-Type. On success
 * the ApiResult carries the token from the reply; server errors and exceptions become ERROR
 * results with a code.
 */
package com.payu.india.Tasks;

import android.util.Log;

import com.payu.checkoutpro.models.CheckoutProModel;
import com.payu.india.Model.ApiResult;
import com.payu.india.Model.PayuRequest;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Model.HttpRequest;
import com.payu.india.Payu.HttpMethod;
import com.payu.india.Payu.NetworkUtils;
import com.payu.india.Tasks.base.BaseTask;
import com.payu.india.Tasks.base.TaskStatus;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.K;

/**
 * The type Verify otp task.
 */
public final class VerifyOtpTask extends BaseTask {

    public final String tag = VerifyOtpTask.class.getSimpleName();
    public final CheckoutProModel checkoutModel;

    /**
     * Instantiates a new Verify otp task.
     *
     * @param checkoutModel the checkout model
     */
    public VerifyOtpTask(CheckoutProModel checkoutModel) {
        this.checkoutModel = checkoutModel;
    }

    /**
     * Needs no instance state. It writes into the given map, replacing any existing clientType or
     * Content-Type entries.
     */
    public static void addHeaders(HashMap headers) {
        headers.put("clientType", "payu");
        headers.put("Content-Type", "application/json");
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // Only the first request is read; an empty array throws outside the catch blocks.
        PayuRequest[] params = (PayuRequest[]) objects;
        Log.d(tag, "doInBackground");
        PayuResponse payuResponse = new PayuResponse(0);
        ApiResult apiResult = new ApiResult(0);
        try {
            URL baseUrl;
            // Only environment 2 goes to the sandbox host.
            switch (params[0].environment) {
                case 0:
                    baseUrl = new URL("https://api.payu.in/");
                    break;
                case 2:
                    baseUrl = new URL("https://sandbox.payu.in/");
                    break;
                default:
                    baseUrl = new URL("https://api.payu.in/");
                    break;
            }
            K q = K.w();
            HashMap headerMap = q.r("verify_sign_in_otp");
            // The map from q.r, keyed by this operation's name, is extended in place before it is
            // attached to the request.
            addHeaders(headerMap);
            HttpMethod method = HttpMethod.POST;
            String endpoint = baseUrl + "otp/sdk/verify";
            String body = params[0].data;
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.method = method;
            httpRequest.url = endpoint;
            httpRequest.headers = headerMap;
            httpRequest.postData = body;
            // Left null because the JSON content type is already a header entry from addHeaders.
            httpRequest.contentType = null;
            httpRequest.timeout = -1;

            HttpsURLConnection connection = NetworkUtils.getConnection(httpRequest);

            if (connection != null) {

                StringBuffer response = NetworkUtils.readResponse(connection);

                JSONObject object = new JSONObject(response.toString());

                // A reply without httpStatusCode makes getInt throw, which ends in the 5014
                // branch.
                int httpStatusCode = object.getInt("httpStatusCode");
                // A 200 makes the token string the result. Otherwise the server's responseCode and
                // responseMessage are copied, and if either is absent the JSONException catch
                // replaces them with 5014.
                if (httpStatusCode == 200) {
                    apiResult.setCode(0);
                    apiResult.setStatus("SUCCESS");
                    apiResult.setResult(object.getString("token"));
                } else {
                    apiResult.setCode(object.getInt("responseCode"));
                    apiResult.setStatus("ERROR");
                    String apiResponseMessage = object.getString("responseMessage");
                    apiResult.setResult(apiResponseMessage);


                }
            }
        } catch (MalformedURLException e) {
            // IOException subclasses are caught first: a malformed URL maps to 5022, and protocol
            // and other I/O errors map to 5016.
            Log.d(tag, " MalformedURLException" + e.getMessage());

            apiResult.setCode(5022);
            apiResult.setStatus("ERROR");
            apiResult.setResult(e.getMessage());
        } catch (ProtocolException e) {
            Log.d(tag, " ProtocolException " + e.getMessage());

            apiResult.setCode(5016);
            apiResult.setStatus("ERROR");
            apiResult.setResult(e.getMessage());
        } catch (IOException e) {
            Log.d(tag, " IOException " + e.getMessage());

            apiResult.setCode(5016);
            apiResult.setStatus("ERROR");
            apiResult.setResult(e.getMessage());
        } catch (JSONException e) {
            apiResult.setCode(5014);
            apiResult.setStatus("ERROR");
            apiResult.setResult(e.getMessage());
            Log.d(tag, " JSONException " + e.getMessage());
        }
        payuResponse.apiResult = apiResult;
return payuResponse;
    }

    @Override
    public final void onPostExecute(Object result) {
        PayuResponse response = (PayuResponse) result;
        // Status becomes FINISHED before onOtpResponse runs, so the model already sees the task as
        // done when it handles the result.
        status = TaskStatus.FINISHED;
        Log.d(tag, " onPostExecute ");
        checkoutModel.onOtpResponse(response);
    }


}

/*
 * Requests a fresh sign-in OTP. doInBackground posts the first PayuRequest's data to the
 * otp/sdk/resend path on the host chosen by its environment. onPostExecute then passes the
 * resulting PayuResponse to the CheckoutProModel given at construction. The constructor's HashMap
 * supplies the uuid header that addHeaders adds, so it must hold that entry before execute runs.
 * Success, server errors and exceptions all end in one ApiResult, with code 0 and the returned
 * uuid on success.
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
 * The type Resend otp task.
 */
public final class ResendOtpTask extends BaseTask {

    public final String tag = ResendOtpTask.class.getSimpleName();
    /**
     * Source of the uuid header; the local params in doInBackground shadows this field, so only
     * addHeaders reads it.
     */
    public final HashMap params;
    public final CheckoutProModel checkoutModel;

    /**
     * Instantiates a new Resend otp task.
     *
     * @param checkoutModel the checkout model
     * @param params        the params
     */
    public ResendOtpTask(CheckoutProModel checkoutModel, HashMap params) {
        this.checkoutModel = checkoutModel;
        this.params = params;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // This local array shadows the params field. Only its first element is used, and an empty
        // array throws past the catch blocks below.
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
            HashMap headers = q.r("resend_sign_in_otp");
            // addHeaders writes into the map that q.r returned, and its entries replace any
            // entries with the same keys.
            addHeaders(headers);
            HttpMethod method = HttpMethod.POST;
            String endpoint = baseUrl + "otp/sdk/resend";
            String body = params[0].data;
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.method = method;
            httpRequest.url = endpoint;
            httpRequest.headers = headers;
            httpRequest.postData = body;
            // Left null; the JSON type travels instead as the Content-Type entry that addHeaders
            // put into the header map.
            httpRequest.contentType = null;
            httpRequest.timeout = -1;

            HttpsURLConnection connection = NetworkUtils.getConnection(httpRequest);

            if (connection != null) {

                StringBuffer response = NetworkUtils.readResponse(connection);

                JSONObject object = new JSONObject(response.toString());

                // getInt throws JSONException when httpStatusCode is absent, which turns the reply
                // into a 5014 error.
                int httpStatusCode = object.getInt("httpStatusCode");
                // A 200 gives code 0 with the reply's uuid as the result. Any other value copies
                // the server's fields, so a reply with responseCode 1001 yields code 1001 and
                // status ERROR.
                if (httpStatusCode == 200) {
                    apiResult.setCode(0);
                    apiResult.setStatus("SUCCESS");
                    apiResult.setResult(object.getString("uuid"));
                } else {
                    // If responseCode or responseMessage is missing, the JSONException catch
                    // overwrites whatever was set here with 5014.
                    apiResult.setCode(object.getInt("responseCode"));
                    apiResult.setStatus("ERROR");
                    apiResult.setResult(object.getString("responseMessage"));
                }
            }
        } catch (MalformedURLException e) {
            // IOException subclasses are caught first: a malformed URL gives 5022, and protocol or
            // other I/O errors give 5016.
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
        // Status is set before the model is notified, so code running inside onOtpResponse already
        // sees the task as finished.
        status = TaskStatus.FINISHED;
        Log.d(tag, "Result:- onPostExecute");
        checkoutModel.onOtpResponse(response);
    }

    public final void addHeaders(HashMap headers){
        // Writes into the caller's map. A params map without a uuid key stores null, which HashMap
        // accepts.
        headers.put("clientType", "payu");
        headers.put("Content-Type", "application/json");
        headers.put("uuid", (String) params.get("uuid"));
    }
}

/*
 * Posts a device-details request to the host chosen by the request's environment and wraps the
 * outcome in a PayuResponse. doInBackground builds an HttpRequest from the first PayuRequest,
 * using its environment to pick the host and its data as the JSON body. It opens a connection
 * through NetworkUtils and turns the reply, or any failure, into one ApiResult. onPostExecute only
 * marks the task finished.
 */
package com.payu.india.Tasks;

import android.util.Log;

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
 * The type Device id task.
 */
public final class DeviceIdTask extends BaseTask {

    public final String tag = DeviceIdTask.class.getSimpleName();

    @Override
    public final Object doInBackground(Object[] objects) {
        // Only the first element is read; an empty array throws ArrayIndexOutOfBoundsException,
        // which none of the catch blocks below handle.
        PayuRequest[] params = (PayuRequest[]) objects;

        ApiResult apiResult = new ApiResult(0);
        PayuResponse payuResponse = new PayuResponse(0);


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

            HttpMethod method = HttpMethod.POST;
            // The base URL's toString keeps its trailing slash, so the path joins with exactly one
            // separator.
            String endpoint = baseUrl + "fems/sdk/v1/device-details";
            String body = params[0].data;
            K q = K.w();
            HashMap headerMap = q.r("fetch_device_id");

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.method = method;
            httpRequest.url = endpoint;
            httpRequest.headers = headerMap;
            httpRequest.postData = body;
            httpRequest.contentType = "application/json";
            httpRequest.timeout = -1;

            // When no connection comes back, the response keeps apiResult as built by new
            // ApiResult(0), with no status set here.
            HttpsURLConnection connection = NetworkUtils.getConnection(httpRequest);

            if (connection != null) {

                StringBuffer response = NetworkUtils.readResponse(connection);

                JSONObject responseObj = new JSONObject(response.toString());
                payuResponse.responseObject = responseObj;
                // Success needs a status field whose integer value is exactly 1; a missing field,
                // or a reply such as {"status":0}, takes the error branch. The parsed object is
                // attached in both cases.
                if (responseObj.has("status") && responseObj.optInt("status") == 1) {

                    apiResult.setCode(0);
                    apiResult.setStatus("SUCCESS");
                } else {
                    // The code is not set on this path, so it keeps the value given by new
                    // ApiResult(0).
                    apiResult.setResult("Invalid GAID Request");
                    apiResult.setStatus("ERROR");

                }
            }
        } catch (MalformedURLException e) {
            // MalformedURLException and ProtocolException extend IOException, so they must be
            // caught before the IOException clause. Malformed URLs map to 5022, and protocol and
            // other I/O failures share 5016.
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
            // A reply that is not valid JSON maps to 5014.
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
        // Only the task status changes; the PayuResponse from doInBackground is not passed on from
        // here.
        status = TaskStatus.FINISHED;
    }
}

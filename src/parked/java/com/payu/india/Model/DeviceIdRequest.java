/*
 * Builds a JSON request body with mihpayid, a fixed channel of "SDK", and gaId nested inside a
 * deviceInfo object.
 */
package com.payu.india.Model;

import android.util.Log;

import com.payu.upisdk.util.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdRequest extends BaseRequest {
    public String gaId;
    public String mihpayid;

    /**
     * A JSONException is only logged, and the keys already added are still returned as text. A
     * null gaId leaves deviceInfo as an empty object.
     */
    public final String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("mihpayid", this.mihpayid);
            jsonObject.put("channel", "SDK");
            jsonObject1.put("gaId", this.gaId);
            jsonObject.put("deviceInfo", jsonObject1);
        } catch (JSONException error) {
            Log.v("DeviceIdRequest", error.getMessage());
        }
        return jsonObject.toString();
    }
}

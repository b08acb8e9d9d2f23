/*
 * Builds a convenience-fee request from a FetchConvenienceFeeBuilder and serialises it to JSON.
 * The constructor takes a snapshot of the builder's fields. toJsonString writes the scalar fields
 * first, then a commonDynamicAttributes object with a fixed "capture" action, then a
 * variableDynamicAttributes array built by the static toJsonArray helper. If either nested part
 * cannot be built, it is dropped from the output and the rest of the request is still produced.
 */
package com.payu.india.Model.fetchConvenienceFee;

import androidx.appcompat.app.K;

import com.zalvevio.geolocator.location.i;
import com.payu.upisdk.util.BaseRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FetchConvenienceFeeRequest extends BaseRequest {
    public final String payuId;
    public final String merchantKey;
    public final double amount;
    public final String source;
    public final String timeStamp;
    public final String requestId;
    public final K commonDynamicAttributes;
    public final ArrayList variableDynamicAttributes;

    public FetchConvenienceFeeRequest(FetchConvenienceFeeBuilder fetchConvenienceFeeBuilder) {
        this.payuId = fetchConvenienceFeeBuilder.payuId;
        this.merchantKey = fetchConvenienceFeeBuilder.merchantKey;
        this.amount = fetchConvenienceFeeBuilder.amount;
        this.source = fetchConvenienceFeeBuilder.source;
        this.timeStamp = fetchConvenienceFeeBuilder.timeStamp;
        this.requestId = fetchConvenienceFeeBuilder.requestId;
        this.commonDynamicAttributes = fetchConvenienceFeeBuilder.commonDynamicAttributes;
        this.variableDynamicAttributes = fetchConvenienceFeeBuilder.variableDynamicAttributes;
    }

    // Returns null if any attribute cannot be written
    public static JSONArray toJsonArray(ArrayList arrayList) {
        JSONObject jSONObject;
        // Each DynamicAttribute becomes an object holding combinationKey and ibiboCode, so two
        // attributes give a two-element array and an empty list gives an empty array. The list
        // must not be null and must hold only DynamicAttribute objects, or the cast throws.
        JSONArray jSONArray = new JSONArray();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            DynamicAttribute dynamicAttribute = (DynamicAttribute) it.next();
            jSONObject = new JSONObject();
            try {
                jSONObject.put("combinationKey", dynamicAttribute.combinationKey);
                jSONObject.put("ibiboCode", dynamicAttribute.ibiboCode);
                jSONArray.put(jSONObject);
            } catch (JSONException e) {
                jSONObject = null;
            }
            // The check runs after the catch, so the loop stops at the first failing element and
            // no partial array reaches the caller.
            if (jSONObject == null) {
                jSONArray = null;
                break;
            }
        }
        return jSONArray;
    }

    public final String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payuId", this.payuId);
            jsonObject.put("merchantKey", this.merchantKey);
            // amount is a double and is written as a JSON number, for example 100.0. A NaN or
            // infinite amount throws JSONException here, which skips every field after it.
            jsonObject.put("amount", this.amount);
            jsonObject.put("source", this.source);
            jsonObject.put("timeStamp", this.timeStamp);
            jsonObject.put("requestId", this.requestId);
            JSONObject jSONObject = new JSONObject();
            try {
                // commonDynamicAttributes must be non-null: dereferencing null throws a
                // NullPointerException, which neither catch block handles. The value read is cast
                // to String, and action is always the literal "capture".
                jSONObject.put("mode", (String) this.commonDynamicAttributes.e);
                jSONObject.put("action", "capture");
            } catch (JSONException unused) {
                jSONObject = null;
            }
            // A null object here means the inner puts failed, so the key is omitted while the
            // remaining fields are still written.
            if (jSONObject != null) {
                jsonObject.put("commonDynamicAttributes", jSONObject);
            }
            JSONArray array = toJsonArray(this.variableDynamicAttributes);
            if (array != null) {
                jsonObject.put("variableDynamicAttributes", array);
            }
        } catch (JSONException e) {
            i.o(e, new StringBuilder("Exception "), "BinBaseDetailsRequest");
        }
        return jsonObject.toString();
    }
}

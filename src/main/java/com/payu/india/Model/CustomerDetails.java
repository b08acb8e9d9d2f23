/*
 * Turns a mobile number and an optional list of IFSC codes into a JSON object for a request body.
 */
package com.payu.india.Model;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerDetails {
    public String mobile;
    /**
     * This is a raw list. toJson casts each element to String, so any other element type throws
     * ClassCastException, and the JSONException handler does not catch it.
     */
    public ArrayList ifscCodes;

    public JSONObject toJson() {
        JSONObject details = new JSONObject();
        try {
            details.put("mobile", this.mobile);
            // When the list is null or empty, the ifscCodes key is left out entirely rather than
            // sent as an empty array.
            if (this.ifscCodes != null) {
                if (!this.ifscCodes.isEmpty()) {
                    JSONArray js_arr = new JSONArray();
                    Iterator it = this.ifscCodes.iterator();
                    while (it.hasNext()) {
                        js_arr.put((String) it.next());
                    }
                    details.put("ifscCodes", js_arr);
                }
            }
        } catch (JSONException e) {
            String prefix = "JSONException ";
            String simpleName = CustomerDetails.class.getSimpleName();
            android.util.Log.e(simpleName, prefix + e.getMessage());
        }
        return details;
    }

    public CustomerDetails(CustomerDetails x) {
        this.mobile = x.mobile;
        // Both copies share the same list object, so changes to it show up in each.
        this.ifscCodes = x.ifscCodes;
    }

    public CustomerDetails() {}
}

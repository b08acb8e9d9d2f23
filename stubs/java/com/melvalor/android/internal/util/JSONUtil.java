/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: puts a
 * value that may be null without throwing.
 */
package com.melvalor.android.internal.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSONUtil {
    public static void put(JSONObject json, String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            Log.w("JSONUtil", "Not put: " + name, e);
        }
    }
}

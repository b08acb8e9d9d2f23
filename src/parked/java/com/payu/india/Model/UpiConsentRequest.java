/*
 * Serialises eight consent fields as one flat JSON object, each under a key matching its field
 * name.
 */
package com.payu.india.Model;

import com.payu.upisdk.util.BaseRequest;

import org.json.JSONObject;

public final class UpiConsentRequest extends BaseRequest {
    public String consent;
    public String deviceId;
    public String ibiboCode;
    public String paymentMode;
    public String pgDetails;
    public String pgTitle;
    public String phone;
    public String userCredential;

    /**
     * Returns null instead of a string if anything throws, so callers must check for null. A null
     * field leaves its key out, because JSONObject.put with a null value removes the key.
     */
    public final String toJsonString() {
        try {
            JSONObject upiJson = new JSONObject();
            upiJson.put("phone", this.phone);
            upiJson.put("deviceId", this.deviceId);
            upiJson.put("consent", this.consent);
            upiJson.put("paymentMode", this.paymentMode);
            upiJson.put("pgTitle", this.pgTitle);
            upiJson.put("pgDetails", this.pgDetails);
            upiJson.put("ibiboCode", this.ibiboCode);
            upiJson.put("userCredential", this.userCredential);
            return upiJson.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

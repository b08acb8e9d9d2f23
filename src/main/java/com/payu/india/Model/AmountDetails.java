/*
 * Holds a payment amount with an optional pre-authorisation flag and two charge strings, and turns
 * them into a JSON object that carries a key only when its field has a value. The copy constructor
 * copies all four fields, and the no-argument constructor starts the amount at zero.
 */
package com.payu.india.Model;

import org.json.JSONException;
import org.json.JSONObject;

public final class AmountDetails {
    public double amount;
    public String additionalCharges;
    public boolean preAuthorize;
    public String percentageAdditionalCharges;

    /**
     * amount is always written. pre_authorize appears only when true, as the integer 1. Each
     * charge string is added only when it is non-null and not blank after trimming, but the
     * untrimmed text is what gets sent.
     */
    public JSONObject toJson() {
        JSONObject details = new JSONObject();
        try {
            details.put("amount", this.amount);
            if (this.preAuthorize) {
                details.put("pre_authorize", 1);
            }
            if (this.additionalCharges != null) {
                if (!this.additionalCharges.trim().isEmpty()) {
                    details.put("additional_charges", this.additionalCharges);
                }
            }
            if (this.percentageAdditionalCharges != null) {
                if (!this.percentageAdditionalCharges.trim().isEmpty()) {
                    details.put("percentage_additional_charges", this.percentageAdditionalCharges);
                }
            }
        } catch (JSONException e) {
            // A JSONException is logged rather than thrown, and the object built up to that point
            // is still returned.
            String prefix = "JSONException ";
            String simpleName = AmountDetails.class.getSimpleName();
            android.util.Log.e(simpleName, prefix + e.getMessage());
        }
        return details;
    }

    public AmountDetails(AmountDetails x) {
        this.amount = x.amount;
        this.additionalCharges = x.additionalCharges;
        this.percentageAdditionalCharges = x.percentageAdditionalCharges;
        this.preAuthorize = x.preAuthorize;
    }

    public AmountDetails() {
        this.amount = 0.0;
    }
}

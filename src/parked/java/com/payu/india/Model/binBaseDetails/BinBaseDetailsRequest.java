/*
 * Turns a filled BinBaseDetailsBuilder into an immutable request and serialises it to a JSON
 * string. The constructor copies each builder field once, so reassigning builder fields afterwards
 * does not change an existing request. toJsonString writes each field under its own name and nests
 * the offer request only when one is present.
 */
package com.payu.india.Model.binBaseDetails;

import com.zalvevio.geolocator.location.i;
import com.payu.india.Model.validateOffer.ValidateOfferRequest;
import com.payu.upisdk.util.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class BinBaseDetailsRequest extends BaseRequest {
    public final String cardNumber;
    public final String amount;
    public final String additionalCharges;
    public final String percentageAdditionalCharges;
    public final String txnId;
    public final String merchantKey;
    public final ValidateOfferRequest validateOfferRequest;
    public final boolean isPricingCFEnable;
    public final String source;
    public final boolean isSITxn;

    public BinBaseDetailsRequest(BinBaseDetailsBuilder binBaseDetailsBuilder) {
        this.cardNumber = binBaseDetailsBuilder.cardNumber;
        this.amount = binBaseDetailsBuilder.amount;
        this.additionalCharges = binBaseDetailsBuilder.additionalCharges;
        this.percentageAdditionalCharges = binBaseDetailsBuilder.percentageAdditionalCharges;
        this.txnId = binBaseDetailsBuilder.txnId;
        this.merchantKey = binBaseDetailsBuilder.merchantKey;
        this.validateOfferRequest = binBaseDetailsBuilder.validateOfferRequest;
        this.isPricingCFEnable = binBaseDetailsBuilder.isPricingCFEnable;
        this.source = binBaseDetailsBuilder.source;
        this.isSITxn = binBaseDetailsBuilder.isSITxn;
    }

    public final String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardNumber", this.cardNumber);
            jsonObject.put("amount", this.amount);
            jsonObject.put("additionalCharges", this.additionalCharges);
            jsonObject.put("percentageAdditionalCharges", this.percentageAdditionalCharges);
            jsonObject.put("txnId", this.txnId);
            jsonObject.put("merchantKey", this.merchantKey);
            // The offer request is optional; when it is null the key is left out entirely rather
            // than written with a null value.
            if (this.validateOfferRequest != null) {
                jsonObject.put("validateOfferRequest", this.validateOfferRequest.toJsonObject());
            }
            jsonObject.put("isPricingCFEnable", this.isPricingCFEnable);
            // source is upper-cased before sending, so "android" becomes "ANDROID". Unlike the
            // other string fields, it must be non-null: toUpperCase on null throws a
            // NullPointerException, which the JSONException handler below does not catch.
            jsonObject.put("source", this.source.toUpperCase());
            jsonObject.put("isSITxn", this.isSITxn);
        } catch (JSONException e) {
            i.o(e, new StringBuilder("Exception "), "BinBaseDetailsRequest");
        }
        return jsonObject.toString();
    }
}

/*
 * Assembles a request JSON string from an id, amount details, customer details, a payment-option
 * filter and a use case. toJson asks each nested object for its own JSON and adds it only when
 * that object is set, so a fresh request yields just requestId. The copy constructor shares the
 * nested objects rather than copying them.
 */
package com.payu.india.Model;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionRequest {
    public FilterConfig filters;
    public CustomerDetails customerDetails;
    public UseCase useCase;
    public String requestId;
    public AmountDetails transactionDetails;

    public TransactionRequest(TransactionRequest x) {
        this.requestId = x.requestId;
        this.filters = x.filters;
        this.useCase = x.useCase;
        this.customerDetails = x.customerDetails;
        this.transactionDetails = x.transactionDetails;
    }

    public String toJson() {
        JSONObject details = new JSONObject();
        try {
            details.put("requestId", this.requestId);
            if (this.transactionDetails != null) {
                details.put("transactionDetails", this.transactionDetails.toJson());
            }
            if (this.customerDetails != null) {
                details.put("customerDetails", this.customerDetails.toJson());
            }
            // The filter becomes filters.paymentOptions. With paymentOption A, subOption B and
            // subOptionValue C it is {"A":{"B":"C"}}; with no subOptionValue it is {"A":"B"}.
            if (this.filters != null) {
                JSONObject paymentDetailsObject = new JSONObject();
                JSONObject values = new JSONObject();
                FilterConfig filterConfig = this.filters;
                String paymentOption = filterConfig.paymentOption;
                String subOption = filterConfig.subOption;
                String subOptionValue = filterConfig.subOptionValue;
                try {
                    if (subOptionValue != null) {
                        JSONObject value = new JSONObject();
                        value.put(subOption, subOptionValue);
                        values.put(paymentOption, value);
                    } else {
                        values.put(paymentOption, subOption);
                    }
                    paymentDetailsObject.put("paymentOptions", values);
                } catch (JSONException e) {
                    // the filters object is still added, possibly without payment options
                }
                details.put("filters", paymentDetailsObject);
            }
            if (this.useCase != null) {
                details.put("useCase", this.useCase.toJson());
            }
        } catch (JSONException error) {
            // A failure outside the filter block stops any further keys from being added, but the
            // keys already added are still returned.
            String prefix = "JSONException ";
            String simpleName = TransactionRequest.class.getSimpleName();
            com.zalvevio.geolocator.location.i.o(error, new StringBuilder(prefix), simpleName);
        }
        return details.toString();
    }

    public TransactionRequest() {
        // The id is the current time in milliseconds as decimal text, so two requests built in the
        // same millisecond get the same id.
        this.requestId = String.valueOf(System.currentTimeMillis());
        this.transactionDetails = null;
        this.customerDetails = null;
        this.filters = null;
        this.useCase = null;
    }
}

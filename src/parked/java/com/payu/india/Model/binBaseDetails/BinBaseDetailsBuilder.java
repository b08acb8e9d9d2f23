/*
 * Mutable holder that collects the inputs for a BIN details request. Only cardNumber is fixed at
 * construction; the other public fields are set freely and are copied as they stand by the
 * BinBaseDetailsRequest constructor.
 */
package com.payu.india.Model.binBaseDetails;

import com.payu.india.Model.validateOffer.ValidateOfferRequest;

public final class BinBaseDetailsBuilder {
    public final String cardNumber;
    public String amount;
    public String additionalCharges;
    public String percentageAdditionalCharges;
    public String txnId;
    public String merchantKey;
    public ValidateOfferRequest validateOfferRequest;
    public boolean isPricingCFEnable;
    public String source;
    public boolean isSITxn;

    public BinBaseDetailsBuilder(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}

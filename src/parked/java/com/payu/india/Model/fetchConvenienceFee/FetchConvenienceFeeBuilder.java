/*
 * Mutable holder for convenience-fee request inputs; FetchConvenienceFeeRequest copies each field
 * as it stands at construction.
 */
package com.payu.india.Model.fetchConvenienceFee;

import androidx.appcompat.app.K;

import java.util.ArrayList;

public final class FetchConvenienceFeeBuilder {
    public String payuId;
    public String merchantKey;
    public double amount;
    public String source;
    public String timeStamp;
    public String requestId;
    public K  commonDynamicAttributes;
    public ArrayList variableDynamicAttributes;
}

/*
 * Holds BIN lookup results (card info, an optional offer validation result and a map of named
 * parcelables) and writes them to a Parcel. Reading back goes through the shared
 * ModelParcelableCreator built with type 28, which must consume the values in the order
 * writeToParcel emits them.
 */
package com.payu.india.Model.binBaseDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.india.Model.BinInfo;
import com.payu.india.Model.ModelParcelableCreator;
import com.payu.india.Model.validateOffer.ValidateOfferResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BinBaseDetailsResponse implements Parcelable {
    public static final Parcelable.Creator<BinBaseDetailsResponse> CREATOR = new ModelParcelableCreator(28);
    public HashMap parcelMap;
    public BinInfo result;
    public ValidateOfferResult validateOfferResult;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.result, i);
        parcel.writeParcelable(this.validateOfferResult, i);
        // The map is written as a count followed by key and value pairs, so parcelMap must be
        // non-null and hold String keys with Parcelable values, otherwise the casts below throw.
        parcel.writeInt(this.parcelMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) this.parcelMap.entrySet()) {
            parcel.writeString((String) entry.getKey());
            parcel.writeParcelable((Parcelable) entry.getValue(), i);
        }
    }
}

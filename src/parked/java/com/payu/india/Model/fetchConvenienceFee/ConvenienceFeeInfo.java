package com.payu.india.Model.fetchConvenienceFee;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.india.Model.ModelParcelableCreator;

/**
 * Read back through ModelParcelableCreator type 29. The writes must keep this order and these
 * types: two strings, two doubles, then currency.
 */
public final class ConvenienceFeeInfo implements Parcelable {
    public static final Parcelable.Creator<ConvenienceFeeInfo> CREATOR = new ModelParcelableCreator(29);

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeDouble(this.fee);
        parcel.writeDouble(this.percentage);
        parcel.writeString(this.currency);
    }

    public String name;
    public String description;
    public double fee;
    public double percentage;
    public String currency;
}

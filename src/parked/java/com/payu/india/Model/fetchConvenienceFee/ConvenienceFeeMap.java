package com.payu.india.Model.fetchConvenienceFee;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Read back through code 1 of ParcelableCreatorFactory, which casts the Serializable to a HashMap.
 */
public final class ConvenienceFeeMap implements Parcelable {

    public static final Parcelable.Creator<ConvenienceFeeMap> CREATOR = new ParcelableCreatorFactory(1);
    public HashMap map;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // A null map is written as null and read back as null.
        parcel.writeSerializable(this.map);
    }
}

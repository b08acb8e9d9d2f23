/*
 * Wraps a raw HashMap so it can travel in a Parcel through Java serialization instead of
 * field-by-field writes. writeSerializable and CREATOR's readSerializable pair up, so every key
 * and value stored in the map must itself be Serializable for the write to succeed.
 */
package com.payu.india.Model.fetchConvenienceFee;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Read back through CREATOR, which casts the Serializable to a HashMap.
 */
public final class ConvenienceFeeMap implements Parcelable {

    public static final Parcelable.Creator<ConvenienceFeeMap> CREATOR = new Parcelable.Creator<ConvenienceFeeMap>() {
        @Override
        public ConvenienceFeeMap createFromParcel(Parcel in) {
            ConvenienceFeeMap convenienceFeeMap = new ConvenienceFeeMap();
            // A null map written by writeSerializable reads back as null, so the cast then leaves
            // map null.
            convenienceFeeMap.map = (HashMap) in.readSerializable();
            return convenienceFeeMap;
        }

        @Override
        public ConvenienceFeeMap[] newArray(int size) {
            return new ConvenienceFeeMap[size];
        }
    };
    public HashMap map;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(this.map);
    }
}

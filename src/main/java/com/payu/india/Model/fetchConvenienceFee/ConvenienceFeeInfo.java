/*
 * Holds one convenience fee entry (name, description, flat fee, percentage and currency) and moves
 * it across Android parcels. writeToParcel and CREATOR.createFromParcel mirror each other field by
 * field, because a Parcel carries values only by position and not by name.
 * FetchConvenienceFeeResponse and ParcelableCreatorFactory case 0 use this CREATOR to rebuild each
 * element of their typed lists.
 */
package com.payu.india.Model.fetchConvenienceFee;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Read back through CREATOR. The writes must keep this order and these
 * types: two strings, two doubles, then currency.
 */
public final class ConvenienceFeeInfo implements Parcelable {
    public static final Parcelable.Creator<ConvenienceFeeInfo> CREATOR = new Parcelable.Creator<ConvenienceFeeInfo>() {
        @Override
        public ConvenienceFeeInfo createFromParcel(Parcel in) {
            // The class declares no constructor, so the implicit no-argument one is used, and the
            // public fields are then filled one by one.
            ConvenienceFeeInfo info = new ConvenienceFeeInfo();
            info.name = in.readString();
            info.description = in.readString();
            info.fee = in.readDouble();
            info.percentage = in.readDouble();
            info.currency = in.readString();
            return info;
        }

        @Override
        public ConvenienceFeeInfo[] newArray(int size) {
            return new ConvenienceFeeInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not read here, since every field is a plain string or double with no
     * nested parcelable.
     */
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

/*
 * Stores a place name with latitude and longitude and parcels them. Subclasses call the Parcel
 * constructor first, then read their own fields.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceLocation implements Parcelable {
    public static final Parcelable.Creator<PlaceLocation> CREATOR = new Parcelable.Creator<PlaceLocation>() {
        @Override
        public PlaceLocation createFromParcel(Parcel in) {
            return new PlaceLocation(in);
        }

        @Override
        public PlaceLocation[] newArray(int size) {
            return new PlaceLocation[size];
        }
    };
    public String name;
    public double latitude;
    public double longitude;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order, because a subclass reading
     * after it depends on the parcel position it leaves behind.
     */
    public PlaceLocation(Parcel in) {
        this.name = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.name);
        out.writeDouble(this.latitude);
        out.writeDouble(this.longitude);
    }

    public PlaceLocation() {}
}

package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.S1;

public class PlaceLocation implements Parcelable {
    public static final Parcelable.Creator<PlaceLocation> CREATOR = new S1(16);
    public String name;
    public double latitude;
    public double longitude;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads name, latitude, then longitude, the same order writeToParcel writes them. Changing one
     * side without the other shifts every later value.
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

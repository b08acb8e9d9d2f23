package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.S1;

/**
 * A place location with accuracy and a label. Its own CREATOR field hides the parent's, so this
 * type unpacks through it.
 */
public final class NamedPlaceLocation extends PlaceLocation {
    public static final Parcelable.Creator<NamedPlaceLocation> CREATOR = new S1(17);
    public double accuracy;
    public String label;

    @Override
    public final int describeContents() {
        return 0;
    }

    public NamedPlaceLocation() {}

    public NamedPlaceLocation(Parcel in) {
        super(in);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.label);
        out.writeDouble(this.accuracy);
    }
}

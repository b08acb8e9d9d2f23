/*
 * Extends a place location with a label and an accuracy value for Parcel transfer. The parent's
 * name, latitude and longitude are written and read first, and label and accuracy follow in that
 * order on both sides.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedPlaceLocation extends PlaceLocation {
    public static final Parcelable.Creator<NamedPlaceLocation> CREATOR = new Parcelable.Creator<NamedPlaceLocation>() {
        @Override
        public NamedPlaceLocation createFromParcel(Parcel in) {
            // The Parcel constructor consumes only the parent's three values. The two reads below
            // must come next, in the order writeToParcel wrote them.
            NamedPlaceLocation location = new NamedPlaceLocation(in);
            location.label = in.readString();
            location.accuracy = in.readDouble();
            return location;
        }

        @Override
        public NamedPlaceLocation[] newArray(int size) {
            return new NamedPlaceLocation[size];
        }
    };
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
        super.writeToParcel(out, flags);
        out.writeString(this.label);
        out.writeDouble(this.accuracy);
    }
}

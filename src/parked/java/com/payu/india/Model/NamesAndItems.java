/*
 * Pairs a list of names with a list of entries for Parcel transfer. Names are written first as
 * strings, then entries as a typed list of Parcelable objects.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.S1;

import java.util.ArrayList;

public final class NamesAndItems implements Parcelable {
    public static final Parcelable.Creator<NamesAndItems> CREATOR = new S1(27);
    public ArrayList entries;
    public ArrayList names;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeStringList(this.names);
        out.writeTypedList(this.entries);
    }
}

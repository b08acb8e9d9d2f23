/*
 * Carries lists of banks and cards plus enabled and active flags through a Parcel. Each flag is
 * written as a single byte: 1 for true, 0 for false.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.S1;

import java.util.ArrayList;

public final class FilterResult implements Parcelable {
    public static final Parcelable.Creator<FilterResult> CREATOR = new S1(23);
    public ArrayList banks;
    public ArrayList cards;
    public Boolean active;
    public Boolean enabled;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(this.banks);
        out.writeTypedList(this.cards);
        // Both Boolean fields are unboxed here, so they must be set before writing; a null one
        // throws NullPointerException.
        out.writeByte(this.enabled.booleanValue() ? (byte) 1 : (byte) 0);
        out.writeByte(this.active.booleanValue() ? (byte) 1 : (byte) 0);
    }
}

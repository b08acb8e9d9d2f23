/*
 * Holds a code, a name and a list of items and writes them to a Parcel in that order, which a
 * reader must follow. writeTypedList needs Parcelable elements.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.S1;

import java.util.ArrayList;

public final class CodeNameItems implements Parcelable {
    public static final Parcelable.Creator<CodeNameItems> CREATOR = new S1(18);
    public String code;
    public String name;
    public ArrayList items;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.code);
        out.writeString(this.name);
        out.writeTypedList(this.items);
    }
}

package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.S1;

import java.util.ArrayList;

public final class PagedValues implements Parcelable {
    public static final Parcelable.Creator<PagedValues> CREATOR = new S1(19);
    public int pageIndex;
    public int pageSize;
    public String title;
    public ArrayList values;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The order is title, pageIndex, values, pageSize, not declaration order. Reading must follow
     * it, and values must hold strings.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.title);
        out.writeInt(this.pageIndex);
        out.writeStringList(this.values);
        out.writeInt(this.pageSize);
    }
}

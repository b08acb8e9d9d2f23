/*
 * Holds a titled page of string values, with its page index and page size, and moves it through a
 * Parcel. writeToParcel and the CREATOR share one order: title, page index, values, page size.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PagedValues implements Parcelable {
    public static final Parcelable.Creator<PagedValues> CREATOR = new Parcelable.Creator<PagedValues>() {
        @Override
        public PagedValues createFromParcel(Parcel in) {
            PagedValues values = new PagedValues();
            values.title = in.readString();
            values.pageIndex = in.readInt();
            values.values = in.createStringArrayList();
            values.pageSize = in.readInt();
            return values;
        }

        @Override
        public PagedValues[] newArray(int size) {
            return new PagedValues[size];
        }
    };
    public int pageIndex;
    public int pageSize;
    public String title;
    /**
     * This raw list is written with writeStringList, so its elements must be strings. The CREATOR
     * rebuilds it as a new list of strings.
     */
    public ArrayList values;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.title);
        out.writeInt(this.pageIndex);
        out.writeStringList(this.values);
        out.writeInt(this.pageSize);
    }
}

/*
 * Groups card, net banking and wallet lists for Parcel transfer. Each list is written with
 * writeTypedList in that order, so its elements must be Parcelable and a reader must take the
 * lists back in the same order.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.S1;

import java.util.ArrayList;

public final class OptionGroups implements Parcelable {
    public static final Parcelable.Creator<OptionGroups> CREATOR = new S1(21);
    public ArrayList cards;
    public ArrayList netBanking;
    public ArrayList wallets;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(this.cards);
        out.writeTypedList(this.netBanking);
        out.writeTypedList(this.wallets);
    }
}

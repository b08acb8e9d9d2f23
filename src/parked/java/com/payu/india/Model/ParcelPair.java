/*
 * Bundles one BankOptions and one PaymentMethods object for Parcel transfer. writeParcelable
 * records each value's class along with its data and also accepts null, so either field may be
 * unset.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.S1;

public final class ParcelPair implements Parcelable {
    public static final Parcelable.Creator<ParcelPair> CREATOR = new S1(15);
    public BankOptions primary;
    public PaymentMethods secondary;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.primary, flags);
        out.writeParcelable(this.secondary, flags);
    }
}

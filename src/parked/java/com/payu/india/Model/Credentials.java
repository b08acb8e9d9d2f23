package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.S1;

public final class Credentials implements Parcelable {
    public static final Parcelable.Creator<Credentials> CREATOR = new S1(26);
    public String accountId;
    public String signature;
    public String token;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The order is accountId, token, signature, not declaration order. Reading must use the same
     * sequence.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.accountId);
        out.writeString(this.token);
        out.writeString(this.signature);
    }
}

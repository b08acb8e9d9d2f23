package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.S1;

public final class BankAccount implements Parcelable {
    public static final Parcelable.Creator<BankAccount> CREATOR = new S1(28);
    public String accountType;
    public String bankCode;
    public String bankName;
    public String branch;
    public String ifsc;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes bankCode, bankName, ifsc, branch, accountType. This wire order differs from the field
     * declarations and must be mirrored when reading.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.bankCode);
        out.writeString(this.bankName);
        out.writeString(this.ifsc);
        out.writeString(this.branch);
        out.writeString(this.accountType);
    }
}

/*
 * Carries a bank account's code, name, IFSC, branch and account type across Android Parcel
 * boundaries. writeToParcel writes the five strings in one fixed order, and the CREATOR reads them
 * back in that same order into a new instance. Adding or reordering a field therefore means
 * changing both places together.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public final class BankAccount implements Parcelable {
    public static final Parcelable.Creator<BankAccount> CREATOR = new Parcelable.Creator<BankAccount>() {
        @Override
        public BankAccount createFromParcel(Parcel in) {
            BankAccount account = new BankAccount();
            account.bankCode = in.readString();
            account.bankName = in.readString();
            account.ifsc = in.readString();
            account.branch = in.readString();
            account.accountType = in.readString();
            return account;
        }

        @Override
        public BankAccount[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new BankAccount[size];
        }
    };
    public String accountType;
    public String bankCode;
    public String bankName;
    public String branch;
    public String ifsc;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.bankCode);
        out.writeString(this.bankName);
        out.writeString(this.ifsc);
        out.writeString(this.branch);
        out.writeString(this.accountType);
    }
}

/*
 * Carries one payment's details through a Parcel: several strings, a typed list of options, a
 * success flag and a list of tags.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.S1;

import java.util.ArrayList;

public final class PaymentDetails extends PaymentModel {
    public static final Parcelable.Creator<PaymentDetails> CREATOR = new S1(20);
    public String bankName;
    public String cardNumber;
    public String code;
    public String issuer;
    public ArrayList options;
    public String reference;
    public String message;
    public Boolean success;
    public String type;
    public String mode;
    public String name;
    public ArrayList tags;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The write order here differs from the declaration order. A reader must follow this exact
        // sequence: the eight strings, then options, the success byte, reference and tags.
        out.writeString(this.code);
        out.writeString(this.mode);
        out.writeString(this.name);
        out.writeString(this.type);
        out.writeString(this.bankName);
        out.writeString(this.cardNumber);
        out.writeString(this.issuer);
        out.writeString(this.message);
        out.writeTypedList(this.options);
        // success is unboxed here, so it must be non-null before writing.
        out.writeByte(this.success.booleanValue() ? (byte) 1 : (byte) 0);
        out.writeString(this.reference);
        out.writeStringList(this.tags);
    }
}

package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.S1;

public final class ExtendedResult extends ResultModel {
    public static final Parcelable.Creator<ExtendedResult> CREATOR = new S1(22);
    public String errorMessage;
    public boolean isRetryable;
    public boolean isSuccess;

    public ExtendedResult() {}

    public ExtendedResult(Parcel in) {
        super(in);
        this.errorMessage = in.readString();
        this.isSuccess = in.readByte() != 0;
        this.isRetryable = in.readByte() != 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes the parent fields, then errorMessage, then isSuccess and isRetryable as single bytes, 1 for true and 0 for
     * false. Readers must keep this order.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.errorMessage);
        out.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        out.writeByte(this.isRetryable ? (byte) 1 : (byte) 0);
    }
}

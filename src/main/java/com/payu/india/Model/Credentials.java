/*
 * Carries an account id, a token and a signature across Android Parcel boundaries. writeToParcel
 * and the CREATOR share the order account id, token, signature. A change to one must be mirrored
 * in the other, or the values land in the wrong fields.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Credentials implements Parcelable {
    public static final Parcelable.Creator<Credentials> CREATOR = new Parcelable.Creator<Credentials>() {
        @Override
        public Credentials createFromParcel(Parcel in) {
            Credentials credentials = new Credentials();
            credentials.accountId = in.readString();
            credentials.token = in.readString();
            credentials.signature = in.readString();
            return credentials;
        }

        @Override
        public Credentials[] newArray(int size) {
            return new Credentials[size];
        }
    };
    public String accountId;
    public String signature;
    public String token;

    @Override
    public final int describeContents() {
        // Returns 0 because none of the written contents are file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.accountId);
        out.writeString(this.token);
        out.writeString(this.signature);
    }
}

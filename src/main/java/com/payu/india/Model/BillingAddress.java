/*
 * Holds a postal billing address as five strings with plain setters and lets it cross Android
 * Parcel boundaries. writeToParcel emits street, city, state, postal code and country in that
 * order, and the CREATOR reads them in the same order, so the two must change together.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public final class BillingAddress implements Parcelable {
    public static final Parcelable.Creator<BillingAddress> CREATOR = new Parcelable.Creator<BillingAddress>() {
        @Override
        public BillingAddress createFromParcel(Parcel in) {
            BillingAddress address = new BillingAddress();
            address.street = in.readString();
            address.city = in.readString();
            address.state = in.readString();
            address.postalCode = in.readString();
            address.country = in.readString();
            return address;
        }

        @Override
        public BillingAddress[] newArray(int size) {
            return new BillingAddress[size];
        }
    };
    public String city;
    public String country;
    public String postalCode;
    public String state;
    public String street;

    /**
     * Every field stays null until a setter or the CREATOR fills it.
     */
    public BillingAddress() {}

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Null fields are written as null strings and read back as null, so a partly filled
        // address survives the round trip.
        out.writeString(this.street);
        out.writeString(this.city);
        out.writeString(this.state);
        out.writeString(this.postalCode);
        out.writeString(this.country);
    }

    /**
     * The int argument is ignored, so the result is the same empty address the no-argument
     * constructor builds.
     */
    public BillingAddress(int i) {}
}

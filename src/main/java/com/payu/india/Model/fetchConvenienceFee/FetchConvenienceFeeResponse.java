/*
 * Carries the outcome of a convenience-fee fetch: a status, a message, an error code and a list of
 * ConvenienceFeeInfo entries. writeToParcel emits the three strings and then the list, and CREATOR
 * reads them back in the same order, handing each list element to ConvenienceFeeInfo.CREATOR.
 * ParcelableCreatorFactory case 0 repeats the same read sequence, so any change to the write order
 * must be made in all three places.
 */
package com.payu.india.Model.fetchConvenienceFee;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelled through CREATOR, which reads three strings and then a typed
 * ConvenienceFeeInfo list, in this order.
 */
public final class FetchConvenienceFeeResponse implements Parcelable {
    public static final Parcelable.Creator<FetchConvenienceFeeResponse> CREATOR = new Parcelable.Creator<FetchConvenienceFeeResponse>() {
        @Override
        public FetchConvenienceFeeResponse createFromParcel(Parcel in) {
            FetchConvenienceFeeResponse response = new FetchConvenienceFeeResponse();
            response.status = in.readString();
            response.message = in.readString();
            response.errorCode = in.readString();
            response.convenienceFeeInfos = in.createTypedArrayList(ConvenienceFeeInfo.CREATOR);
            return response;
        }

        @Override
        public FetchConvenienceFeeResponse[] newArray(int size) {
            return new FetchConvenienceFeeResponse[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.status);
        parcel.writeString(this.message);
        parcel.writeString(this.errorCode);
        // writeTypedList writes a count and then each element; a null list is written as a marker
        // that createTypedArrayList turns back into null.
        parcel.writeTypedList(this.convenienceFeeInfos);
    }

    public String status;
    public String message;
    public String errorCode;
    /**
     * The ArrayList is raw, but it must hold only ConvenienceFeeInfo objects, because
     * writeTypedList calls writeToParcel on each element and the reader decodes each one with
     * ConvenienceFeeInfo.CREATOR.
     */
    public ArrayList convenienceFeeInfos;

    public FetchConvenienceFeeResponse() {
    }
}

/*
 * A single Parcelable.Creator serves many model classes, chosen by the integer type passed at
 * construction. createFromParcel and newArray switch on the same type: 0 gives
 * FetchConvenienceFeeResponse, 1 gives ConvenienceFeeMap, and so on up to 23, and any other value
 * falls to WrappedParcel. Each case either reads the fields directly in the order the matching
 * class writes them or passes the Parcel to that class's own Parcel constructor. The two switches
 * must stay aligned, or newArray would build arrays of a different class than the objects
 * createFromParcel creates.
 */
package com.payu.india.Model.fetchConvenienceFee;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.india.Model.OfferItem;
import com.payu.india.Model.validateOffer.OfferInfo;
import com.payu.india.Model.validateOffer.ValidateOfferResult;
import com.payu.paymentparamhelper.ExtraDetails;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;
import com.payu.paymentparamhelper.PriceDetails;
import com.payu.paymentparamhelper.SkuDetail;
import com.payu.paymentparamhelper.siparams.SIAccountDetails;
import com.payu.paymentparamhelper.siparams.SIParams;
import com.payu.paymentparamhelper.siparams.SIParamsDetails;
import com.payu.paymentparamhelper.siparams.enums.SIAccountType;
import com.payu.paymentparamhelper.siparams.enums.SICycle;
import com.payu.paymentparamhelper.siparams.enums.SILimit;
import com.payu.paymentparamhelper.siparams.enums.SIRule;
import com.payu.paymentparamhelper.threeDS2Params.ThreeDSDetails;
import com.payu.paymentparamhelper.threeDS2Params.ThreeDSInfo;
import com.payu.paymentparamhelper.threeDS2Params.ThreeDSParams;
import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;
import com.payu.socketverification.socket.SocketPaymentResponse;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.upiintent.UpiApp;
import com.payu.upisdk.upiintent.UpiIntentData;

import java.util.HashMap;

import sdkparcels.ParcelEntry;
import sdkparcels.ParcelPayload;
import sdkparcels.ParcelRecord;
import sdkstate.SdkState;
import sdkwrapper.WrappedParcel;

public final class ParcelableCreatorFactory implements Parcelable.Creator {

    /**
     * The field is final, so one instance always serves exactly one class, for both single objects
     * and arrays.
     */
    public final int type;

    public ParcelableCreatorFactory(int i) {
        this.type = i;
    }

    /**
     * The return type is Object because the class built depends on type, and callers cast the
     * result. Reads must match the writer field by field, since a Parcel tracks only a read
     * position: one read too many or too few shifts every later field.
     */
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            // This is the same sequence as FetchConvenienceFeeResponse.CREATOR: three strings,
            // then a typed list whose elements are decoded by ConvenienceFeeInfo.CREATOR.
            case 0:
                FetchConvenienceFeeResponse fetchConvenienceFeeResponse = new FetchConvenienceFeeResponse();
                fetchConvenienceFeeResponse.status = parcel.readString();
                fetchConvenienceFeeResponse.message = parcel.readString();
                fetchConvenienceFeeResponse.errorCode = parcel.readString();
                fetchConvenienceFeeResponse.convenienceFeeInfos = parcel.createTypedArrayList(ConvenienceFeeInfo.CREATOR);
                return fetchConvenienceFeeResponse;
            case 1:
                // This mirrors ConvenienceFeeMap.CREATOR, so the map comes back through Java
                // serialization.
                ConvenienceFeeMap convenienceFeeMap = new ConvenienceFeeMap();
                convenienceFeeMap.map = (HashMap) parcel.readSerializable();
                return convenienceFeeMap;
            case 2:
                OfferInfo offerInfo = new OfferInfo();
                offerInfo.offerItems = parcel.createTypedArrayList(OfferItem.CREATOR);
                // Booleans travel as a byte: any non-zero byte reads as true and zero reads as
                // false.
                offerInfo.isApplied = parcel.readByte() != 0;
                // readParcelable returns null when a null was written, so skuDetail may be null.
                offerInfo.skuDetail = (SkuDetail) parcel.readParcelable(SkuDetail.class.getClassLoader());
                // read from the parcel but not stored on the offer
                PriceDetails readPriceDetails = (PriceDetails) parcel.readParcelable(PriceDetails.class.getClassLoader());
                return offerInfo;
            case 3:
                ValidateOfferResult validateOfferResult = new ValidateOfferResult();
                // status is read as an int, and the offers list below is decoded element by
                // element through OfferInfo.CREATOR.
                validateOfferResult.status = parcel.readInt();
                validateOfferResult.offerItems = parcel.createTypedArrayList(OfferItem.CREATOR);
                validateOfferResult.amount = parcel.readDouble();
                validateOfferResult.discount = parcel.readDouble();
                validateOfferResult.finalAmount = parcel.readDouble();
                validateOfferResult.offers = parcel.createTypedArrayList(OfferInfo.CREATOR);
                validateOfferResult.message = parcel.readString();
                // isValid and isApplied are two separate bytes read in that order, so swapping
                // them in the writer would silently swap the flags.
                validateOfferResult.isValid = parcel.readByte() != 0;
                validateOfferResult.isApplied = parcel.readByte() != 0;
                return validateOfferResult;
            case 4:
                // Types 4 and 5 leave the reading to each class's own Parcel constructor, so their
                // field order is kept in those classes.
                return new PaymentParams(parcel);
            case 5:
                return new PostData(parcel);
            case 6:
                SkuDetail skuDetail = new SkuDetail();
                skuDetail.skuId = parcel.readString();
                skuDetail.skuAmount = parcel.readString();
                // quantity is an int placed between strings; skuAmount stays a string and is not
                // parsed as a number.
                skuDetail.quantity = parcel.readInt();
                skuDetail.offerAutoApply = parcel.readByte() != 0;
                skuDetail.offerKey = parcel.readString();
                return skuDetail;
            case 7:
                PriceDetails priceDetails = new PriceDetails();
                // Only three doubles are read, amount, discount and netAmount in that order, so an
                // entry takes 24 bytes of the parcel (8 per double).
                priceDetails.amount = parcel.readDouble();
                priceDetails.discount = parcel.readDouble();
                priceDetails.netAmount = parcel.readDouble();
                return priceDetails;
            case 8:
                ExtraDetails extraDetails = new ExtraDetails();
                extraDetails.id = parcel.readString();
                extraDetails.name = parcel.readString();
                extraDetails.value = parcel.readString();
                extraDetails.type = parcel.readString();
                return extraDetails;
            case 9:
                SIAccountDetails accountDetails = new SIAccountDetails();
                accountDetails.id = parcel.readString();
                accountDetails.name = parcel.readString();
                accountDetails.number = parcel.readString();
                // The enum is restored by name with valueOf, which throws IllegalArgumentException
                // for an unknown name and NullPointerException if a null string was written.
                accountDetails.type = SIAccountType.valueOf(parcel.readString());
                accountDetails.code = parcel.readString();
                return accountDetails;
            case 10:
                // referenceId and apiVersion are preset to null and "1" and then immediately
                // replaced by the values read from the parcel, so the parcel decides both.
                SIParams siParams = new SIParams(0);
                siParams.referenceId = null;
                siParams.apiVersion = "1";
                siParams.referenceId = parcel.readString();
                siParams.apiVersion = parcel.readString();
                siParams.isEnabled = parcel.readByte() != 0;
                // Nested parcelables are read with their own class's loader so the Parcel can find
                // their CREATOR; either one may come back null if a null was written.
                siParams.paramsDetails = (SIParamsDetails) parcel.readParcelable(SIParamsDetails.class.getClassLoader());
                siParams.accountDetails = (SIAccountDetails) parcel.readParcelable(SIAccountDetails.class.getClassLoader());
                siParams.label = parcel.readString();
                siParams.mode = parcel.readString();
                return siParams;
            case 11:
                SIParamsDetails paramsDetails = new SIParamsDetails(0);
                // The "INR" default is replaced by the currency string read two lines below.
                paramsDetails.currency = "INR";
                paramsDetails.interval = parcel.readInt();
                paramsDetails.amount = parcel.readString();
                paramsDetails.currency = parcel.readString();
                paramsDetails.start = parcel.readString();
                paramsDetails.end = parcel.readString();
                paramsDetails.remarks = parcel.readString();
                // cycle, rule and limit are enum names, and a null or unknown name throws from
                // valueOf, which aborts the whole read.
                paramsDetails.cycle = SICycle.valueOf(parcel.readString());
                paramsDetails.rule = SIRule.valueOf(parcel.readString());
                paramsDetails.limit = SILimit.valueOf(parcel.readString());
                paramsDetails.limitValue = parcel.readString();
                // Unlike the byte flags elsewhere, isActive is stored as an int, and only the
                // value 1 reads as true, so 2 reads as false.
                paramsDetails.isActive = parcel.readInt() == 1;
                return paramsDetails;
            case 12:
                ThreeDSInfo threeDSInfo = new ThreeDSInfo();
                threeDSInfo.name = parcel.readString();
                // createStringArrayList yields null when a null list was written.
                threeDSInfo.values = parcel.createStringArrayList();
                return threeDSInfo;
            case 13:
                ThreeDSDetails threeDSDetails = new ThreeDSDetails();
                threeDSDetails.id = parcel.readString();
                threeDSDetails.name = parcel.readString();
                threeDSDetails.type = parcel.readString();
                threeDSDetails.value = parcel.readString();
                return threeDSDetails;
            case 14:
                ThreeDSParams threeDSParams = new ThreeDSParams();
                threeDSParams.id = parcel.readString();
                threeDSParams.name = parcel.readString();
                threeDSParams.type = parcel.readString();
                threeDSParams.value = parcel.readString();
                threeDSParams.mode = parcel.readString();
                // details is read before info, so the writer must emit them in that order too.
                threeDSParams.details = (ThreeDSDetails) parcel.readParcelable(ThreeDSDetails.class.getClassLoader());
                threeDSParams.info = (ThreeDSInfo) parcel.readParcelable(ThreeDSInfo.class.getClassLoader());
                return threeDSParams;
            case 15:
                // Types 15 to 17 delegate to the classes' own Parcel constructors.
                return new PayUNetworkAsyncTaskData(parcel);
            case 16:
                return new SocketPaymentResponse(parcel);
            case 17:
                return new UpiConfig(parcel);
            case 18:
                UpiApp upiApp = new UpiApp();
                upiApp.name = parcel.readString();
                upiApp.packageName = parcel.readString();
                upiApp.type = parcel.readString();
                return upiApp;
            case 19:
                UpiIntentData upiIntentData = new UpiIntentData();
                // status starts as "0" but is overwritten by the eighth string read below.
                upiIntentData.status = "0";
                upiIntentData.paymentId = parcel.readString();
                upiIntentData.txnId = parcel.readString();
                upiIntentData.merchantName = parcel.readString();
                upiIntentData.merchantVpa = parcel.readString();
                upiIntentData.amount = parcel.readString();
                upiIntentData.referenceId = parcel.readString();
                upiIntentData.intentUri = parcel.readString();
                upiIntentData.status = parcel.readString();
                upiIntentData.message = parcel.readString();
                upiIntentData.errorCode = parcel.readString();
                // The apps list is decoded element by element with UpiApp.CREATOR.
                upiIntentData.apps = parcel.createTypedArrayList(UpiApp.CREATOR);
                upiIntentData.extraInfo = parcel.readString();
                upiIntentData.token = parcel.readString();
                // timeout is the only int in this sequence; it sits between the token string and
                // the nested SocketPaymentResponse.
                upiIntentData.timeout = parcel.readInt();
                upiIntentData.socketPaymentResponse = (SocketPaymentResponse) parcel.readParcelable(SocketPaymentResponse.class.getClassLoader());
                return upiIntentData;
            case 20:
                // Type 20 ignores the parcel and returns a fresh SdkState, so nothing is consumed
                // from it.
                return new SdkState();
            case 21:
                // Types 21 to 23 delegate to the classes' own Parcel constructors.
                return new ParcelRecord(parcel);
            case 22:
                return new ParcelEntry(parcel);
            case 23:
                return new ParcelPayload(parcel);
            // Any type outside 0 to 23, including negative values and values of 24 or more, is
            // read as a WrappedParcel.
            default:
                return new WrappedParcel(parcel);
        }
    }

    /**
     * This allocates the typed array used when reading parcelable arrays, using the same
     * type-to-class mapping as createFromParcel; every slot starts out null.
     */
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new FetchConvenienceFeeResponse[i];
            case 1:
                return new ConvenienceFeeMap[i];
            case 2:
                return new OfferInfo[i];
            case 3:
                return new ValidateOfferResult[i];
            case 4:
                return new PaymentParams[i];
            case 5:
                return new PostData[i];
            case 6:
                return new SkuDetail[i];
            case 7:
                return new PriceDetails[i];
            case 8:
                return new ExtraDetails[i];
            case 9:
                return new SIAccountDetails[i];
            case 10:
                return new SIParams[i];
            case 11:
                return new SIParamsDetails[i];
            case 12:
                return new ThreeDSInfo[i];
            case 13:
                return new ThreeDSDetails[i];
            case 14:
                return new ThreeDSParams[i];
            case 15:
                return new PayUNetworkAsyncTaskData[i];
            case 16:
                return new SocketPaymentResponse[i];
            case 17:
                return new UpiConfig[i];
            case 18:
                return new UpiApp[i];
            case 19:
                return new UpiIntentData[i];
            case 20:
                return new SdkState[i];
            case 21:
                return new ParcelRecord[i];
            case 22:
                return new ParcelEntry[i];
            case 23:
                return new ParcelPayload[i];
            default:
                // Any unmatched type falls back to WrappedParcel, matching the default in
                // createFromParcel.
                return new WrappedParcel[i];
        }
    }
}

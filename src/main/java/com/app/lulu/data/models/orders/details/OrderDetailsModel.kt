/*
 * Holds the full details of one order: amounts and payment as preformatted strings, product
 * entries, per-delivery breakdowns and a flag telling the UI whether to show discounts. Parcelling
 * writes the fourteen leading string fields, then the entries list and the delivery list, each as
 * a 0/1 presence flag, a size and each element's own parcel data written by ProductsModel or
 * OrderDeliveryModel, then the last three strings. createFromParcel reads in exactly that order,
 * and each delivery nests its own product list inside this stream.
 */
package com.app.lulu.data.models.orders.details

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean

import com.app.lulu.data.models.orders.products.ProductsModel

data class OrderDetailsModel(
        val orderId: String?,
        val totalAmount: String?,
        val orderPlacedOn: String?,
        val returnPolicyDate: String?,
        val customerName: String?,
        val shippingAddress: String?,
        val paymentType: String?,
        val paymentTypeId: String?,
        val subTotal: String?,
        val deliveryCharge: String?,
        val convenienceFee: String?,
        val orderDiscounts: String?,
        val grandTotal: String?,
        val erpInvoice: String?,
        val entriesList: List<ProductsModel>?,
        val deliveryTypeList: List<OrderDeliveryModel>?,
        val happinessPoints: String?,
        val happinessRupees: String?,
        val totalSavings: String?
): Parcelable {

        /**
         * Declared in the class body, so it is neither parcelled nor part of the data-class
         * equals, hashCode or copy; it is recomputed from orderDiscounts whenever the constructor
         * runs, including inside createFromParcel. The comparison is an exact string match, so a
         * null orderDiscounts or a zero formatted any other way leaves it true.
         */
        val displayDiscounts = ObservableBoolean(orderDiscounts != "-\u20B90.00")

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(orderId)
                out.writeString(totalAmount)
                out.writeString(orderPlacedOn)
                out.writeString(returnPolicyDate)
                out.writeString(customerName)
                out.writeString(shippingAddress)
                out.writeString(paymentType)
                out.writeString(paymentTypeId)
                out.writeString(subTotal)
                out.writeString(deliveryCharge)
                out.writeString(convenienceFee)
                out.writeString(orderDiscounts)
                out.writeString(grandTotal)
                out.writeString(erpInvoice)
                // An empty list is written as flag 1 and size 0, so it comes back as an empty
                // list, kept distinct from null.
                if (entriesList == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(entriesList.size)
                        for (its in entriesList) {
                                its.writeToParcel(out, flags)
                        }
                }
                // Written after entriesList; each delivery writes its own nested product list, so
                // the reader must finish every delivery before it reads happinessPoints.
                if (deliveryTypeList == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(deliveryTypeList.size)
                        for (its in deliveryTypeList) {
                                its.writeToParcel(out, flags)
                        }
                }
                out.writeString(happinessPoints)
                out.writeString(happinessRupees)
                out.writeString(totalSavings)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<OrderDetailsModel> {
                override fun createFromParcel(parcel: Parcel): OrderDetailsModel {
                        // Kotlin evaluates constructor arguments left to right, so the fourteen
                        // positional readString calls map to orderId through erpInvoice in the
                        // order writeToParcel wrote them; swapping two arguments of the same type
                        // would still compile but would assign the values to the wrong fields.
                        return OrderDetailsModel(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() != 0) {
                                        // Read only after a non-zero presence flag, e.g. 1, 3
                                        // followed by three products gives a three-element list.
                                        val entriesSize = parcel.readInt()
                                        ArrayList<ProductsModel>(entriesSize).apply {
                                                repeat(entriesSize) {
                                                        add(ProductsModel.CREATOR.createFromParcel(parcel))
                                                }
                                        }
                                } else {
                                        null
                                },
                                if (parcel.readInt() != 0) {
                                        val deliveryTypeSize = parcel.readInt()
                                        ArrayList<OrderDeliveryModel>(deliveryTypeSize).apply {
                                                repeat(deliveryTypeSize) {
                                                        // Calls the companion directly, since it is named
                                                        // CREATOR, consuming one full delivery including its
                                                        // nested products.
                                                        add(OrderDeliveryModel.createFromParcel(parcel))
                                                }
                                        }
                                } else {
                                        null
                                },
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                        )
                }

                override fun newArray(size: Int): Array<OrderDetailsModel?> {
                        return arrayOfNulls(size)
                }
        }

}

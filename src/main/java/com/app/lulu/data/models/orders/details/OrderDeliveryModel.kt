/*
 * Carries one delivery of an order (mode, images, stage timestamps, slot and its products) so
 * Android can pass it between components as a Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle fields in the same order: id and productsList each get a 0/1 presence flag, and the
 * list also gets its size, so any field change must touch both methods.
 */
package com.app.lulu.data.models.orders.details

import android.os.Parcel
import android.os.Parcelable

import com.app.lulu.data.models.orders.products.ProductsModel

data class OrderDeliveryModel(
        val id: Int?,
        val deliveryMode: String?,
        val images: List<String?>?,
        val deliveredTimeStamp: String?,
        val orderedTimeStamp: String?,
        val packedTimeStamp: String?,
        val shippedTimeStamp: String?,
        val expectedDeliveryTimeStamp: String?,
        val productsList: List<ProductsModel>?,
        val slot: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 marks a null id; otherwise flag 1 is followed by the value, so two ints are
        // written.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(deliveryMode)
        // writeStringList handles a null list itself, and createStringArrayList reads that back as
        // null, so no separate flag is needed.
        parcel.writeStringList(images)
        parcel.writeString(deliveredTimeStamp)
        parcel.writeString(orderedTimeStamp)
        parcel.writeString(packedTimeStamp)
        parcel.writeString(shippedTimeStamp)
        parcel.writeString(expectedDeliveryTimeStamp)
        if (productsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productsList.size)
            for (its in productsList) {
                its.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(slot)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<OrderDeliveryModel> {
        override fun createFromParcel(parcel: Parcel): OrderDeliveryModel {
            // The first readInt is the presence flag and the second runs only when it is non-zero,
            // e.g. 1, 42 gives id 42 while a lone 0 gives null.
            val id = parcel.let {if(it.readInt() == 0) null else it.readInt()}
            val deliveryMode = parcel.readString()
            val images = parcel.createStringArrayList()
            val deliveredTimeStamp = parcel.readString()
            val orderedTimeStamp = parcel.readString()
            val packedTimeStamp = parcel.readString()
            val shippedTimeStamp = parcel.readString()
            val expectedDeliveryTimeStamp = parcel.readString()
            // Presence flag then count: 1, 2 followed by two products yields a two-element list,
            // while 0 yields null rather than an empty list.
            val productsList = if (parcel.readInt() != 0) {
                val productsListNo = parcel.readInt()
                ArrayList<ProductsModel>(productsListNo).apply {
                    repeat(productsListNo) {
                        add(ProductsModel.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
            val slot = parcel.readString()
            return OrderDeliveryModel(
                id, deliveryMode, images, deliveredTimeStamp, orderedTimeStamp, packedTimeStamp,
                shippedTimeStamp, expectedDeliveryTimeStamp, productsList, slot,
            )
        }

        override fun newArray(size: Int): Array<OrderDeliveryModel?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds one wishlist product's display and order fields and lets Android parcel it. writeToParcel
 * writes the fields in declaration order, and ProductCreator reads them back in that same order,
 * so both must change together. Nullable Boolean and Int fields are written as a 0 or 1 presence
 * flag, followed by the value only when it is present.
 */
package com.app.lulu.data.models.wishlist

import android.os.Parcel
import android.os.Parcelable

data class Product(
    var code: String? = null,
    val imageUrl: String? = null,
    val name: String? = null,
    val currentPrice: String?=null,
    val oldPrice: String?=null,
    val hasExpressDelivery: Boolean?=null,
    val description: String?=null,
    val minOrderQuantity: Int?=1
):Parcelable{
    class ProductCreator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),            parcel.readString(),
                parcel.readString(),            if (parcel.readInt() == 0) {
                null
            } else {
                // The stored value is 1 or 0, and any nonzero int reads back as true.
                parcel.readInt() != 0
            },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(imageUrl)
        out.writeString(name)
        out.writeString(currentPrice)
        out.writeString(oldPrice)
        // A null value writes only 0. True writes 1 then 1, and false writes 1 then 0; the reader
        // reads the second int only after a 1.
        if (hasExpressDelivery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasExpressDelivery) 1 else 0)
        }
        out.writeString(description)
        // This uses the same flag scheme as hasExpressDelivery. A null quantity comes back as
        // null, not as the default of 1, because the creator passes null explicitly.
        if(minOrderQuantity == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(minOrderQuantity)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = ProductCreator()
    }
}

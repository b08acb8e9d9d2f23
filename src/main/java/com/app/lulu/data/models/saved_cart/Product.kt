/*
 * Carries one saved-cart product between Android components through a Parcel. The Parcel
 * constructor must read the fields in the same order that writeToParcel writes them, because the
 * parcel stores no field names. CREATOR lets the platform call that constructor.
 */
package com.app.lulu.data.models.saved_cart

import android.os.Parcel
import android.os.Parcelable

data class Product(
    val code: String? = null,
    val imageUrl: String? = null,
    val name: String? = null,
    val currentPrice: String? = null,
    val oldPrice: String? = null,
    val hasExpressDelivery: Boolean? = null,
    val description: String? = null,
    val quantity: Int? = null,
    val minOrderQuantity: Int? = 1
) : Parcelable {
    /**
     * Reads the fields in writeToParcel's order. Each nullable Boolean or Int is stored as a
     * presence int, and the value follows only when that int is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(imageUrl)
        parcel.writeString(name)
        parcel.writeString(currentPrice)
        parcel.writeString(oldPrice)
        // A false hasExpressDelivery writes 1, then 0, while null writes only 0.
        if (hasExpressDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasExpressDelivery) 1 else 0)
        }
        parcel.writeString(description)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }

        // A 0 flag restores null, not the default of 1, so a null minOrderQuantity survives the
        // round trip.
        if (minOrderQuantity != null) {
            parcel.writeInt(1)
            parcel.writeInt(minOrderQuantity
            )
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}

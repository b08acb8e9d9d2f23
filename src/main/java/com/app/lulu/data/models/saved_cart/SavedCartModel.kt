/*
 * Carries a saved cart and its products through an Android Parcel, nesting each Product's own
 * parcel format inside the cart's. The read order and write order must match field for field.
 */
package com.app.lulu.data.models.saved_cart

import android.os.Parcel
import android.os.Parcelable

data class SavedCartModel(
    val cartCode: String? = null,
    val products: List<Product>? = null,
    val imageUrl: String? = null,
    val isDefault: Boolean? = null,
    val cartName: String? = null,
    val totalAmount: String? = null
) : Parcelable {
    /**
     * Product.CREATOR reads exactly the ints and strings that each Product wrote, so the stream
     * stays aligned for the next product and then for imageUrl.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // presence flag, then element count, then each product
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Product.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartCode)
        // An empty list writes 1, then 0, and comes back as an empty list, unlike null, which
        // writes only 0.
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            // Two products write 1, then 2, then each product's fields in list order.
            products.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(imageUrl)
        if (isDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefault) 1 else 0)
        }
        parcel.writeString(cartName)
        parcel.writeString(totalAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavedCartModel> {
        override fun createFromParcel(parcel: Parcel): SavedCartModel {
            return SavedCartModel(parcel)
        }

        override fun newArray(size: Int): Array<SavedCartModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a named wishlist with its products and an ObservableBoolean selection flag, and
 * parcels it field by field. writeToParcel and WishListModelCreator must keep the same field
 * order. Products are written as a presence flag, then a count, then each Product's own parcel
 * data, which the creator reads back through Product.CREATOR.
 */
package com.app.lulu.data.models.wishlist

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean

data class WishListModel(
    var products: List<Product>?=null,
    val imageUrl: String? = null,
    val isDefault: Boolean? = null,
    val wishlistName: String?=null,
    val selected: ObservableBoolean = ObservableBoolean(false)
):Parcelable {
    class WishListModelCreator : Parcelable.Creator<WishListModel> {
        override fun createFromParcel(parcel: Parcel): WishListModel {
            return WishListModel(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ArrayList<Product>().apply {
                        // The count is read first, then exactly that many products; with a count
                        // of 2, two Product records are read one after the other.
                        repeat(parcel.readInt()) {
                            add(Product.CREATOR.createFromParcel(parcel))
                        }
                    }
                },parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },parcel.readString(),
                parcel.readParcelable(WishListModel::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<WishListModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes just 0. An empty list writes 1 then 0, so it comes back as an empty
        // list, not null.
        products?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
        out.writeString(imageUrl)
        if (isDefault == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDefault) 1 else 0)
        }
        out.writeString(wishlistName)
        // selected is written as a nested Parcelable, and the creator needs it to come back
        // non-null because of its !! assertion.
        out.writeParcelable(selected, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WishListModel> = WishListModelCreator()
    }
}

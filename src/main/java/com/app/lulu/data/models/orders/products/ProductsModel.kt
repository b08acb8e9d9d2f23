/*
 * Holds a product's descriptive fields (prices and quantity kept as strings, with nullable flags)
 * plus two mutable data-binding holders, count and selected, which views can observe and change.
 * It is Parcelable, so it can be passed between Android components: writeToParcel flattens every
 * property in a fixed order, and CREATOR rebuilds an instance by reading them back in that same
 * order. equals and hashCode cover the same thirteen properties, so instances can serve in sets
 * and as map keys consistently.
 */
package com.app.lulu.data.models.orders.products

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

/**
 * count starts at the minimum order quantity, so minOrderQuantity = 3 gives an initial count of 3,
 * while a null minOrderQuantity falls back to 1.
 */
class ProductsModel(
    val id: Int?,
    val code: String?,
    val image: String? = null,
    val name: String?,
    val description: String?,
    val finalPrice: String?,
    val originalPrice: String?,
    val quantity: String?,
    val minOrderQuantity: Int? = 1,
    val isVegan: Boolean? = null,
    val isExpressDeliveryAvailable: Boolean? = null,
    val count: ObservableInt = ObservableInt(minOrderQuantity ?: 1),
    val selected: ObservableBoolean = ObservableBoolean(false)
): Parcelable{
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Folds each property in with the usual 31 multiplier, with nulls adding 0; it uses the same
     * properties as equals, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (finalPrice?.hashCode() ?: 0)
        result = 31 * result + (originalPrice?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (minOrderQuantity?.hashCode() ?: 0)
        result = 31 * result + (isVegan?.hashCode() ?: 0)
        result = 31 * result + (isExpressDeliveryAvailable?.hashCode() ?: 0)
        result = 31 * result + count.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    /**
     * Every property listed in hashCode is compared here too; one mismatch makes the instances
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductsModel) return false
        if (id != other.id) return false
        if (code != other.code) return false
        if (image != other.image) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (finalPrice != other.finalPrice) return false
        if (originalPrice != other.originalPrice) return false
        if (quantity != other.quantity) return false
        if (minOrderQuantity != other.minOrderQuantity) return false
        if (isVegan != other.isVegan) return false
        if (isExpressDeliveryAvailable != other.isExpressDeliveryAvailable) return false
        if (count != other.count) return false
        if (selected != other.selected) return false
        return true
    }

    /**
     * Each nullable number or flag is written as a presence int, followed by the value only when
     * present: id = 5 writes 1 then 5, and a null id writes just 0. Booleans become 1 or 0 after
     * their presence int, and strings rely on writeString, which accepts null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            id?.let { out.writeInt(it) }
        }
        out.writeString(code)
        out.writeString(image)
        out.writeString(name)
        out.writeString(description)
        out.writeString(finalPrice)
        out.writeString(originalPrice)
        out.writeString(quantity)
        if (minOrderQuantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            minOrderQuantity?.let { out.writeInt(it) }
        }
        if (isVegan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isVegan) 1 else 0)
        }
        if (isExpressDeliveryAvailable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isExpressDeliveryAvailable) 1 else 0)
        }
        // The observable holders are written as nested Parcelables and read back with this class's
        // loader.
        out.writeParcelable(count,flags)
        out.writeParcelable(selected,flags)
    }

    override fun toString(): String {
        return "ProductsModel(id=$id, code=$code, image=$image, name=$name, description=$description, finalPrice=$finalPrice, originalPrice=$originalPrice, quantity=$quantity, minOrderQuantity=$minOrderQuantity, isVegan=$isVegan, isExpressDeliveryAvailable=$isExpressDeliveryAvailable, count=$count, selected=$selected)"
    }

    companion object {
        /**
         * Android looks up a static CREATOR field on Parcelable classes, and JvmField exposes it
         * as one instead of a companion getter.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductsModel> {
            override fun createFromParcel(parcel: Parcel): ProductsModel {
                // Kotlin evaluates these arguments left to right, so each read consumes the next
                // value in exactly the order writeToParcel wrote it; reordering either side shifts
                // every later value.
                return ProductsModel(
                    if (parcel.readInt() == 0) null else parcel.readInt(), // id
                    parcel.readString(), // code
                    parcel.readString(), // image
                    parcel.readString(), // name
                    parcel.readString(), // description
                    parcel.readString(), // finalPrice
                    parcel.readString(), // originalPrice
                    parcel.readString(), // quantity
                    if (parcel.readInt() == 0) null else parcel.readInt(), // minOrderQuantity
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0, // isVegan
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readParcelable<ObservableInt>(ProductsModel::class.java.classLoader) as ObservableInt, parcel.readParcelable<ObservableBoolean>(ProductsModel::class.java.classLoader) as ObservableBoolean
                )
            }

            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int): Array<ProductsModel?> {
                return arrayOfNulls(size)
            }
        }
    }


}

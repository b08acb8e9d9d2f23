/*
 * Holds one cart line's display data, its selection and its wishlist flag.
 */
package products

import androidx.databinding.BaseObservable

/**
 * A product line of the cart as the cart screens list it. CartModel keeps lists of these and is
 * java.io.Serializable, so this is too. productFlag is the selection under the name the express
 * sheet's ViewModel sets it by.
 */
class CartItem(
    val productId: String,
    val name: String?,
    val quantity: Int,
    val price: String?,
    var isSelected: Boolean = false,
    val isExpress: Boolean = false,
) : BaseObservable(), java.io.Serializable {
    /**
     * Reads and writes isSelected, so both names always agree.
     */
    var productFlag: Boolean
        get() = isSelected
        set(value) { isSelected = value }
    /**
     * Not a constructor parameter, so every new item starts with it false.
     */
    var isInWishlist = false
}

package products

/**
 * A product line of the cart as the cart screens list it. CartModel keeps lists of these and is
 * java.io.Serializable, so this is too.
 */
class CartItem : java.io.Serializable

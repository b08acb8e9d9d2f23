/*
 * Models the rows of the product list. ProductItem fixes the common texts every layout binds and
 * holds mutable selection and cart state. The three data subclasses only add badges, stock, a link
 * and, for electronics, specs. ProductVariant exposes its own prices under the same names the row
 * uses.
 */
package com.app.lulu.data.models.product_lists

/**
 * A row of the product list; [itemType] is its layout (0 grocery, 1 fashion, 2 electronics).
 * productCode is the product's code, or its first variant's; badgeText its discount label; details
 * its image; secondaryText its price and primaryText the price before the discount; summary whether
 * it is in stock. The list marks the rows in the cart and the selected one.
 */
abstract class ProductItem(val itemType: Int) {
    abstract val productCode: String
    abstract val badgeText: String
    abstract val details: String
    abstract val name: String
    abstract val secondaryText: String
    abstract val primaryText: String
    abstract val summary: Boolean
    /**
     * variants, status, extraData and the cart fields below live outside any constructor, so the
     * subclasses' equals, hashCode and copy ignore them; a copied row starts with no variants, not
     * selected and out of the cart.
     */
    var variants: List<ProductVariant> = emptyList()
    var status: String? = null
    var extraData: Any? = null
    // The chosen variant's code; a row without variants is its own product.
    var selectionId = ""
        get() = field.ifEmpty { productCode }
    var isSelected = false
    var inCart = false
    var cartQuantity = 0
}

/** A pack or size of a product: its price texts, its label (quantity or size) and whether it is the one shown. */
data class ProductVariant(
    val code: String?, val discount: String, val name: String?, val price: String, val wasPrice: String,
    val quantity: String?, val isCurrent: Boolean, val type: String
) {
    /**
     * These getters repeat the constructor values under the row's names: badgeText is discount,
     * label is quantity, secondaryText is price and primaryText is wasPrice.
     */
    val id get() = code
    val badgeText get() = discount
    val label get() = quantity
    val secondaryText get() = price
    val primaryText get() = wasPrice
    /**
     * Starts as isCurrent but can change on its own; isCurrent keeps the value the variant was
     * built with.
     */
    var isSelected = isCurrent
    var inCart = false
    var cartQuantity = 0
}

/**
 * Only the grocery row has defaults: summary false, and no badges, link or stock.
 */
data class ProductGroceryModel(
    override val productCode: String, override val badgeText: String, override val details: String, override val name: String,
    override val secondaryText: String, override val primaryText: String, override val summary: Boolean = false,
    val badge1: String? = null, val badge2: String? = null, val badge3: String? = null, val badge4: String? = null,
    val exclusiveLink: String? = null, val stockLevel: Int? = null
) : ProductItem(0)

data class ProductFashionModel(
    override val productCode: String, override val badgeText: String, override val details: String, override val name: String,
    override val secondaryText: String, override val primaryText: String, override val summary: Boolean,
    val badge1: String?, val badge2: String?, val badge3: String?, val badge4: String?,
    val exclusiveLink: String?, val stockLevel: Int?
) : ProductItem(1)

/**
 * specs sits between primaryText and summary, so positional calls differ from those for the other
 * two rows.
 */
data class ProductElectronicsModel(
    override val productCode: String, override val badgeText: String, override val details: String, override val name: String,
    override val secondaryText: String, override val primaryText: String, val specs: List<String>, override val summary: Boolean,
    val badge1: String?, val badge2: String?, val badge3: String?, val badge4: String?,
    val exclusiveLink: String?, val stockLevel: Int?
) : ProductItem(2)

/*
 * Kotlinx-serialization models for the wishlist endpoints. A wishlist response decodes into
 * wishlists, and each wishlist holds entries that wrap a product with its images, price and stock.
 * A move-to-cart request lists product codes and quantities, and its response carries cart
 * modifications, errors and client-side fields that are never serialized. Nearly every property is
 * nullable with a default, so absent JSON keys decode to null instead of failing; minOrderQuantity
 * falls back to 1.
 */
package com.app.lulu.data.remote.responses.account

import com.app.lulu.data.remote.responses.cart.CartApi.CartApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

class WishlistApi {
    //Wishlist
    @Serializable
    data class WishlistApiResponse(
        val wishlists: MutableList <Wishlists>? = null
    )

    //Wishlist Types
    @Serializable
    data class Wishlists(
        val description: String? = null,
        val entries: MutableList <Entry>? = null,
        val isDefault: Boolean? = null,
        val name: String? = null
    )

    @Serializable
    data class Entry(
        val addedDate: String? = null,
        val priority: String? = null,
        val product: Product? = null
    )

    //Product/Item Types
    @Serializable
    data class Product(
        val code: String? = null,
        val courierDeliveryTime: String? = null,
        val discountValue: String? = null,
        val images: MutableList<Image>? = null,
        val isAvailableForExpress: Boolean? = null,
        val name: String? = null,
        val orderType: String? = null,
        val price: Price? = null,
        val purchasable: Boolean? = null,
        val stock: Stock? = null,
        val url: String? = null,
        val wasPrice: String? = null,
        val wasPriceNF: String? = null,
        val minOrderQuantity: Int? = 1
    )

    @Serializable
    data class Image(
        val format: String? = null,
        val imageType: String? = null,
        val url: String? = null
    )

    @Serializable
    data class Price(
        val currencyIso: String? = null,
        val formattedValue: String? = null,
        val priceType: String? = null,
        val value: Double? = null
    )

    @Serializable
    data class Stock(
        val stockLevel: Int? = null,
        val stockLevelStatus: String? = null
    )

    //Move items to cart
    @Serializable
    data class WishListMoveToCartRequest (
        val areaCode: String?=null,
        val entries: MutableList<Entry?>? = null,
        val pickupStore: String = ""
    ) {
        // Shadows the outer wishlist Entry inside this request, so Entry here means a product code
        // and quantity; the entries list also admits null elements.
        @Serializable
        data class Entry(
            val productCode:String?=null,
            val quantity:Int?=null
        )
    }

    @Serializable
    data class WishListMoveToCartResponse(
        @Transient
        var wishListName: String? = null,
        @Transient
        var itemAddedState:ItemAddedState = ItemAddedState.NO_ITEMS_ADDED,
        @Transient
        var itemsNotAdded: Int = 0,
        @SerialName("cartModefication")
        val cartModification: MutableList<Entry>? = null,
        val errors: MutableList<Errors>? = null,
    ){

        //Nested Types
        @Serializable
        data class Entry(
            val entry: CartApiResponse.EntryX,
            val statusCode: String
        )

        /**
         * The JSON key errors decodes into type, while message keeps its own key.
         */
        @Serializable
        data class Errors(
            val message: String?=null,
            @SerialName("errors")
            val type: String? = null
        )

        //Util Types
        enum class ItemAddedState {
            /**
             * Declaration order gives ordinals 0, 1 and 2, so compareTo ranks FULLY_ADDED highest.
             */
            NO_ITEMS_ADDED, PARTIALLY_ADDED, FULLY_ADDED,
        }
    }
}

package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class SavedCartApi {
    @Serializable
    data class ProductXXX(
        @SerialName("availableForPickup")
        val availableForPickup: Boolean?=null,
        @SerialName("badgeIcons")
        val badgeIcons: List<BadgeIcon>?=null,
        @SerialName("brand")
        val brand: String?=null,
        @SerialName("categories")
        val categories: List<CategoryXXX>?=null,
        @SerialName("code")
        val code: String?=null,
        @SerialName("courierDeliveryTime")
        val courierDeliveryTime: String?=null,
        @SerialName("deliveryModes")
        val deliveryModes: List<DeliveryModeXXX>?=null,
        @SerialName("images")
        val images: List<ImageXXX>?=null,
        @SerialName("isAvailableForExpress")
        val isAvailableForExpress: Boolean?=null,
        @SerialName("name")
        val name: String?=null,
        @SerialName("orderType")
        val orderType: String?=null,
        @SerialName("purchasable")
        val purchasable: Boolean?=null,
        @SerialName("stock")
        val stock: StockXXX?=null,
        @SerialName("url")
        val url: String?=null
    )

    /**
     * endDate stays a raw String. No date parsing happens here, so its format is whatever the
     * payload sends.
     */
    @Serializable
    data class Promotion(
        @SerialName("code")
        val code: String?=null,
        @SerialName("description")
        val description: String?=null,
        @SerialName("endDate")
        val endDate: String?=null,
        @SerialName("promotionType")
        val promotionType: String?=null,
        @SerialName("title")
        val title: String?=null
    )

}

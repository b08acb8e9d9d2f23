package com.app.lulu.data.remote.responses.home

import kotlinx.serialization.Serializable

class HomeApi {


    @Serializable
    data class SmallBanner1(
        val en: HomeApi.EnX? = null
    )


    @Serializable
    data class SmallBanner1Text(
        val en: String? = null
    )


    /**
     * Every field has a default, so missing keys still decode. minOrderQuantity becomes 1 only
     * when its key is absent; an explicit JSON null keeps it null.
     */
    @Serializable
    data class Product(
        val code: String? = null,
        val discountValue: String? = null,
        val images: List<HomeApi.Image>? = null,
        val isAvailableForExpress: Boolean? = null,
        val name: String? = null,
        val price: HomeApi.Price? = null,
        val stock: HomeApi.Stock? = null,
        val wasPrice: String? = null,
        val wasPriceNF: String? = null,
        val badgeIcons: List<HomeApi.BadgeIcon?>? = null,
        val exclusiveBadge: HomeApi.ExclusiveBadge? = null,
        val variantOptions: List<HomeApi.VariantOption?>? = null,
        val variantType: String? = null,
        val minOrderQuantity: Int? = 1
    )


}

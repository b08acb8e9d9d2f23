package com.app.lulu.data.remote.responses.product_details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ProductDetailsApi {

    @Serializable
    data class Category(
        val code: String? = null,
        val name: String? = null,
        val url: String? = null
    )

    @Serializable
    data class Classification(
        val code: String? = null,
        val features: List<Feature>? = null,
        val name: String? = null
    )


    /**
     * Unlike the other fields here, url has no default, so the JSON must contain the key, though
     * its value may be null.
     */
    @Serializable
    data class BadgeIcon(
        val url: String?
    )


    /**
     * The JSON key "selected" is read into selectedVariant.
     */
    @Serializable
    data class BaseOptions(
        val options: List<VariantOptions>? = null,
        @SerialName("selected")
        val selectedVariant: VariantOptions? = null,
        val variantType: String? = null
    )


}

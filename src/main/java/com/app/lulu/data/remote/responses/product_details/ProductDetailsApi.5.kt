package com.app.lulu.data.remote.responses.product_details

import kotlinx.serialization.Serializable

/**
 * Every field in these nested types defaults to null, so decoding accepts JSON objects that omit
 * any key.
 */
class ProductDetailsApi {

    @Serializable
    data class VariantOptionQualifiers(
        val name: String? = null,
        val qualifier: String? = null,
        val value: String? = null
    )

    @Serializable
    data class VariantOptions(
        val code: String ?= null,
        val stock: Stock? = null,
        val url: String? = null,
        val displayUnit: String? = null,
        val displayWt: String? = null,
        val variantOptionQualifiers: List<VariantOptionQualifiers>? = null
    )
}

package com.app.lulu.data.remote.responses.home

import kotlinx.serialization.Serializable

class HomeApi {
    /**
     * Every field defaults to null, so kotlinx.serialization still decodes the response when a key
     * is absent instead of failing. Callers must handle null.
     */
    @Serializable
    data class VariantOption(
        val code: String? = null,
        val discountValue: String? = null,
        val displayUnit: String? = null,
        val displayWt: String? = null,
        val packQuantity: Int? = null,
        val priceData: PriceData? = null,
        val stock: Stock? = null,
        val url: String? = null,
        val variantOptionQualifiers: List<VariantOptionQualifier>? = null
    ) {
        @Serializable
        data class PriceData(
            val currencyIso: String? = null,
            val formattedValue: String? = null,
            val value: Double? = null,
            val wasPrice: String? = null
        )

        /**
         * A missing stockLevel decodes as null, not zero.
         */
        @Serializable
        data class Stock(
            val stockLevel: Int? = null
        )

        @Serializable
        data class VariantOptionQualifier(
            val name: String? = null,
            val qualifier: String? = null,
            val value: String? = null
        )
    }
}

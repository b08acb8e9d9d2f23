package com.app.lulu.data.remote.responses.offers

import kotlinx.serialization.Serializable

class OffersApi {

    /**
     * Every field is nullable and defaults to null, so decoding does not fail when the response
     * leaves a key out; callers must handle null everywhere.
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
        val variantOptionQualifiers: List<VariantOptionQualifier>? = null,
        val wasPrice: String? = null,
        val wasPriceNF: String? = null
    ) {
        /**
         * Only value is numeric; the formatted and was prices are kept as text.
         */
        @Serializable
        data class PriceData(
            val currencyIso: String? = null,
            val formattedValue: String? = null,
            val value: Double? = null,
            val wasPrice: String? = null
        )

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

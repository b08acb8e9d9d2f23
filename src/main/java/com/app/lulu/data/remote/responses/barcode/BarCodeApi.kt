/*
 * Describes the JSON shape of a barcode lookup result for kotlinx.serialization. The outer class
 * holds no state and only groups the nested types.
 */
package com.app.lulu.data.remote.responses.barcode

import kotlinx.serialization.Serializable

class BarCodeApi {

    /**
     * Every field defaults to null, so any key absent from the JSON decodes as null instead of
     * failing decoding.
     */
    @Serializable
    data class BarCodeApiResponse(
        val brand: String? = null,
        val code: String? = null,
        val courierDeliveryTime: String? = null,
        val deliveryModes: List<DeliveryMode>? = null,
        val images: List<Image>? = null,
        val isAvailableForExpress: Boolean? = null,
        val name: String? = null,
        val orderType: String? = null,
        val purchasable: Boolean? = null,
        val url: String? = null,
        val errors: List<Error>?=null
    )

    @Serializable
    data class DeliveryMode(
        val code: String? = null
    )

    /**
     * One entry in the response's errors list, with the same null-default rule.
     */
    @Serializable
    data class Error(
        val message: String? = null,
        val type: String? = null
    )

    @Serializable
    data class Image(
        val altText: String? = null,
        val format: String? = null,
        val imageType: String? = null,
        val url: String? = null
    )
}

package com.app.lulu.data.remote.responses.product_details

import kotlinx.serialization.Serializable

@Serializable
class ProductDetailsApi {
    /**
     * Unlike the other classes, url has no default, so default Json settings require the key,
     * though null is accepted.
     */
    @Serializable
    data class ExclusiveBadge(
        val url: String?
    )

    /**
     * Every field defaults to null, so absent keys decode without error.
     */
    @Serializable
    data class Feature(
        val code: String? = null,
        val comparable: Boolean? = null,
        val featureValues: List<FeatureValue>? = null,
        val name: String? = null,
        val range: Boolean? = null
    )

    @Serializable
    data class FeatureValue(
        val value: String? = null
    )

    @Serializable
    data class DeliveryMode(
        val code: String? = null
    )
}

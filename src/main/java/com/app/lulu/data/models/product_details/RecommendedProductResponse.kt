/*
 * Wraps an optional list of references; a missing key decodes to null.
 */
package com.app.lulu.data.models.product_details

import kotlinx.serialization.Serializable

@Serializable
data class RecommendedProductResponse(
    val references: List<Reference>? = null
)

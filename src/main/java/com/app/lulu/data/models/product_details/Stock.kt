/*
 * Holds deserialized stock level and status, and any absent field decodes to null.
 */
package com.app.lulu.data.models.product_details

import kotlinx.serialization.Serializable

@Serializable
data class Stock(
    val stockLevel: Int? = null,
    val stockLevelStatus: String? = null
)

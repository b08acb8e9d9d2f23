/*
 * Holds a deserialized reference type string and an optional target.
 */
package com.app.lulu.data.models.product_details

import kotlinx.serialization.Serializable

@Serializable
data class Reference(
    val referenceType: String? = null,
    val target: Targets? = null
)

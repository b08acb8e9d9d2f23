/*
 * Serializable image record of format, type and URL, each defaulting to null.
 */
package com.app.lulu.data.models.product_details

import kotlinx.serialization.Serializable

@Serializable
data class Images(
    val format: String? = null,
    val imageType: String? = null,
    val url: String? = null,
)

/*
 * Serializable code-and-name pair; missing JSON keys decode to null defaults.
 */
package com.app.lulu.data.models.product_details

import kotlinx.serialization.Serializable

@Serializable
data class Categories(
    val code: String? = null,
    val name: String? = null,
)

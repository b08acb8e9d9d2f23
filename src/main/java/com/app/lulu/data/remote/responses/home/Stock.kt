package com.app.lulu.data.remote.responses.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either field may be absent; a missing stockLevel is null, not zero.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.home.HomeApi.Stock")
data class Stock(
    val stockLevel: Int? = null,
    val stockLevelStatus: String? = null
)

package com.app.lulu.data.remote.responses.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because of SerialName, renaming or moving this class keeps its serial name unchanged.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.home.HomeApi.Type")
data class Type(
    val en: String? = null
)

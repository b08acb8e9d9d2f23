package com.app.lulu.data.remote.responses.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName names only the descriptor; the JSON key stays en.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.home.HomeApi.Title")
data class Title(
    val en: String? = null
)

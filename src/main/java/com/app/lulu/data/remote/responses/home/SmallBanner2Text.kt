package com.app.lulu.data.remote.responses.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent or JSON-null en gives null here, not an empty string.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.home.HomeApi.SmallBanner2Text")
data class SmallBanner2Text(
    val en: String? = null
)

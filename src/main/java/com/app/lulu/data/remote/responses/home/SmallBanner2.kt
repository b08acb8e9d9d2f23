package com.app.lulu.data.remote.responses.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent en key decodes to null, because the field defaults to null.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.home.HomeApi.SmallBanner2")
data class SmallBanner2(
    val en: EnXX? = null
)

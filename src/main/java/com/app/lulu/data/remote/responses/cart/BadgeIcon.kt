package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The url key may be absent, in which case it decodes as null.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.BadgeIcon")
data class BadgeIcon(
    val url: String? = null
)

package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same shape as BadgeIconX, but its own serial name keeps the descriptors apart.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.BadgeIconXX")
data class BadgeIconXX(
    val url: String? = null
)

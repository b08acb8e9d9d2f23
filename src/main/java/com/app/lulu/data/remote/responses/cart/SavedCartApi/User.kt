package com.app.lulu.data.remote.responses.cart.SavedCartApi

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing either key still decodes.
 */
@Serializable
data class User(
    val name: String? = null,
    val uid: String? = null
)

package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing carts key decodes to null, not to an empty list.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartApiResponse")
data class SavedCartApiResponse(
    val carts: List<SavedCartApi.Cart>? = null
)

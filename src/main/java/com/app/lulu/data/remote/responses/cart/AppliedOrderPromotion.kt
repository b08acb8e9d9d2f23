package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either field may be absent from the payload and then decodes as null.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.AppliedOrderPromotion")
data class AppliedOrderPromotion(
    val description: String? = null,
    val promotion: Promotion? = null
)

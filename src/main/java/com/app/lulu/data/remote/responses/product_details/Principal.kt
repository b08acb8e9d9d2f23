package com.app.lulu.data.remote.responses.product_details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed here, so renaming or moving the class keeps its descriptor.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.product_details.ProductDetailsApi.Principal")
data class Principal(
    val hybrisCustomer: Boolean? = null,
    val loyaltyEnable: Boolean? = null,
    val name: String? = null,
    val optinEmail: Boolean? = null,
    val optinSms: Boolean? = null,
    val uid: String? = null
)

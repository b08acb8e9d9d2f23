/*
 * Models a shipping-and-billing response that carries only a nullable list of errors, each with
 * optional text fields.
 */
package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Has no members of its own and only namespaces the response type.
 */
class ShippingAndBillingApi {
    /**
     * A missing errors key decodes to null rather than failing.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.ShippingAndBillingApi.ShippingAndBillingApiResponse")
    data class ShippingAndBillingApiResponse(
        val errors: List<Error?>? = null
    ) {
        /**
         * Every field defaults to null, so an error object with absent keys still decodes.
         */
        @Serializable
        @SerialName("com.app.lulu.data.remote.responses.cart.ShippingAndBillingApi.ShippingAndBillingApiResponse.Error")
        data class Error(
            val message: String? = null,
            val reason: String? = null,
            val subject: String? = null,
            val subjectType: String? = null,
            val type: String? = null
        )
    }
}

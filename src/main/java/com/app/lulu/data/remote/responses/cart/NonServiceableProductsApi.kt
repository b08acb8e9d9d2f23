/*
 * Defines kotlinx.serialization models for cart responses listing products that cannot be served
 * and for removing them; every field is nullable and defaults to null, so absent keys decode
 * without error.
 */
package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class NonServiceableProductsApi {
    @Serializable
    data class NonServiceableProductsApiResponse(
        val nonserviceableProducts: List<NonserviceableProduct?>? = null,
        val selectedAreaCode: String? = null
    ) {
        @Serializable
        data class NonserviceableProduct(
            val code: String? = null,
            val isAvailableForExpress: Boolean? = null,
            val name: String? = null
        )
    }


    /**
     * The JSON key "code" is read into selectedAreaCode.
     */
    @Serializable
    data class RemoveNonServiceableProductsApiResponse(
        val type: String? = null,
        @SerialName("code")
        val selectedAreaCode: String? = null

    )

}

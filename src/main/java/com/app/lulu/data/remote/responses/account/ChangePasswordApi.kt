/*
 * Models a password-change response as an optional list of errors, each with an optional message
 * and type.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

class ChangePasswordApi {
    @Serializable
    data class ChangePasswordApiResponse(
        val errors: List<Error>?
    )

    @Serializable
    data class Error(
        val message: String?,
        val type: String?
    )
}

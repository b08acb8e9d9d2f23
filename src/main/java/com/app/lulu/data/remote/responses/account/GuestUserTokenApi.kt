/*
 * Holds a serializable token reply that can carry token fields, an error pair, or both.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

interface GuestUserTokenApi {

    @Serializable
    data class GuestUserTokenApiResponse(
        @SerialName("access_token")
        val accessToken: String?,
        @SerialName("expires_in")
        val expiresIn: Int?,
        val scope: String?,
        @SerialName("token_type")
        val tokenType: String?,
        val error: String? = null,
        @SerialName("error_description")
        val errorDescription: String? = null
    )
}

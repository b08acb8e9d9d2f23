/*
 * Decodes the sign-in token reply, mapping its snake_case keys onto camelCase properties.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * expiresIn is the token lifetime in seconds, as OAuth 2.0 defines expires_in; every field is null
 * when absent.
 */
class UserLoginApi {
    // The OAuth token reply of a sign-in with e-mail and password.
    @Serializable
    data class UserLoginResponse(
        @SerialName("access_token") val accessToken: String? = null,
        @SerialName("token_type") val tokenType: String? = null,
        @SerialName("refresh_token") val refreshToken: String? = null,
        @SerialName("expires_in") val expiresIn: Int? = null,
        val scope: String? = null
    )
}
